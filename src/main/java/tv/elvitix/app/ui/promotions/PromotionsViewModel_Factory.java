/*
 * Builds PromotionsViewModel instances for Dagger. The factory holds a provider of
 * PromotionsUseCase, and each get call takes a use case from it and passes it to newInstance, so
 * every call constructs a new view model.
 */
package tv.elvitix.app.ui.promotions;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.promotions.domain.usecases.PromotionsUseCase;

public final class PromotionsViewModel_Factory implements Factory<PromotionsViewModel> {
  private final Provider<PromotionsUseCase> promotionsUseCaseProvider;

  public PromotionsViewModel_Factory(Provider<PromotionsUseCase> promotionsUseCaseProvider) {
    this.promotionsUseCaseProvider = promotionsUseCaseProvider;
  }

  @Override
  public PromotionsViewModel get() {
    // The provider is asked again on each call, so whether use cases are shared depends on how the
    // supplied provider is scoped.
    return newInstance(promotionsUseCaseProvider.get());
  }

  public static PromotionsViewModel_Factory create(
      Provider<PromotionsUseCase> promotionsUseCaseProvider) {
    return new PromotionsViewModel_Factory(promotionsUseCaseProvider);
  }

  public static PromotionsViewModel newInstance(PromotionsUseCase promotionsUseCase) {
    return new PromotionsViewModel(promotionsUseCase);
  }
}
