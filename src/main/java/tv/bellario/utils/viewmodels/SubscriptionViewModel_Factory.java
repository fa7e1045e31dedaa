/*
 * Produces SubscriptionViewModel objects from a SubscriptionAndTokenOptionsUseCases. get asks the
 * stored provider for the use cases and passes them to newInstance, which calls the constructor.
 * create is the static way to wrap a provider into this factory.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.subscription.domain.usecases.SubscriptionAndTokenOptionsUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<SubscriptionAndTokenOptionsUseCases> subscriptionAndTokenOptionsUseCasesProvider;

  public SubscriptionViewModel_Factory(
      Provider<SubscriptionAndTokenOptionsUseCases> subscriptionAndTokenOptionsUseCasesProvider) {
    this.subscriptionAndTokenOptionsUseCasesProvider = subscriptionAndTokenOptionsUseCasesProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Because the provider is called on each invocation, every get builds a new view model.
    // Whether the use cases object is shared depends on how it is bound elsewhere.
    return newInstance(subscriptionAndTokenOptionsUseCasesProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<SubscriptionAndTokenOptionsUseCases> subscriptionAndTokenOptionsUseCasesProvider) {
    return new SubscriptionViewModel_Factory(subscriptionAndTokenOptionsUseCasesProvider);
  }

  // Constructs the view model directly, for callers that already hold the use cases and have no
  // provider.
  public static SubscriptionViewModel newInstance(
      SubscriptionAndTokenOptionsUseCases subscriptionAndTokenOptionsUseCases) {
    return new SubscriptionViewModel(subscriptionAndTokenOptionsUseCases);
  }
}
