/*
 * Produces PromotionDetailsViewModel objects from a PromotionsDetailsUseCase. get asks the stored
 * provider for the use case, then hands it to newInstance. create is the static way to wrap a
 * provider into this factory.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.promotions_detail.domain.usecases.PromotionsDetailsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionDetailsViewModel_Factory implements Factory<PromotionDetailsViewModel> {
  private final Provider<PromotionsDetailsUseCase> promotionsDetailsUseCaseProvider;

  public PromotionDetailsViewModel_Factory(
      Provider<PromotionsDetailsUseCase> promotionsDetailsUseCaseProvider) {
    this.promotionsDetailsUseCaseProvider = promotionsDetailsUseCaseProvider;
  }

  @Override
  public PromotionDetailsViewModel get() {
    // The provider is consulted on every call, and a new view model is built each time.
    return newInstance(promotionsDetailsUseCaseProvider.get());
  }

  public static PromotionDetailsViewModel_Factory create(
      Provider<PromotionsDetailsUseCase> promotionsDetailsUseCaseProvider) {
    return new PromotionDetailsViewModel_Factory(promotionsDetailsUseCaseProvider);
  }

  // Skips the provider entirely, so code that already holds a use case can build the view model
  // directly.
  public static PromotionDetailsViewModel newInstance(
      PromotionsDetailsUseCase promotionsDetailsUseCase) {
    return new PromotionDetailsViewModel(promotionsDetailsUseCase);
  }
}
