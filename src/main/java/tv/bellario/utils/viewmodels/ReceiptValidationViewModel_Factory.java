/*
 * Creates ReceiptValidationViewModel objects from a PurchasesUseCases. get obtains the use cases
 * from the stored provider and passes them to newInstance. create wraps a provider into a factory
 * instance.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.purchases.usecase.PurchasesUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceiptValidationViewModel_Factory implements Factory<ReceiptValidationViewModel> {
  private final Provider<PurchasesUseCases> purchasesUseCasesProvider;

  public ReceiptValidationViewModel_Factory(
      Provider<PurchasesUseCases> purchasesUseCasesProvider) {
    this.purchasesUseCasesProvider = purchasesUseCasesProvider;
  }

  @Override
  public ReceiptValidationViewModel get() {
    // The provider is queried on each call, and a new view model is built every time.
    return newInstance(purchasesUseCasesProvider.get());
  }

  public static ReceiptValidationViewModel_Factory create(
      Provider<PurchasesUseCases> purchasesUseCasesProvider) {
    return new ReceiptValidationViewModel_Factory(purchasesUseCasesProvider);
  }

  // Constructs the view model directly from use cases the caller already has, with no provider
  // involved.
  public static ReceiptValidationViewModel newInstance(PurchasesUseCases purchasesUseCases) {
    return new ReceiptValidationViewModel(purchasesUseCases);
  }
}
