/*
 * Supplies VodUseCase objects through Dagger's Factory interface. The constructor only stores a
 * VodRepository provider. Each get() asks that provider for a repository and hands it to
 * newInstance, building a new use case on every call.
 */
package tv.bellario.domain.vod.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.vod.model.VodRepository;

public final class VodUseCase_Factory implements Factory<VodUseCase> {
  private final Provider<VodRepository> vodRepositoryProvider;

  public VodUseCase_Factory(Provider<VodRepository> vodRepositoryProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
  }

  @Override
  public VodUseCase get() {
    // No result is kept between calls, so two get() calls yield two distinct use cases.
    return newInstance(vodRepositoryProvider.get());
  }

  public static VodUseCase_Factory create(Provider<VodRepository> vodRepositoryProvider) {
    return new VodUseCase_Factory(vodRepositoryProvider);
  }

  public static VodUseCase newInstance(VodRepository vodRepository) {
    return new VodUseCase(vodRepository);
  }
}
