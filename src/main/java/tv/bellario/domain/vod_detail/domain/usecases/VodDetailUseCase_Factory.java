/*
 * Supplies VodDetailUseCase objects through Dagger's Factory interface. A VodDetailRepository
 * provider is stored by the constructor or create(). Each get() requests a repository from it and
 * passes that to newInstance, so every call returns a new use case built around whatever
 * repository the provider gives.
 */
package tv.bellario.domain.vod_detail.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.vod_detail.model.VodDetailRepository;

public final class VodDetailUseCase_Factory implements Factory<VodDetailUseCase> {
  private final Provider<VodDetailRepository> vodDetailRepositoryProvider;

  public VodDetailUseCase_Factory(Provider<VodDetailRepository> vodDetailRepositoryProvider) {
    this.vodDetailRepositoryProvider = vodDetailRepositoryProvider;
  }

  @Override
  public VodDetailUseCase get() {
    // The provider is consulted on each call, so any scoping of the repository is decided by that
    // provider, not by this class.
    return newInstance(vodDetailRepositoryProvider.get());
  }

  public static VodDetailUseCase_Factory create(
      Provider<VodDetailRepository> vodDetailRepositoryProvider) {
    return new VodDetailUseCase_Factory(vodDetailRepositoryProvider);
  }

  public static VodDetailUseCase newInstance(VodDetailRepository vodDetailRepository) {
    return new VodDetailUseCase(vodDetailRepository);
  }
}
