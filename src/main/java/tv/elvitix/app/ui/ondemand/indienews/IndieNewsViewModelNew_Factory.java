/*
 * Builds IndieNewsViewModelNew objects for Dagger from an IndieNewsUseCaseWithPaging and an
 * IndieNewsDetailsUseCase. create wraps the two providers in a factory. get asks each provider for
 * a value and passes both to newInstance, which calls the view model's constructor.
 */
package tv.elvitix.app.ui.ondemand.indienews;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.indienews.domain.usecases.IndieNewsDetailsUseCase;
import tv.bellario.domain.indienews.domain.usecases.IndieNewsUseCaseWithPaging;

public final class IndieNewsViewModelNew_Factory implements Factory<IndieNewsViewModelNew> {
  private final Provider<IndieNewsUseCaseWithPaging> indieNewsUseCaseWithPagingProvider;

  private final Provider<IndieNewsDetailsUseCase> indieNewsDetailsUseCaseProvider;

  public IndieNewsViewModelNew_Factory(
      Provider<IndieNewsUseCaseWithPaging> indieNewsUseCaseWithPagingProvider,
      Provider<IndieNewsDetailsUseCase> indieNewsDetailsUseCaseProvider) {
    this.indieNewsUseCaseWithPagingProvider = indieNewsUseCaseWithPagingProvider;
    this.indieNewsDetailsUseCaseProvider = indieNewsDetailsUseCaseProvider;
  }

  @Override
  public IndieNewsViewModelNew get() {
    // Queries the providers in the order the constructor takes its arguments, the paging use case
    // first and then the details use case. Because newInstance calls the constructor, each call to
    // get returns a new view model object.
    return newInstance(indieNewsUseCaseWithPagingProvider.get(), indieNewsDetailsUseCaseProvider.get());
  }

  public static IndieNewsViewModelNew_Factory create(
      Provider<IndieNewsUseCaseWithPaging> indieNewsUseCaseWithPagingProvider,
      Provider<IndieNewsDetailsUseCase> indieNewsDetailsUseCaseProvider) {
    return new IndieNewsViewModelNew_Factory(indieNewsUseCaseWithPagingProvider, indieNewsDetailsUseCaseProvider);
  }

  /**
   * Being static, this method lets a caller that already holds both use cases build the view model
   * without any providers.
   */
  public static IndieNewsViewModelNew newInstance(IndieNewsUseCaseWithPaging indieNewsUseCaseWithPaging,
      IndieNewsDetailsUseCase indieNewsDetailsUseCase) {
    return new IndieNewsViewModelNew(indieNewsUseCaseWithPaging, indieNewsDetailsUseCase);
  }
}
