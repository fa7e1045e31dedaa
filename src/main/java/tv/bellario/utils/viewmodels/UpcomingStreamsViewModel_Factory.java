/*
 * Creates UpcomingStreamsViewModel objects from a StreamScheduleUseCases supplied by a provider.
 * get fetches the use cases and forwards them to newInstance. create wraps a provider into a
 * factory.
 */
package tv.bellario.utils.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.bellario.domain.schedule.domain.usecases.StreamScheduleUseCases;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpcomingStreamsViewModel_Factory implements Factory<UpcomingStreamsViewModel> {
  private final Provider<StreamScheduleUseCases> streamScheduleUseCasesProvider;

  public UpcomingStreamsViewModel_Factory(
      Provider<StreamScheduleUseCases> streamScheduleUseCasesProvider) {
    this.streamScheduleUseCasesProvider = streamScheduleUseCasesProvider;
  }

  @Override
  public UpcomingStreamsViewModel get() {
    // The provider is called again on each get, so a new view model comes back every time.
    return newInstance(streamScheduleUseCasesProvider.get());
  }

  public static UpcomingStreamsViewModel_Factory create(
      Provider<StreamScheduleUseCases> streamScheduleUseCasesProvider) {
    return new UpcomingStreamsViewModel_Factory(streamScheduleUseCasesProvider);
  }

  // Builds the view model straight from use cases the caller already holds, without going through
  // any provider.
  public static UpcomingStreamsViewModel newInstance(StreamScheduleUseCases streamScheduleUseCases) {
    return new UpcomingStreamsViewModel(streamScheduleUseCases);
  }
}
