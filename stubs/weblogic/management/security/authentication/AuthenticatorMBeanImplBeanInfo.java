/*
 * Stand-in for WebLogic Server's
 * weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.security.authentication;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.ProviderMBeanImplBeanInfo;

/**
 * BeanInfo base of an authenticator MBean: describes WebLogic's ControlFlag attribute.
 */
public abstract class AuthenticatorMBeanImplBeanInfo
  extends ProviderMBeanImplBeanInfo {

  /**
   * @param readOnly
   *          Whether the properties are described without setters.
   * @param targetVersion
   *          The dotted WebLogic version described, or null for the newest.
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  public AuthenticatorMBeanImplBeanInfo(final boolean readOnly,
    final String targetVersion) throws IntrospectionException {
    super(readOnly, targetVersion);
  }

  /**
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  public AuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
    super();
  }

  @Override
  protected void buildPropertyDescriptors(final Map map)
    throws IntrospectionException {
    if (!map.containsKey("ControlFlag")) { //$NON-NLS-1$
      final PropertyDescriptor descriptor = new PropertyDescriptor(
        "ControlFlag", AuthenticatorMBean.class, "getControlFlag", //$NON-NLS-1$ //$NON-NLS-2$
        readOnly ? null : "setControlFlag"); //$NON-NLS-1$
      map.put("ControlFlag", descriptor); //$NON-NLS-1$
      setPropertyDescriptorDefault(descriptor, "REQUIRED"); //$NON-NLS-1$
    }
    super.buildPropertyDescriptors(map);
  }
}
