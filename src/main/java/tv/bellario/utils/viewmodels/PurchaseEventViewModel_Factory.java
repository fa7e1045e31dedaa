/*
 * Builds PurchaseEventViewModel objects from a PurchaseEventUseCases obtained through a provider.
 * get fetches the use cases and passes them to newInstance. create wraps a provider into the
 * factory.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.purchase_event.domain.usecases.PurchaseEventUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseEventViewModel_Factory implements Factory<PurchaseEventViewModel> {
  private final Provider<PurchaseEventUseCases> purchaseEventUseCasesProvider;

  public PurchaseEventViewModel_Factory(
      Provider<PurchaseEventUseCases> purchaseEventUseCasesProvider) {
    this.purchaseEventUseCasesProvider = purchaseEventUseCasesProvider;
  }

  @Override
  public PurchaseEventViewModel get() {
    // The provider is called on each get, so every call produces a new view model.
    return newInstance(purchaseEventUseCasesProvider.get());
  }

  public static PurchaseEventViewModel_Factory create(
      Provider<PurchaseEventUseCases> purchaseEventUseCasesProvider) {
    return new PurchaseEventViewModel_Factory(purchaseEventUseCasesProvider);
  }

  // Lets a caller that already holds the use cases construct the view model without a provider.
  public static PurchaseEventViewModel newInstance(PurchaseEventUseCases purchaseEventUseCases) {
    return new PurchaseEventViewModel(purchaseEventUseCases);
  }
}
