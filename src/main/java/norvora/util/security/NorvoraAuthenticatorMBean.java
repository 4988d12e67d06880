package norvora.util.security;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.AuthenticatorMBean;

/**
 * Custom Authenticator MBean which allows the configuration of
 * the Norvora Authentication Provider in Weblogic.
 *
 *
 */
public interface NorvoraAuthenticatorMBean extends StandardInterface,
  DescriptorBean, AuthenticatorMBean {

  /**
   * {@inheritDoc}
   */
  @Override
  public String getProviderClassName();

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDescription();

  /**
   * {@inheritDoc}
   */
  @Override
  public String getVersion();

  /**
   * Get the privileged Norvora user's username.
   *
   * @return The Norvora username.
   */
  public String getAdminUsername();

  /**
   * Set the AdminUsername.
   *
   * @param adminUsername
   *          The new username for JAAS login.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the username.
   */
  public void setAdminUsername(String adminUsername)
    throws InvalidAttributeValueException;

  /**
   * Get the password for the privileged Norvora user.
   *
   * @return The password for the privileged Norvora user.
   */
  public String getAdminPassword();

  /**
   * Set the password for the privileged Norvora user.
   *
   * @param adminPassword
   *          The new Password for JAAS login.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the password.
   */
  public void setAdminPassword(String adminPassword)
    throws InvalidAttributeValueException;

  /**
   * Get the default username used to run with.
   *
   * @return The default username.
   */
  public String getRunAsUser();

  /**
   * Set the default username to run JAAS security.
   *
   * @param runAsUser
   *          The new username for running JAAS security checks.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the username.
   */
  public void setRunAsUser(String runAsUser)
    throws InvalidAttributeValueException;

  /**
   * Get if only the identity is to be checked.
   *
   * @return Whether only the Identity of a JAAS User should be checked.
   */
  public Boolean getCheckIdentityOnly();

  /**
   * Set if only the identity is to be checked.
   *
   * @param checkIdentityOnly
   *          Whether only the Identity of a JAAS User should be checked.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the indicator.
   */
  public void setCheckIdentityOnly(Boolean checkIdentityOnly)
    throws InvalidAttributeValueException;

  /**
   * Get if a user can be verified against WebLogic internal User Registry
   * store.
   *
   * @return If the User Registry should be queried.
   */
  public Boolean getUserRegistryEnabled();

  /**
   * Set if a user can be verified against WebLogic internal User Registry
   * store.
   *
   * @param userRegistryEnabled
   *          If the User Registry should be queried.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the indicator.
   */
  public void setUserRegistryEnabled(Boolean userRegistryEnabled)
    throws InvalidAttributeValueException;

  /**
   * Get the types of users that can be verified against WebLogic internal User
   * Registry store.
   *
   * @return The list of types of users that can be verified against the User
   *         Registry.
   */
  public String getUserRegistryEnabledTypes();

  /**
   * Set the types of users that can be verified against WebLogic internal User
   * Registry store.
   *
   * @param userRegistryEnabledTypes
   *          The list of types of users that can be verified against the User
   *          Registry.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the indicator.
   */
  public void setUserRegistryEnabledTypes(String userRegistryEnabledTypes)
    throws InvalidAttributeValueException;

  /**
   * Get the types of users that should NOT be verified against WebLogic
   * internal User Registry store.
   *
   * @return The list of types of users that should NOT be verified against the
   *         User Registry.
   */
  public String getUserRegistryDisabledTypes();

  /**
   * Set the types of users that should NOT be verified against WebLogic
   * internal User Registry store.
   *
   * @param userRegistryDisabledTypes
   *          The list of types of users that should NOT be verified against
   *          the User Registry.
   * @throws InvalidAttributeValueException
   *           A problem occurred updating the indicator.
   */
  public void setUserRegistryDisabledTypes(String userRegistryDisabledTypes)
    throws InvalidAttributeValueException;

  /**
   * Get the usernames that should not be verified.
   *
   * @return The list of usernames that should be ignored by the
   *         authentication provider.
   */
  public String getExcludeUsernames();

  /**
   * Set the usernames that should not be verified.
   *
   * @param excludeUsernames
   *          The list of usernames that should be ignored by the
   *          authentication provider.
   */
  public void setExcludeUsernames(String excludeUsernames)
    throws InvalidAttributeValueException;

  /**
   * Get the delimiter for the excluded usernames.
   *
   * @return The delimiter for the excluded usernames.
   */
  public String getExcludeUsernamesDelimiter();

  /**
   * Set the delimiter for the excluded usernames.
   *
   * @param excludeUsernamesDelimiter
   *          The delimiter for the excluded usernames.
   */
  public void setExcludeUsernamesDelimiter(String excludeUsernamesDelimiter)
    throws InvalidAttributeValueException;

  /**
   * Get an indicator which represents if login tracing should be enabled.
   *
   * @return The indicator.
   */
  public Boolean getLoginTrace();

  /**
   * Set an indicator which represents if login tracing should be enabled.
   *
   * @param loginTrace
   *          The new indicator.
   */
  public void setLoginTrace(Boolean loginTrace)
    throws InvalidAttributeValueException;

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName();
}
