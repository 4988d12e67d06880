/*
 * The example that plays WebLogic's part for the two Norvora providers: it creates their beans,
 * applies an optional settings file through the beans' BeanInfo, loads and initializes each
 * provider, and runs a password login or an identity assertion. Not part of the jar.
 */
package norvora.example;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import norvora.util.security.NorvoraAuthenticatorMBeanImpl;
import norvora.util.security.NorvoraAuthenticatorMBeanImplBeanInfo;
import norvora.util.security.NorvoraJWTIdentityAsserterMBeanImpl;
import norvora.util.security.NorvoraJWTIdentityAsserterMBeanImplBeanInfo;

import weblogic.management.security.ProviderMBean;
import weblogic.security.spi.AuthenticationProvider;
import weblogic.security.spi.IdentityAssertionException;
import weblogic.security.spi.PrincipalValidator;

/**
 * Usage: {@code login USER PASSWORD} or {@code assert HEADER VALUE}; the system property
 * norvora.settings may name a file of {@code Bean.Attribute=value} lines.
 */
public final class ProviderHost {

  private ProviderHost() {
  }

  /**
   * @param args
   *          The command and its two arguments.
   * @throws Exception
   *           A provider cannot be loaded.
   */
  public static void main(final String[] args) throws Exception {
    // Both beans start with every property at its default. Settings are applied to these same
    // objects before start() reads ProviderClassName from them, so a settings file can choose the
    // provider class.
    final NorvoraAuthenticatorMBeanImpl authenticatorBean =
      new NorvoraAuthenticatorMBeanImpl();
    final NorvoraJWTIdentityAsserterMBeanImpl asserterBean =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    // Without the property no file is read and both beans keep their defaults.
    final String settings = System.getProperty("norvora.settings"); //$NON-NLS-1$
    if (settings != null) {
      // Both maps are keyed by each bean's Name as it stands now, so a settings key must start
      // with that name, for instance NorvoraAuthenticator.LoginTrace=true for the authenticator's
      // default name.
      final Map<String, Object> beans = new HashMap<String, Object>();
      final Map<String, BeanInfo> infos = new HashMap<String, BeanInfo>();
      beans.put(authenticatorBean.getName(), authenticatorBean);
      // Each bean's BeanInfo is stored under the same key, and applySettings takes the property
      // descriptors from it rather than introspecting the bean.
      infos.put(authenticatorBean.getName(),
        new NorvoraAuthenticatorMBeanImplBeanInfo());
      beans.put(asserterBean.getName(), asserterBean);
      infos.put(asserterBean.getName(),
        new NorvoraJWTIdentityAsserterMBeanImplBeanInfo());
      // Only IllegalArgumentException is caught, and it stops the run before any provider starts.
      // An unreadable file or a setter that throws leaves main through its throws clause.
      try {
        applySettings(settings, beans, infos);
      } catch (final IllegalArgumentException e) {
        System.out.println("Settings refused: " + e.getMessage()); //$NON-NLS-1$
        return;
      }
    }
    // start() loads and initializes the class each bean names. The asserter's provider is also
    // typed as AuthenticationProvider, and only its identity asserter is used below.
    final AuthenticationProvider authenticator = start(authenticatorBean);
    final AuthenticationProvider asserter = start(asserterBean);

    // Exactly three arguments are needed; any other count or command falls through to the usage
    // line.
    if (args.length == 3 && "login".equals(args[0])) { //$NON-NLS-1$
      // Supplies the user and password from the command line and leaves every other callback, such
      // as the login module's JWT callback, untouched.
      final CallbackHandler handler = callbacks -> {
        for (final Callback callback : callbacks) {
          if (callback instanceof NameCallback) {
            ((NameCallback) callback).setName(args[1]);
          } else if (callback instanceof PasswordCallback) {
            ((PasswordCallback) callback).setPassword(args[2].toCharArray());
          }
        }
      };
      login(authenticator, authenticator.getLoginModuleConfiguration(), handler);
    } else if (args.length == 3 && "assert".equals(args[0])) { //$NON-NLS-1$
      // The header is matched against the asserter's active types ignoring case, and the bean's
      // own spelling is kept: with an active type X-Token, a header given as x-token asserts as
      // X-Token.
      final String type = Arrays.stream(asserterBean.getActiveTypes())
        .filter(t -> t.equalsIgnoreCase(args[1])).findFirst().orElse(null);
      if (type == null) {
        System.out.println("No active type of the asserter matches the header " //$NON-NLS-1$
          + args[1]);
        return;
      }
      // Types listed as Base64 exceptions pass the value's UTF-8 bytes unchanged. Every other type
      // decodes the value as Base64, and a malformed value makes the decoder throw
      // IllegalArgumentException out of main.
      final boolean plain = Arrays.stream(
        asserterBean.getBASE64EncodingExceptions()).anyMatch(type::equalsIgnoreCase);
      final byte[] token = plain ? args[2].getBytes(StandardCharsets.UTF_8)
        : Base64.getDecoder().decode(args[2]);
      final CallbackHandler handler;
      try {
        // Assertion takes two providers: the asserter turns the token into a callback handler, and
        // that handler then feeds the authenticator's assertion entry.
        handler = asserter.getIdentityAsserter().assertIdentity(type, token);
      } catch (final IdentityAssertionException e) {
        System.out.println("Identity assertion failed: " + e.getMessage()); //$NON-NLS-1$
        return;
      }
      login(authenticator, authenticator.getAssertionModuleConfiguration(),
        handler);
    } else {
      System.out.println(
        "Usage: login USER PASSWORD | assert HEADER VALUE"); //$NON-NLS-1$
    }
  }

