/*
 * Supplies VodUseCaseWithPaging objects through Dagger's Factory interface from a VodRepository
 * provider. create() only wraps the provider. Each get() fetches a repository and passes it to
 * newInstance, so every call builds a separate use case.
 */
package tv.bellario.domain.vod.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.vod.model.VodRepository;

public final class VodUseCaseWithPaging_Factory implements Factory<VodUseCaseWithPaging> {
  private final Provider<VodRepository> vodRepositoryProvider;

  public VodUseCaseWithPaging_Factory(Provider<VodRepository> vodRepositoryProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
  }

  @Override
  public VodUseCaseWithPaging get() {
    // The repository is looked up here rather than in the constructor, so it is not resolved until
    // an instance is actually requested.
    return newInstance(vodRepositoryProvider.get());
  }

  public static VodUseCaseWithPaging_Factory create(Provider<VodRepository> vodRepositoryProvider) {
    return new VodUseCaseWithPaging_Factory(vodRepositoryProvider);
  }

  public static VodUseCaseWithPaging newInstance(VodRepository vodRepository) {
    return new VodUseCaseWithPaging(vodRepository);
  }
}
