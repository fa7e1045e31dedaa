/*
 * Sets the TokenManager on an AccountFragment. injectMembers asks the held provider for a
 * TokenManager on each call and hands it to the static injectTokenManager, which writes it to the
 * fragment's tokenManager field.
 */
package tv.elvitix.app.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.bellario.network.session.TokenManager;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<TokenManager> tokenManagerProvider;

  public AccountFragment_MembersInjector(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<TokenManager> tokenManagerProvider) {
    return new AccountFragment_MembersInjector(tokenManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  /**
   * Assigns the field directly, so tokenManager on AccountFragment must not be private for this
   * class to compile.
   */
  public static void injectTokenManager(AccountFragment instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
