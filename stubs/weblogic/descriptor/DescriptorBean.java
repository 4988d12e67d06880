/*
 * Stand-in for WebLogic Server's weblogic.descriptor.DescriptorBean, written from its callers in
 * this project. WebLogic provides the real type where the providers run.
 */
package weblogic.descriptor;

/**
 * A configuration bean in WebLogic's descriptor tree.
 */
public interface DescriptorBean {

  /**
   * Get the bean that holds this one.
   *
   * @return The parent bean, or null for a root bean.
   */
  DescriptorBean getParentBean();
}
