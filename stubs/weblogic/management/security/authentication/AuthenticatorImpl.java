/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorImpl,
 * written from its callers in this project. WebLogic provides the real type where the providers
 * run.
 */
package weblogic.management.security.authentication;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.ProviderImpl;

/**
 * The customizer base of an authenticator MBean.
 */
public class AuthenticatorImpl extends ProviderImpl {

  /**
   * @param mbeanInstance
   *          The MBean instance wrapping the authenticator's bean.
   */
  public AuthenticatorImpl(final CommoMBeanInstance mbeanInstance) {
    super(mbeanInstance);
  }
}
