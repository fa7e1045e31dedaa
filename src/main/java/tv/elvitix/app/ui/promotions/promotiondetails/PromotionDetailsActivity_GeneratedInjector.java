/*
 * Declares the single method a Dagger component uses to inject PromotionDetailsActivity's fields.
 */
package tv.elvitix.app.ui.promotions.promotiondetails;

public interface PromotionDetailsActivity_GeneratedInjector {
  void injectPromotionDetailsActivity(PromotionDetailsActivity promotionDetailsActivity);
}
