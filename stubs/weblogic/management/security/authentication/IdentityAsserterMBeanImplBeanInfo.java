/*
 * Stand-in for WebLogic Server's
 * weblogic.management.security.authentication.IdentityAsserterMBeanImplBeanInfo, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.security.authentication;

import java.beans.IntrospectionException;

import weblogic.management.security.ProviderMBeanImplBeanInfo;

/**
 * BeanInfo base of an identity asserter MBean; the subclass describes every attribute.
 */
public abstract class IdentityAsserterMBeanImplBeanInfo
  extends ProviderMBeanImplBeanInfo {

  /**
   * @param readOnly
   *          Whether the properties are described without setters.
   * @param targetVersion
   *          The dotted WebLogic version described, or null for the newest.
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  public IdentityAsserterMBeanImplBeanInfo(final boolean readOnly,
    final String targetVersion) throws IntrospectionException {
    super(readOnly, targetVersion);
  }

  /**
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  public IdentityAsserterMBeanImplBeanInfo() throws IntrospectionException {
    super();
  }
}
