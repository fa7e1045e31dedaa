/*
 * Supplies VodDetailRepositoryImpl objects through Dagger's Factory interface. Every get() pulls
 * an API from the stored provider and passes it to newInstance, giving a fresh repository per
 * call.
 */
package tv.bellario.domain.vod_detail.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.network.api.API;

public final class VodDetailRepositoryImpl_Factory implements Factory<VodDetailRepositoryImpl> {
  private final Provider<API> apiProvider;

  public VodDetailRepositoryImpl_Factory(Provider<API> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VodDetailRepositoryImpl get() {
    // The API is not cached in a field; it is requested again on each call.
    return newInstance(apiProvider.get());
  }

  public static VodDetailRepositoryImpl_Factory create(Provider<API> apiProvider) {
    return new VodDetailRepositoryImpl_Factory(apiProvider);
  }

  public static VodDetailRepositoryImpl newInstance(API api) {
    return new VodDetailRepositoryImpl(api);
  }
}
