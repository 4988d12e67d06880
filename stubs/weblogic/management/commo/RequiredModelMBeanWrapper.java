/*
 * Stand-in for WebLogic Server's weblogic.management.commo.RequiredModelMBeanWrapper, written from
 * its callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.commo;

import weblogic.descriptor.DescriptorBean;

/**
 * Wraps a configuration bean as an MBean instance.
 */
public class RequiredModelMBeanWrapper implements CommoMBeanInstance {

  private final DescriptorBean bean;

  /**
   * @param bean
   *          The configuration bean.
   */
  public RequiredModelMBeanWrapper(final DescriptorBean bean) {
    this.bean = bean;
  }

  /**
   * {@inheritDoc}
   */
  public DescriptorBean getBean() {
    return bean;
  }
}
