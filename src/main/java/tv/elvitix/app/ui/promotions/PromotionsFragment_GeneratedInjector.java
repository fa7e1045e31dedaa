/*
 * Declares the single method through which a Dagger component injects a PromotionsFragment's
 * fields.
 */
package tv.elvitix.app.ui.promotions;

public interface PromotionsFragment_GeneratedInjector {
  void injectPromotionsFragment(PromotionsFragment promotionsFragment);
}
