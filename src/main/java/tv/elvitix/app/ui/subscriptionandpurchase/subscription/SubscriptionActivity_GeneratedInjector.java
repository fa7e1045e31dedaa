/*
 * Declares the single method a Dagger component uses to inject SubscriptionActivity's fields.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.subscription;

public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
