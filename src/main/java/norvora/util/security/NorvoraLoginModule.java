package norvora.util.security;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import norvora.server.NorvoraServer;

import weblogic.security.principal.WLSUserImpl;

/**
 * JAAS login module of the Norvora Authentication Provider. It checks a user with the Norvora
 * server, by password or, for an identity assertion, a JWT login or CHECKIDENTITYONLY, by identity
 * alone. Its options are those that NorvoraAuthenticationProvider puts in its entries.
 */
public class NorvoraLoginModule implements LoginModule {

  /**
   * The option that marks an entry made for identity assertion.
   */
  private static final String kIdentityAssertion = "IdentityAssertion"; //$NON-NLS-1$

  /**
   * Separates the entries of the user registry type lists.
   */
  private static final String kTypeSeparators = "[,\\s]+"; //$NON-NLS-1$

  private Subject subject;

  private CallbackHandler callbackHandler;

  private Map<String, ?> options;

  /**
   * The principal of the user that login() accepted, or null.
   */
  private WLSUserImpl principal;

  /**
   * Whether commit() added the principal to the subject.
   */
  private boolean committed;

  /**
   * {@inheritDoc}
   */
  public void initialize(final Subject subject,
    final CallbackHandler callbackHandler, final Map<String, ?> sharedState,
    final Map<String, ?> options) {
    this.subject = subject;
    this.callbackHandler = callbackHandler;
    this.options = options;
  }

  /**
   * Ask the handler for the user's name, password and JWT mark, and check the user with the
   * Norvora server.
   *
   * @return true when the user is accepted; false when the user is not this module's (an excluded
   *         name, or a user type left to WebLogic's own user registry).
   * @throws LoginException
   *           The handler failed, or the Norvora server refused the admin login or the run-as user.
   * @throws FailedLoginException
   *           The name is empty, or the user failed the check.
   */
  public boolean login() throws LoginException {
    final NameCallback nameCallback = new NameCallback("username: "); //$NON-NLS-1$
    final PasswordCallback passwordCallback =
      new PasswordCallback("password: ", false); //$NON-NLS-1$
    final NorvoraJWTCallback jwtCallback = new NorvoraJWTCallback("jwt: "); //$NON-NLS-1$
    try {
      // All three callbacks go in one call, so a handler that refuses the JWT callback fails the
      // whole login with LoginException.
      callbackHandler.handle(
        new Callback[] {nameCallback, passwordCallback, jwtCallback});
    } catch (final IOException | UnsupportedCallbackException e) {
      throw (LoginException) new LoginException(e.getMessage()).initCause(e);
    }
    final String user = nameCallback.getName();
    final boolean assertion = isTrue(kIdentityAssertion);
    // kind only labels the trace line, and a JWT callback wins over the assertion option.
    final String kind = jwtCallback.isJWT() ? "JWT" //$NON-NLS-1$
      : assertion ? "assertion" : "password"; //$NON-NLS-1$ //$NON-NLS-2$
    trace(user + ": " + kind + " login"); //$NON-NLS-1$ //$NON-NLS-2$
    // An empty name is refused before the exclusion list is read, with an exception rather than
    // false.
    if (user == null || user.isEmpty()) {
      trace("refused: no user name"); //$NON-NLS-1$
      throw new FailedLoginException("No user name was given."); //$NON-NLS-1$
    }
    // Returning false makes JAAS ignore this module for the login, and no call reaches the Norvora
    // server.
    if (isExcluded(user)) {
      trace(user + ": excluded, left to the other providers"); //$NON-NLS-1$
      return false;
    }

    // Every login that is not excluded first logs in as the admin and switches to the run-as user,
    // even when the user is then left to WebLogic's registry.
    final NorvoraServer server = NorvoraServer.login(
      option(NorvoraAuthenticationProvider.kAdminUser),
      option(NorvoraAuthenticationProvider.kAdminPassword));
    server.runAs(option(NorvoraAuthenticationProvider.kRunAsUser));

    if (isTrue(NorvoraAuthenticationProvider.kUserRegistryEnabled)) {
      final String type = server.getUserType(user);
      if (listed(NorvoraAuthenticationProvider.kUserRegistryEnabledTypes, type)
        && !listed(NorvoraAuthenticationProvider.kUserRegistryDisabledTypes,
          type)) {
        trace(user + ": user type " + type //$NON-NLS-1$
          + " left to WebLogic's user registry"); //$NON-NLS-1$
        return false;
      }
    }

    final boolean accepted;
    // Assertions, JWT logins and CHECKIDENTITYONLY check only that the user exists, and no
    // password is read.
    if (assertion || jwtCallback.isJWT()
      || isTrue(NorvoraAuthenticationProvider.kCheckIdentityOnly)) {
      accepted = server.userExists(user);
    } else {
      final char[] password = passwordCallback.getPassword();
      // getPassword returns a copy, so both the callback's array and this copy are cleared. A null
      // password is refused without asking the server.
      passwordCallback.clearPassword();
      accepted = password != null && server.checkPassword(user, password);
      if (password != null) {
        Arrays.fill(password, ' ');
      }
    }
    if (!accepted) {
      trace(user + ": refused"); //$NON-NLS-1$
      throw new FailedLoginException(
        "The Norvora server refused the user " + user); //$NON-NLS-1$
    }
    trace(user + ": accepted"); //$NON-NLS-1$
    principal = new WLSUserImpl(user);
    return true;
  }

