/*
 * Creates IndieNewsUseCaseWithPaging objects for Dagger from one IndieNewsRepository provider. The
 * static create wraps that provider in a factory; get then resolves the repository lazily and
 * constructs the use case through newInstance.
 */
package tv.bellario.domain.indienews.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.indienews.model.IndieNewsRepository;

public final class IndieNewsUseCaseWithPaging_Factory implements Factory<IndieNewsUseCaseWithPaging> {
  private final Provider<IndieNewsRepository> indieNewsRepositoryProvider;

  public IndieNewsUseCaseWithPaging_Factory(
      Provider<IndieNewsRepository> indieNewsRepositoryProvider) {
    this.indieNewsRepositoryProvider = indieNewsRepositoryProvider;
  }

  @Override
  public IndieNewsUseCaseWithPaging get() {
    // Every call constructs a new use case, even when the provider keeps returning the same
    // repository.
    return newInstance(indieNewsRepositoryProvider.get());
  }

  public static IndieNewsUseCaseWithPaging_Factory create(
      Provider<IndieNewsRepository> indieNewsRepositoryProvider) {
    return new IndieNewsUseCaseWithPaging_Factory(indieNewsRepositoryProvider);
  }

  public static IndieNewsUseCaseWithPaging newInstance(IndieNewsRepository indieNewsRepository) {
    return new IndieNewsUseCaseWithPaging(indieNewsRepository);
  }
}
