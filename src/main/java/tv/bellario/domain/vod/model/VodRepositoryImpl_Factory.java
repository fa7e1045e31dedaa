/*
 * Supplies VodRepositoryImpl objects through Dagger's Factory interface, built from two
 * dependencies: an API and a VodCategoriesItemsDataSource. Both providers are stored at
 * construction and are only queried inside get(), which feeds their results to newInstance.
 * Nothing is cached, so every get() call creates a new repository from freshly requested
 * dependencies.
 */
package tv.bellario.domain.vod.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.vod.model.datasource.VodCategoriesItemsDataSource;
import tv.bellario.network.api.API;

public final class VodRepositoryImpl_Factory implements Factory<VodRepositoryImpl> {
  private final Provider<API> apiProvider;

  private final Provider<VodCategoriesItemsDataSource> vodCategoriesItemsDataSourceProvider;

  public VodRepositoryImpl_Factory(Provider<API> apiProvider,
      Provider<VodCategoriesItemsDataSource> vodCategoriesItemsDataSourceProvider) {
    this.apiProvider = apiProvider;
    this.vodCategoriesItemsDataSourceProvider = vodCategoriesItemsDataSourceProvider;
  }

  @Override
  public VodRepositoryImpl get() {
    // Java evaluates arguments left to right, so the API provider is always queried before the
    // data-source provider. If either provider throws, no repository is built.
    return newInstance(apiProvider.get(), vodCategoriesItemsDataSourceProvider.get());
  }

  public static VodRepositoryImpl_Factory create(Provider<API> apiProvider,
      Provider<VodCategoriesItemsDataSource> vodCategoriesItemsDataSourceProvider) {
    return new VodRepositoryImpl_Factory(apiProvider, vodCategoriesItemsDataSourceProvider);
  }

  /**
   * The parameter order here must match the VodRepositoryImpl constructor: API first, then the
   * data source.
   */
  public static VodRepositoryImpl newInstance(API api,
      VodCategoriesItemsDataSource vodCategoriesItemsDataSource) {
    return new VodRepositoryImpl(api, vodCategoriesItemsDataSource);
  }
}
