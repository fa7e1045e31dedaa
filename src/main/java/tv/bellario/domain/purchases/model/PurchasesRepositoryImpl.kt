/*
 * Sends purchase receipts to the backend as form-encoded requests through the injected API's
 * subscriptionValidation call, with one path for generic receipts and one for Amazon receipts.
 * Both paths build a form whose fields depend on whether the type is "tvod". They post it, then
 * wrap a successful non-null body in Result.success and anything else in a failure.
 */
package tv.bellario.domain.purchases.model

import javax.inject.Inject

import okhttp3.FormBody
import okhttp3.ResponseBody

import tv.bellario.network.api.API

class PurchasesRepositoryImpl @Inject constructor(
    private val api: API,
) : PurchasesRepository {
    override suspend fun validateReceipt(
        productId: String,
        receipt: String,
        numberOfTokens: Int,
        purchaseType: String
    ): Result<ResponseBody> {
        // Only "tvod" purchases send number_of_tokens; for any other type the count is accepted
        // but left out of the form.
        val validationRequest : FormBody = if(purchaseType == "tvod"){
            FormBody.Builder()
                .add("product_id", productId)
                .add("purchase_token", receipt)
                .add("number_of_tokens", numberOfTokens.toString())
                .add("type", purchaseType)
                .build()
        }else{
            FormBody.Builder()
                .add("product_id", productId)
                .add("purchase_token", receipt)
                .add("type", purchaseType)
                .build()
        }

        val response = api.subscriptionValidation(validationRequest)
        // A non-2xx status and an empty body both become the same IllegalStateException, so
        // callers cannot tell them apart from the Result.
        return if (response.isSuccessful && response.body() != null){
            Result.success(response.body()!!)
        }else{
            Result.failure(IllegalStateException("validateReceipt Failed"))
        }

    }

    override suspend fun validateReceiptAmazon(
        productId: String,
        receipt: String,
        numberOfTokens: Int,
        purchaseType: String,
        amazonCustomerId: String
    ): Result<ResponseBody> {
        // Sends the receipt under the field name receipt rather than purchase_token and always
        // adds amazon_customer_id; the tvod rule for number_of_tokens matches validateReceipt.
        val validationRequest : FormBody = if (purchaseType == "tvod"){
            FormBody.Builder()
                .add("product_id", productId)
                .add("receipt", receipt)
                .add("amazon_customer_id", amazonCustomerId)
                .add("number_of_tokens", numberOfTokens.toString())
                .add("type", purchaseType)
                .build()
        } else {
            FormBody.Builder()
                .add("product_id", productId)
                .add("receipt", receipt)
                .add("amazon_customer_id", amazonCustomerId)
                .add("type", purchaseType)
                .build()
        }
        val response = api.subscriptionValidation(validationRequest)
        return if (response.isSuccessful && response.body() != null){
            Result.success(response.body()!!)
        }else{
            Result.failure(IllegalStateException("validateReceipt Failed"))
        }
    }


}
