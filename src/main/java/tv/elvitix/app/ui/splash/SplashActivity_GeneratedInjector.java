/*
 * Declares the single method a Dagger component uses to inject SplashActivity's fields.
 */
package tv.elvitix.app.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
