/*
 * Builds SearchViewModel objects from a SearchUseCase pulled from a provider. create wraps a
 * provider into a factory, and newInstance constructs from a use case in hand.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.search.domain.usecases.SearchUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  public SearchViewModel_Factory(Provider<SearchUseCase> searchUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // The provider is asked again on every call, so each get returns a new view model.
    return newInstance(searchUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchUseCase> searchUseCaseProvider) {
    return new SearchViewModel_Factory(searchUseCaseProvider);
  }

  public static SearchViewModel newInstance(SearchUseCase searchUseCase) {
    return new SearchViewModel(searchUseCase);
  }
}
