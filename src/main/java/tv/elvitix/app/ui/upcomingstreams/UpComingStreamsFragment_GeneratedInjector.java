/*
 * Declares the single method a Dagger component uses to inject UpComingStreamsFragment's fields.
 */
package tv.elvitix.app.ui.upcomingstreams;

public interface UpComingStreamsFragment_GeneratedInjector {
  void injectUpComingStreamsFragment(UpComingStreamsFragment upComingStreamsFragment);
}
