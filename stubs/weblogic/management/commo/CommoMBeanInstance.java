/*
 * Stand-in for WebLogic Server's weblogic.management.commo.CommoMBeanInstance, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.commo;

import weblogic.descriptor.DescriptorBean;

/**
 * The MBean instance that a customizer is given.
 */
public interface CommoMBeanInstance {

  /**
   * @return The configuration bean behind the MBean.
   */
  DescriptorBean getBean();
}
