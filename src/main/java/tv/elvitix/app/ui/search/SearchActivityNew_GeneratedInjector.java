/*
 * Declares the single method a Dagger component uses to inject SearchActivityNew's fields.
 */
package tv.elvitix.app.ui.search;

public interface SearchActivityNew_GeneratedInjector {
  void injectSearchActivityNew(SearchActivityNew searchActivityNew);
}
