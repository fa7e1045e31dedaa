package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.search.domain.usecases.SearchUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchUseCase> searchViewModelProvider;

  public SearchViewModel_Factory(Provider<SearchUseCase> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(searchViewModelProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchUseCase> searchViewModelProvider) {
    return new SearchViewModel_Factory(searchViewModelProvider);
  }

  public static SearchViewModel newInstance(SearchUseCase searchViewModel) {
    return new SearchViewModel(searchViewModel);
  }
}
