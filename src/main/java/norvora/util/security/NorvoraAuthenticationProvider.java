package norvora.util.security;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

import weblogic.management.security.ProviderMBean;
import weblogic.security.provider.PrincipalValidatorImpl;
import weblogic.security.spi.AuthenticationProvider;
import weblogic.security.spi.IdentityAsserter;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.SecurityServices;

/**
 * WebLogic Authentication Provider for NORVORA SE.
 */
public final class NorvoraAuthenticationProvider
  implements AuthenticationProvider {

  // Configuration options.
  public static final String kAdminUser = "ADMINUSER"; //$NON-NLS-1$
  /**
   * These keys name the entries in the options map built for the login module. The login module
   * and identity assertion configurations use the same keys.
   */
  public static final String kAdminPassword = "ADMINPASSWORD"; //$NON-NLS-1$
  public static final String kRunAsUser = "RUNASUSER"; //$NON-NLS-1$
  public static final String kLoginTrace = "LOGINTRACE"; //$NON-NLS-1$
  public static final String kCheckIdentityOnly = "CHECKIDENTITYONLY"; //$NON-NLS-1$
  public static final String kUserRegistryEnabled = "USERREGISTRYENABLED"; //$NON-NLS-1$
  public static final String kUserRegistryEnabledTypes = "USERREGISTRYENABLEDTYPES"; //$NON-NLS-1$
  public static final String kUserRegistryDisabledTypes = "USERREGISTRYDISABLEDTYPES"; //$NON-NLS-1$
  public static final String kExcludeUsernamesOption = "EXCLUDEUSERNAMES"; //$NON-NLS-1$
  public static final String kExcludeUsernamesDelimiter = "EXCLUDEUSERNAMESDELIMITER"; //$NON-NLS-1$

  // Control flags
  private static final String kOptional = "OPTIONAL"; //$NON-NLS-1$
  private static final String kSufficient = "SUFFICIENT"; //$NON-NLS-1$
  private static final String kRequisite = "REQUISITE"; //$NON-NLS-1$
  private static final String kRequired = "REQUIRED"; //$NON-NLS-1$

  /**
   * Defines a new line character that can be used by the Java runtime.
   */
  private static final String kNewLine = "\n"; //$NON-NLS-1$

  /**
   * The option key/name which can be requested by Weblogic Container when the
   * Weblogic Container is using the LoginModule as a Identity Assertion module.
   *
   */
  private static final String kIdentityAssertion = "IdentityAssertion"; //$NON-NLS-1$

  /**
   * The value used to represent a truth or positive response to attribute value
   * evaluation. Command line tools and Configuration files tend to be
   * "string" data whereas the Java runtime tends to be "object" data.
   */
  private static final String kTrue = "true"; //$NON-NLS-1$

  /**
   * The rejected flag text is appended to this prefix.
   */
  private static final String kInvalidFlagMessage =
    "An invalid flag was specified: "; //$NON-NLS-1$

  /**
   * The fully qualified name of the Java class that implements Norvora Login
   * Module.
   */
  private final static String kLoginModuleClassName =
    "norvora.util.security.NorvoraLoginModule"; //$NON-NLS-1$

  /**
   * This is set only in initialize and shared by both configurations, so the login and assertion
   * entries always carry the same control flag.
   */
  private AppConfigurationEntry.LoginModuleControlFlag controlFlag;

  private String adminUser;

  private String adminPassword;

  private String runAsUser;

  private String description;

  /**
   * Boolean objects are put into the options map as the MBean returned them, so a null getter
   * result stays null in the map.
   */
  private Boolean checkIdentityOnly;

  private Boolean userRegistryEnabled;

  private String userRegistryEnabledTypes;

  private String userRegistryDisabledTypes;

  private String excludeUsernames;

  private String excludeUsernamesDelimiter;

  private Boolean loginTrace;

  /**
   * {@inheritDoc}
   */
  public void initialize(final ProviderMBean mbean,
    final SecurityServices services) {
    // A ClassCastException is thrown if the provider is configured with any MBean other than a
    // NorvoraAuthenticatorMBean.
    final NorvoraAuthenticatorMBean norvoraMBean =
      (NorvoraAuthenticatorMBean) mbean;
    // The description is followed by the version on a new line. With the bean defaults this gives
    // "Norvora Authentication Provider\nNorvora 2".
    description = norvoraMBean.getDescription() + kNewLine
      + norvoraMBean.getVersion();
    adminUser = norvoraMBean.getAdminUsername();
    adminPassword = norvoraMBean.getAdminPassword();
    runAsUser = norvoraMBean.getRunAsUser();
    checkIdentityOnly = norvoraMBean.getCheckIdentityOnly();
    userRegistryEnabled = norvoraMBean.getUserRegistryEnabled();
    userRegistryEnabledTypes = norvoraMBean.getUserRegistryEnabledTypes();
    userRegistryDisabledTypes = norvoraMBean.getUserRegistryDisabledTypes();
    excludeUsernames = norvoraMBean.getExcludeUsernames();
    excludeUsernamesDelimiter = norvoraMBean.getExcludeUsernamesDelimiter();
    loginTrace = norvoraMBean.getLoginTrace();

    // All other fields are already assigned by this point. A null flag string throws
    // NullPointerException at the first comparison, and any unmatched value throws
    // IllegalArgumentException.
    final String controlFlagString = norvoraMBean.getControlFlag();

    if (controlFlagString.equalsIgnoreCase(kRequired)) {
      controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
    } else if (controlFlagString
      .equalsIgnoreCase(kOptional)) {
      controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
    } else if (controlFlagString
      .equalsIgnoreCase(kRequisite)) {
      controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
    } else if (controlFlagString
      .equalsIgnoreCase(kSufficient)) {
      controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
    } else {
      throw new IllegalArgumentException(
        kInvalidFlagMessage + controlFlagString);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getDescription() {
    return description;
  }

  /**
   * {@inheritDoc}
   */
  public void shutdown() {
    // Nothing to shutdown on Norvora side.
  }

  /**
   * Creates a WebLogic AppConfigurationEntry representing a Login Module using
   * the configuration information stored in this class and the provided
   * configuration elements.
   *
   * @param options
   *          A map containing the following information:<br/>
   *          ADMINUSER - Username for privileged Norvora user.<br/>
   *          ADMINPASSWORD - Password for the privileged Norvora user.<br/>
   *          RUNASUSER - Default user to run as for the Norvora server.<br/>
   *          CHECKIDENTITYONLY - Flag to indicate if only identity should be
   *          checked or checked and credentials also required.<br/>
   *
   * @return An AppConfigurationEntry describing the Norvora Login Module.
   */
  private AppConfigurationEntry getConfiguration(
    final HashMap<String, Comparable<?>> options) {
    return new AppConfigurationEntry(kLoginModuleClassName, controlFlag,
      options);
  }

  /**
   * Generate a list of options, defined by the Configuration of this class,
   * for the Norvora Login Module to enable it to be used as a Login Module.
   */
  public AppConfigurationEntry getLoginModuleConfiguration() {
    // A new map is built on every call, so entries returned earlier do not share option state.
    final HashMap<String, Comparable<?>> options =
      new HashMap<String, Comparable<?>>();
    options.put(kAdminUser, adminUser);
    options.put(kAdminPassword, adminPassword);
    options.put(kRunAsUser, runAsUser);
    options.put(kCheckIdentityOnly, checkIdentityOnly);
    options.put(kUserRegistryEnabled, userRegistryEnabled);
    options.put(kUserRegistryEnabledTypes, userRegistryEnabledTypes);
    options.put(kUserRegistryDisabledTypes, userRegistryDisabledTypes);
    options.put(kExcludeUsernamesOption, excludeUsernames);
    options.put(kExcludeUsernamesDelimiter, excludeUsernamesDelimiter);
    options.put(kLoginTrace, loginTrace);
    return getConfiguration(options);
  }

  /**
   * Generate a list of options, defined by the Configuration of this class,
   * for the Norvora Login Module to enable it to be used as an Identity
   * Assertion Module.
   */
  public AppConfigurationEntry getAssertionModuleConfiguration() {
    // This holds the same options as getLoginModuleConfiguration plus the IdentityAssertion
    // marker. Keep both key lists in step when adding an option.
    final HashMap<String, Comparable<?>> options =
      new HashMap<String, Comparable<?>>();

    // Set the Assertion flag to "true" to reuse the Norvora Login Module as an
    // Identity Assertion module.
    options.put(kIdentityAssertion, kTrue);
    // The marker above is the String "true", not a Boolean, unlike the other flag options.
    options.put(kAdminUser, adminUser);
    options.put(kAdminPassword, adminPassword);
    options.put(kRunAsUser, runAsUser);
    options.put(kCheckIdentityOnly, checkIdentityOnly);
    options.put(kUserRegistryEnabled, userRegistryEnabled);
    options.put(kUserRegistryEnabledTypes, userRegistryEnabledTypes);
    options.put(kUserRegistryDisabledTypes, userRegistryDisabledTypes);
    options.put(kExcludeUsernamesOption, excludeUsernames);
    options.put(kExcludeUsernamesDelimiter, excludeUsernamesDelimiter);
    options.put(kLoginTrace, loginTrace);
    return getConfiguration(options);
  }

  /**
   * {@inheritDoc}
   */
  public PrincipalValidator getPrincipalValidator() {
    // A new validator instance is returned on each call.
    return new PrincipalValidatorImpl();
  }

  /**
   * {@inheritDoc}
   */
  public IdentityAsserter getIdentityAsserter() {
    // This provider does not supply an Identity Asserter.
    return null;
  }

}
