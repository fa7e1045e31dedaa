/*
 * Declares one method through which a component injects an OnDemandFragment.
 */
package tv.elvitix.app.ui.ondemand;

public interface OnDemandFragment_GeneratedInjector {
  void injectOnDemandFragment(OnDemandFragment onDemandFragment);
}
