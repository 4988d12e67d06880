/*
 * Stand-in for WebLogic Server's
 * weblogic.management.security.authentication.IdentityAsserterMBeanImpl, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;

/**
 * Bean base of an identity asserter MBean; the subclass holds every attribute.
 */
public abstract class IdentityAsserterMBeanImpl extends AbstractDescriptorBean {

  private static final long serialVersionUID = 1L;

  /**
   * Create a root bean.
   */
  public IdentityAsserterMBeanImpl() {
    super();
  }

  /**
   * @param parent
   *          The bean that holds this one, such as its realm.
   * @param propertyIndex
   *          The parent's property that holds this bean.
   */
  public IdentityAsserterMBeanImpl(final DescriptorBean parent,
    final int propertyIndex) {
    super(parent, propertyIndex);
  }

  /**
   * The helper of an identity asserter bean: it adds no property.
   */
  protected static class Helper extends AbstractDescriptorBeanHelper {

    /**
     * @param bean
     *          The bean helped.
     */
    protected Helper(final IdentityAsserterMBeanImpl bean) {
      super(bean);
    }
  }
}
