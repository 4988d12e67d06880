package norvora.util.security;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.StandardInterface;
import weblogic.management.security.authentication.IdentityAsserterMBean;

/**
 * MBean which allows the configuration of the Norvora JWT Identity Asserter in
 * Weblogic.
 *
 */
public interface NorvoraJWTIdentityAsserterMBean extends StandardInterface,
  DescriptorBean, IdentityAsserterMBean {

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
   * {@inheritDoc}
   */
  @Override
  public String[] getSupportedTypes();

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] getActiveTypes();

  /**
   * {@inheritDoc}
   */
  @Override
  public void setActiveTypes(String[] activeTypes)
    throws InvalidAttributeValueException;

  /**
   * Get the token types that are not Base64 encoded.
   *
   * @return The token types excepted from Base64 encoding.
   */
  public String[] getBASE64EncodingExceptions();

  /**
   * Set the token types that are not Base64 encoded.
   *
   * @param base64EncodingExceptions
   *          The token types excepted from Base64 encoding.
   */
  public void setBASE64EncodingExceptions(
    String[] base64EncodingExceptions)
    throws InvalidAttributeValueException;

  /**
   * Get if the default user name mapper is used.
   *
   * @return The indicator.
   */
  public boolean isUseDefaultUserNameMapper();

  /**
   * Set if the default user name mapper is used.
   *
   * @param useDefaultUserNameMapper
   *          The new indicator.
   */
  public void setUseDefaultUserNameMapper(boolean useDefaultUserNameMapper)
    throws InvalidAttributeValueException;

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName();
}
