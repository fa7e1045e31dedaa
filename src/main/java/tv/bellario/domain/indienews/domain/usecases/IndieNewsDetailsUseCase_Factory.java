/*
 * Hands Dagger IndieNewsDetailsUseCase objects built around a single IndieNewsRepository. get asks
 * the stored provider for the repository and passes it to newInstance, the only place the
 * constructor is invoked here.
 */
package tv.bellario.domain.indienews.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.indienews.model.IndieNewsRepository;

public final class IndieNewsDetailsUseCase_Factory implements Factory<IndieNewsDetailsUseCase> {
  private final Provider<IndieNewsRepository> indieNewsRepositoryProvider;

  public IndieNewsDetailsUseCase_Factory(
      Provider<IndieNewsRepository> indieNewsRepositoryProvider) {
    this.indieNewsRepositoryProvider = indieNewsRepositoryProvider;
  }

  @Override
  public IndieNewsDetailsUseCase get() {
    // The provider is consulted per call, so the factory itself holds no repository reference.
    return newInstance(indieNewsRepositoryProvider.get());
  }

  public static IndieNewsDetailsUseCase_Factory create(
      Provider<IndieNewsRepository> indieNewsRepositoryProvider) {
    return new IndieNewsDetailsUseCase_Factory(indieNewsRepositoryProvider);
  }

  public static IndieNewsDetailsUseCase newInstance(IndieNewsRepository indieNewsRepository) {
    return new IndieNewsDetailsUseCase(indieNewsRepository);
  }
}
