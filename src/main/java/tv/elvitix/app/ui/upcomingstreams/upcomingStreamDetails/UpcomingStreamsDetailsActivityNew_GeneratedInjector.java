/*
 * Declares the single method a Dagger component uses to fill in the injected fields of
 * UpcomingStreamsDetailsActivityNew.
 */
package tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails;

public interface UpcomingStreamsDetailsActivityNew_GeneratedInjector {
  void injectUpcomingStreamsDetailsActivityNew(
      UpcomingStreamsDetailsActivityNew upcomingStreamsDetailsActivityNew);
}
