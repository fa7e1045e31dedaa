/*
 * Declares one method through which a component injects a LegalFragment.
 */
package tv.elvitix.app.ui.legal;

public interface LegalFragment_GeneratedInjector {
  void injectLegalFragment(LegalFragment legalFragment);
}
