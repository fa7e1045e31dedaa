/*
 * Contract for backend receipt validation, with an Amazon variant that also takes a customer id;
 * both return the raw response body wrapped in a Result.
 */
package tv.bellario.domain.purchases.model

import okhttp3.ResponseBody

interface PurchasesRepository {
    suspend fun validateReceipt(
        productId: String,
        receipt: String,
        numberOfTokens: Int,
        purchaseType: String
    ): Result<ResponseBody>

    suspend fun validateReceiptAmazon(
        productId: String,
        receipt: String,
        numberOfTokens: Int,
        purchaseType:String,
        amazonCustomerId: String
    ): Result<ResponseBody>
}
