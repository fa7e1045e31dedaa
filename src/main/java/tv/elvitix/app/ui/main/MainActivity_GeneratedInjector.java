/*
 * Declares one method through which a component injects a MainActivity.
 */
package tv.elvitix.app.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
