/*
 * Declares the single method a Dagger component uses to inject VideoPlayerActivity's fields.
 */
package tv.elvitix.app.ui.videoplayer;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
