/*
 * Supplies IndieNewsRepositoryImpl objects to Dagger by combining the network API with an
 * IndieNewsDataSource. get pulls one value from each stored provider, API first, and forwards them
 * to newInstance, which calls the constructor. Both create and newInstance are static, so the
 * factory or the repository can be built without an existing instance.
 */
package tv.bellario.domain.indienews.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.indienews.model.datasource.IndieNewsDataSource;
import tv.bellario.network.api.API;

public final class IndieNewsRepositoryImpl_Factory implements Factory<IndieNewsRepositoryImpl> {
  private final Provider<API> apiProvider;

  private final Provider<IndieNewsDataSource> indieNewsDataSourceProvider;

  public IndieNewsRepositoryImpl_Factory(Provider<API> apiProvider,
      Provider<IndieNewsDataSource> indieNewsDataSourceProvider) {
    this.apiProvider = apiProvider;
    this.indieNewsDataSourceProvider = indieNewsDataSourceProvider;
  }

  @Override
  public IndieNewsRepositoryImpl get() {
    // Both dependencies are resolved at call time, not when the factory is made.
    return newInstance(apiProvider.get(), indieNewsDataSourceProvider.get());
  }

  public static IndieNewsRepositoryImpl_Factory create(Provider<API> apiProvider,
      Provider<IndieNewsDataSource> indieNewsDataSourceProvider) {
    return new IndieNewsRepositoryImpl_Factory(apiProvider, indieNewsDataSourceProvider);
  }

  public static IndieNewsRepositoryImpl newInstance(API api,
      IndieNewsDataSource indieNewsDataSource) {
    return new IndieNewsRepositoryImpl(api, indieNewsDataSource);
  }
}
