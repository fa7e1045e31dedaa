/*
 * Declares one method through which a component injects a LiveStreamChooseActivity.
 */
package tv.elvitix.app.ui.livestream;

public interface LiveStreamChooseActivity_GeneratedInjector {
  void injectLiveStreamChooseActivity(LiveStreamChooseActivity liveStreamChooseActivity);
}
