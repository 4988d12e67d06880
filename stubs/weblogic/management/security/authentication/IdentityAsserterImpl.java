/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.IdentityAsserterImpl,
 * written from its callers in this project. WebLogic provides the real type where the providers
 * run.
 */
package weblogic.management.security.authentication;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.ProviderImpl;

/**
 * The customizer base of an identity asserter MBean.
 */
public class IdentityAsserterImpl extends ProviderImpl {

  /**
   * @param mbeanInstance
   *          The MBean instance wrapping the asserter's bean.
   */
  public IdentityAsserterImpl(final CommoMBeanInstance mbeanInstance) {
    super(mbeanInstance);
  }
}