  /**
   * Add the accepted user's principal to the subject.
   *
   * @return Whether login() accepted a user.
   */
  public boolean commit() throws LoginException {
    if (principal == null) {
      return false;
    }
    subject.getPrincipals().add(principal);
    committed = true;
    trace(principal.getName() + ": committed"); //$NON-NLS-1$
    return true;
  }

  /**
   * Take the principal out of the subject again.
   *
   * @return Whether login() accepted a user.
   */
  public boolean abort() throws LoginException {
    if (principal == null) {
      return false;
    }
    trace(principal.getName() + ": aborted"); //$NON-NLS-1$
    logout();
    return true;
  }

  /**
   * Take the principal out of the subject.
   *
   * @return true.
   */
  public boolean logout() throws LoginException {
    // Only a committed principal is removed, so abort() before commit() leaves the subject
    // untouched.
    if (committed) {
      subject.getPrincipals().remove(principal);
    }
    principal = null;
    committed = false;
    return true;
  }

  private String option(final String key) {
    final Object value = options.get(key);
    return value == null ? null : value.toString();
  }

  private boolean isTrue(final String key) {
    // A missing option, or any text but true in any case, counts as false.
    return Boolean.parseBoolean(option(key));
  }

  /**
   * Whether the user is listed in EXCLUDEUSERNAMES, split on EXCLUDEUSERNAMESDELIMITER.
   */
  private boolean isExcluded(final String user) {
    final String names =
      option(NorvoraAuthenticationProvider.kExcludeUsernamesOption);
    final String delimiter =
      option(NorvoraAuthenticationProvider.kExcludeUsernamesDelimiter);
    if (names == null || delimiter == null) {
      return false;
    }
    // Each character of the delimiter is a separator and empty tokens are skipped, so names
    // "alice; bob" with delimiter ";" give alice and bob. Matching is case-sensitive.
    final StringTokenizer tokens = new StringTokenizer(names, delimiter);
    while (tokens.hasMoreTokens()) {
      if (tokens.nextToken().trim().equals(user)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Whether a user type is in a list option, split on commas or spaces.
   */
  private boolean listed(final String key, final String type) {
    final String list = option(key);
    // The trimmed list " weblogic, admin " splits to [weblogic, admin]. Matching is
    // case-sensitive, and a null type is never listed.
    return type != null && list != null
      && Arrays.asList(list.trim().split(kTypeSeparators)).contains(type);
  }

  private void trace(final String line) {
    if (isTrue(NorvoraAuthenticationProvider.kLoginTrace)) {
      System.out.println("NorvoraLoginModule: " + line); //$NON-NLS-1$
    }
  }
}
