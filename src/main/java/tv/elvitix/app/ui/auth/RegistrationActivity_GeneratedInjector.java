/*
 * Declares one method through which a component injects a RegistrationActivity.
 */
package tv.elvitix.app.ui.auth;

public interface RegistrationActivity_GeneratedInjector {
  void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
