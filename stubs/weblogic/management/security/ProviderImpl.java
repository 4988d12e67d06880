/*
 * Stand-in for the customizer base of WebLogic Server's security provider MBeans, written from its
 * callers in this project; AuthenticatorImpl and IdentityAsserterImpl extend it. WebLogic provides
 * the real types where the providers run.
 */
package weblogic.management.security;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.commo.CommoMBeanInstance;

/**
 * Answers the attributes of a provider MBean that depend on where the bean stands.
 */
public class ProviderImpl {

  private final CommoMBeanInstance mbeanInstance;

  /**
   * @param mbeanInstance
   *          The MBean instance wrapping the provider's bean.
   */
  public ProviderImpl(final CommoMBeanInstance mbeanInstance) {
    this.mbeanInstance = mbeanInstance;
  }

  /**
   * @return The realm that holds the wrapped bean, or null when its parent is not a realm.
   */
  public RealmMBean getRealm() {
    final DescriptorBean parent = mbeanInstance.getBean().getParentBean();
    return parent instanceof RealmMBean ? (RealmMBean) parent : null;
  }

  /**
   * @return The bean's JMX name, made from the realm's name and the bean's name.
   */
  public String getCompatibilityObjectName() {
    final RealmMBean realm = getRealm();
    return "Security:Name=" + (realm == null ? "" : realm.getName()) //$NON-NLS-1$ //$NON-NLS-2$
      + ((ProviderMBean) mbeanInstance.getBean()).getName();
  }
}
