/*
 * Tests the authentication provider from start to finish. Each test builds a settings bean, lets a
 * Settings lambda change it, and initializes a new provider with it. It then runs a real JAAS
 * LoginContext over the provider's password or assertion module entry. The users file is written
 * once into the temporary folder and named through the norvora.users system property, so every
 * login is checked against its four users. Refusals are told apart by exception class:
 * FailedLoginException for bad credentials, and any other LoginException for a setup failure or
 * for a module that leaves the user to other providers.
 */
package norvora.util.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import weblogic.security.principal.WLSUserImpl;

/**
 * The authentication provider as WebLogic joins it: initialized with its bean, then JAAS logins
 * over its entries, checked by the Norvora server stand-in with a users file made here.
 */
class NorvoraAuthenticationProviderTest {

  @TempDir
  static Path folder;

  /** Changes a bean before the provider is initialized with it. */
  interface Settings {
    /**
     * Declared to throw Exception so that a lambda may call any bean setter without wrapping it.
     */
    void apply(NorvoraAuthenticatorMBeanImpl bean) throws Exception;
  }

  @BeforeAll
  static void writeUsers() throws Exception {
    final Path users = folder.resolve("users.properties");
    // Each line is name=password,type. NorvoraServer compares the text before the last comma as
    // the password and returns the text after it as the type, so alice has password secret and
    // type internal, and bob has pw and type weblogic.
    Files.write(users, ("weblogic=weblogic,admin\nSYSTEM=system,internal\n"
      + "alice=secret,internal\nbob=pw,weblogic\n").getBytes());
    // NorvoraServer.login reads this property on every login, so it must stay set until
    // forgetUsers runs after the last test.
    System.setProperty("norvora.users", users.toString());
  }

  @AfterAll
  static void forgetUsers() {
    System.clearProperty("norvora.users");
  }

  /**
   * The settings are applied before initialize so that the provider's module entries are built
   * from them; the second argument to initialize is passed as null.
   */
  private static NorvoraAuthenticationProvider provider(
    final Settings settings) throws Exception {
    final NorvoraAuthenticatorMBeanImpl bean =
      new NorvoraAuthenticatorMBeanImpl();
    settings.apply(bean);
    final NorvoraAuthenticationProvider provider =
      new NorvoraAuthenticationProvider();
    provider.initialize(bean, null);
    return provider;
  }

  private static CallbackHandler password(final String user,
    final String password) {
    // Answers only name and password callbacks and leaves any other kind unanswered; the password
    // must not be null, because toCharArray is called on it.
    return callbacks -> {
      for (final Callback callback : callbacks) {
        if (callback instanceof NameCallback) {
          ((NameCallback) callback).setName(user);
        } else if (callback instanceof PasswordCallback) {
          ((PasswordCallback) callback).setPassword(password.toCharArray());
        }
      }
    };
  }

  private static LoginContext login(final AppConfigurationEntry entry,
    final CallbackHandler handler) throws LoginException {
    // The Configuration returns the single given entry for whatever application name is asked, so
    // the context runs exactly that one module against a new Subject.
    final LoginContext context = new LoginContext("norvora", new Subject(),
      handler, new Configuration() {
        @Override
        public AppConfigurationEntry[] getAppConfigurationEntry(
          final String name) {
          return new AppConfigurationEntry[] {entry};
        }
      });
    context.login();
    return context;
  }

  /**
   * The provider is built inside the lambda, so assertThrows expects the LoginException from
   * login; returning it lets callers check its exact class.
   */
  private static LoginException refusal(final Settings settings,
    final String user, final String password) {
    return assertThrows(LoginException.class, () -> login(
      provider(settings).getLoginModuleConfiguration(),
      password(user, password)));
  }

  @Test
  void startsWithDescriptionAndVersion() throws Exception {
    final NorvoraAuthenticationProvider provider = provider(bean -> { });
    // The description is the provider name and its version, on two lines.
    assertEquals("Norvora Authentication Provider\nNorvora 2",
      provider.getDescription());
    assertSame(LoginModuleControlFlag.REQUIRED,
      provider.getLoginModuleConfiguration().getControlFlag());
  }

  @Test
  void passwordLoginPutsTheUserInTheSubjectUntilLogout() throws Exception {
    final AppConfigurationEntry entry =
      provider(bean -> { }).getLoginModuleConfiguration();
    assertEquals("norvora.util.security.NorvoraLoginModule",
      entry.getLoginModuleName());
    // Pins the number of options the provider hands its module, so adding or removing a setting
    // must update this count.
    assertEquals(10, entry.getOptions().size());
    final LoginContext context = login(entry, password("alice", "secret"));
    // After login the subject holds only alice's user principal, and logout must remove it again.
    assertEquals(Set.of(new WLSUserImpl("alice")),
      context.getSubject().getPrincipals());
    context.logout();
    assertTrue(context.getSubject().getPrincipals().isEmpty());
  }

