/*
 * Declares one method through which a component injects an AccountFragment.
 */
package tv.elvitix.app.ui.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
