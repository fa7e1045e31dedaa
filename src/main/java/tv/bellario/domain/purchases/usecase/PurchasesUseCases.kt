/*
 * Domain entry point for receipt validation: invoking the class forwards to the repository's
 * validateReceipt, and validateReceiptAmazon forwards Amazon receipts with the customer id,
 * returning the repository's Result unchanged.
 */
package tv.bellario.domain.purchases.usecase

import javax.inject.Inject

import tv.bellario.domain.purchases.model.PurchasesRepository

class PurchasesUseCases @Inject constructor(
    private val purchasesRepository: PurchasesRepository
) {
    suspend operator fun invoke(productId:String,receipt: String,numberOfTokens: Int, purchaseType:String) = purchasesRepository.validateReceipt(productId,receipt,numberOfTokens,purchaseType)
    suspend fun validateReceiptAmazon(
        productId:String,
        receipt: String,
        numberOfTokens: Int,
        purchaseType:String,
        amazonCustomerId: String
    ) = purchasesRepository.validateReceiptAmazon(productId, receipt, numberOfTokens,purchaseType, amazonCustomerId)
}
