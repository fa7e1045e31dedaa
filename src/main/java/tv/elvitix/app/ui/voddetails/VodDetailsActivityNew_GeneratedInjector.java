/*
 * Declares the single method a Dagger component uses to inject VodDetailsActivityNew's fields.
 */
package tv.elvitix.app.ui.voddetails;

public interface VodDetailsActivityNew_GeneratedInjector {
  void injectVodDetailsActivityNew(VodDetailsActivityNew vodDetailsActivityNew);
}
