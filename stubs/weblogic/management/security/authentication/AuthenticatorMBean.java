/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorMBean,
 * written from its callers in this project. WebLogic provides the real type where the providers
 * run.
 */
package weblogic.management.security.authentication;

import javax.management.InvalidAttributeValueException;

import weblogic.management.security.ProviderMBean;

/**
 * The configuration of an authentication provider.
 */
public interface AuthenticatorMBean extends ProviderMBean {

  /**
   * @return The JAAS control flag: REQUIRED, OPTIONAL, REQUISITE or SUFFICIENT.
   */
  String getControlFlag();

  /**
   * @param controlFlag
   *          The JAAS control flag.
   * @throws InvalidAttributeValueException
   *           The value cannot be set.
   */
  void setControlFlag(String controlFlag) throws InvalidAttributeValueException;
}
