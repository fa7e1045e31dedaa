/*
 * Declares one method through which a component injects a LoginActivity.
 */
package tv.elvitix.app.ui.auth;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