  @Test
  void assertedUserLogsInWithoutPassword() throws Exception {
    final AppConfigurationEntry entry =
      provider(bean -> { }).getAssertionModuleConfiguration();
    // The assertion entry carries IdentityAssertion=true, and the JWT callback handler supplies
    // only a name, so alice is admitted without a password.
    assertEquals("true", entry.getOptions().get("IdentityAssertion"));
    assertEquals(Set.of(new WLSUserImpl("alice")), login(entry,
      new NorvoraJWTCallbackHandler("alice")).getSubject().getPrincipals());
  }

  @Test
  void principalValidatorAcceptsTheModulesPrincipal() throws Exception {
    final NorvoraAuthenticationProvider provider = provider(bean -> { });
    final Principal principal = login(provider.getLoginModuleConfiguration(),
      password("alice", "secret")).getSubject().getPrincipals().iterator()
        .next();
    // The validator must accept the principal that the module itself put into the subject.
    assertTrue(provider.getPrincipalValidator().validate(principal));
  }

  @Test
  void refusesWrongPasswordsUnknownUsersEmptyNamesAndABadAdminLogin() {
    assertTrue(refusal(bean -> { }, "alice", "wrong")
      instanceof FailedLoginException);
    assertTrue(refusal(bean -> { }, "carol", "secret")
      instanceof FailedLoginException);
    assertTrue(refusal(bean -> { }, "", "secret")
      instanceof FailedLoginException);
    // A wrong admin password and a run-as user missing from the users file are both expected to
    // fail as a plain LoginException, so that neither is mistaken for bad user credentials.
    final LoginException admin = refusal(
      bean -> bean.setAdminPassword("wrong"), "alice", "secret");
    assertFalse(admin instanceof FailedLoginException);
    final LoginException runAs = refusal(
      bean -> bean.setRunAsUser("nobody"), "alice", "secret");
    assertFalse(runAs instanceof FailedLoginException);
  }

  @Test
  void leavesExcludedNamesAndRegistryTypesToOtherProviders() {
    // A module that returns false is ignored: JAAS then fails with a plain LoginException.
    assertEquals(LoginException.class, refusal(
      bean -> bean.setExcludeUsernames("bob alice"), "alice", "secret")
        .getClass());
    // bob's type, weblogic, is in this comma-and-space list, so the module leaves bob to other
    // providers. alice's type, internal, is not in it, so her wrong password is still checked and
    // refused.
    final Settings registry = bean -> {
      bean.setUserRegistryEnabled(true);
      bean.setUserRegistryEnabledTypes("admin, weblogic");
    };
    assertEquals(LoginException.class,
      refusal(registry, "bob", "pw").getClass());
    assertEquals(FailedLoginException.class,
      refusal(registry, "alice", "wrong").getClass());
  }

  @Test
  void checkIdentityOnlyIgnoresThePasswordAndTraceNeverPrintsIt()
    throws Exception {
    // System.out is swapped to capture the trace, and restored in finally so that later output
    // goes to the console even if login throws.
    final PrintStream out = System.out;
    final ByteArrayOutputStream trace = new ByteArrayOutputStream();
    System.setOut(new PrintStream(trace, true));
    try {
      // With CheckIdentityOnly the wrong password still logs alice in because she exists. The
      // trace must name her and the outcome, but must never contain the password text.
      login(provider(bean -> {
        bean.setCheckIdentityOnly(true);
        bean.setLoginTrace(true);
      }).getLoginModuleConfiguration(), password("alice", "wrong"));
    } finally {
      System.setOut(out);
    }
    assertTrue(trace.toString().contains("alice: password login"));
    assertTrue(trace.toString().contains("alice: accepted"));
    assertFalse(trace.toString().contains("wrong"));
  }

  @Test
  void controlFlagsInAnyCaseAndAnInvalidOne() throws Exception {
    // Flag names in any letter case map to the same flag for both entries; an unknown name must
    // fail in initialize.
    final String[] flags = {"required", "Optional", "REQUISITE", "sufficient"};
    final LoginModuleControlFlag[] expected = {
      LoginModuleControlFlag.REQUIRED, LoginModuleControlFlag.OPTIONAL,
      LoginModuleControlFlag.REQUISITE, LoginModuleControlFlag.SUFFICIENT};
    for (int i = 0; i < flags.length; i++) {
      // Copied into an effectively final local so the lambda can capture it.
      final String flag = flags[i];
      final NorvoraAuthenticationProvider provider =
        provider(bean -> bean.setControlFlag(flag));
      assertSame(expected[i],
        provider.getLoginModuleConfiguration().getControlFlag());
      assertSame(expected[i],
        provider.getAssertionModuleConfiguration().getControlFlag());
    }
    assertThrows(IllegalArgumentException.class,
      () -> provider(bean -> bean.setControlFlag("ALWAYS")));
  }
}
