/*
 * Declares the single method a Dagger component uses to inject PurchaseActivity's fields.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.purchase;

public interface PurchaseActivity_GeneratedInjector {
  void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}