  /**
   * Set each Bean.Attribute=value line through the write method of the bean's BeanInfo.
   */
  private static void applySettings(final String file,
    final Map<String, Object> beans, final Map<String, BeanInfo> infos)
    throws Exception {
    final Properties lines = new Properties();
    try (InputStream in = Files.newInputStream(Paths.get(file))) {
      lines.load(in);
    }
    for (final String key : lines.stringPropertyNames()) {
      // The key splits at its first dot: NorvoraAuthenticator.LoginTrace gives dot 20, bean
      // NorvoraAuthenticator and attribute LoginTrace. Without a dot, dot is -1, so the bean and
      // attribute names are both the whole key.
      final int dot = key.indexOf('.');
      final String beanName = dot < 0 ? key : key.substring(0, dot);
      if (!beans.containsKey(beanName)) {
        throw new IllegalArgumentException("no bean is named " + beanName); //$NON-NLS-1$
      }
      final PropertyDescriptor descriptor = Arrays.stream(
        infos.get(beanName).getPropertyDescriptors())
        .filter(d -> d.getName().equals(key.substring(dot + 1)))
        .findFirst().orElseThrow(() -> new IllegalArgumentException(
          key + " is not an attribute")); //$NON-NLS-1$
      // A BeanInfo can leave a property without a write method; such a key is refused instead of
      // being skipped.
      if (descriptor.getWriteMethod() == null) {
        throw new IllegalArgumentException(
          key + " is read-only: the BeanInfo gives it no setter"); //$NON-NLS-1$
      }
      // For String[] the trimmed text splits on commas with surrounding spaces, so "a , b,c" gives
      // a, b and c. Boolean and boolean use Boolean.valueOf, so anything but true in any case
      // gives false. Every other type gets the text itself.
      final String text = lines.getProperty(key).trim();
      final Class<?> type = descriptor.getPropertyType();
      final Object value = type == String[].class ? text.split("\\s*,\\s*") //$NON-NLS-1$
        : type == Boolean.class || type == boolean.class ? Boolean.valueOf(text)
        : text;
      // An exception from the setter itself reaches the caller wrapped in
      // InvocationTargetException.
      descriptor.getWriteMethod().invoke(beans.get(beanName), value);
    }
  }

  /**
   * Load a provider from its bean's ProviderClassName and initialize it with the bean.
   */
  private static AuthenticationProvider start(final ProviderMBean bean)
    throws Exception {
    // The named class needs a no-argument constructor and must implement AuthenticationProvider,
    // or the cast throws ClassCastException.
    final AuthenticationProvider provider = (AuthenticationProvider) Class
      .forName(bean.getProviderClassName()).getDeclaredConstructor()
      .newInstance();
    provider.initialize(bean, null);
    System.out.println(bean.getName() + ": " + provider.getDescription()); //$NON-NLS-1$
    return provider;
  }

  /**
   * Run a JAAS login over one entry and print the subject's principals, or the failure.
   */
  private static void login(final AuthenticationProvider authenticator,
    final AppConfigurationEntry entry, final CallbackHandler handler) {
    final LoginContext context;
    try {
      // The anonymous Configuration answers every name with the one given entry, so no JAAS
      // configuration file is needed, and each login starts with a fresh, empty Subject.
      context = new LoginContext("Norvora", new Subject(), handler, //$NON-NLS-1$
        new Configuration() {
          @Override
          public AppConfigurationEntry[] getAppConfigurationEntry(
            final String name) {
            return new AppConfigurationEntry[] {entry};
          }
        });
      // A module's failure arrives as a LoginException, so principals are printed only after a
      // successful login.
      context.login();
    } catch (final LoginException e) {
      System.out.println("Login failed: " + e.getMessage()); //$NON-NLS-1$
      return;
    }
    final PrincipalValidator validator = authenticator.getPrincipalValidator();
    for (final Principal principal : context.getSubject().getPrincipals()) {
      System.out.println("Principal " + principal.getName() //$NON-NLS-1$
        + (validator.validate(principal) ? " (valid)" : " (not valid)")); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
