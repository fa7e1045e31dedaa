/*
 * Builds VodCategoryViewModel objects for Dagger from a VodUseCaseWithPaging. create wraps the
 * provider in a factory. get asks the provider for a use case and passes it to newInstance, which
 * calls the view model's constructor.
 */
package tv.elvitix.app.ui.ondemand.vod;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.vod.domain.usecases.VodUseCaseWithPaging;

public final class VodCategoryViewModel_Factory implements Factory<VodCategoryViewModel> {
  private final Provider<VodUseCaseWithPaging> vodCategoryUseCaseProvider;

  public VodCategoryViewModel_Factory(
      Provider<VodUseCaseWithPaging> vodCategoryUseCaseProvider) {
    this.vodCategoryUseCaseProvider = vodCategoryUseCaseProvider;
  }

  @Override
  public VodCategoryViewModel get() {
    // Asks the provider again on every call, and newInstance calls the constructor, so each call
    // to get returns a new view model.
    return newInstance(vodCategoryUseCaseProvider.get());
  }

  public static VodCategoryViewModel_Factory create(
      Provider<VodUseCaseWithPaging> vodCategoryUseCaseProvider) {
    return new VodCategoryViewModel_Factory(vodCategoryUseCaseProvider);
  }

  public static VodCategoryViewModel newInstance(VodUseCaseWithPaging vodCategoryUseCase) {
    return new VodCategoryViewModel(vodCategoryUseCase);
  }
}
