/*
 * Declares one method through which a component injects an IndieNewsDetailsActivity.
 */
package tv.elvitix.app.ui.indienewsdetails;

public interface IndieNewsDetailsActivity_GeneratedInjector {
  void injectIndieNewsDetailsActivity(IndieNewsDetailsActivity indieNewsDetailsActivity);
}
