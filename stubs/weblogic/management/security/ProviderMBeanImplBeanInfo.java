/*
 * Stand-in for the BeanInfo base of WebLogic Server's security provider MBeans, written from its
 * callers in this project; AuthenticatorMBeanImplBeanInfo and IdentityAsserterMBeanImplBeanInfo
 * extend it. WebLogic provides the real types where the providers run.
 */
package weblogic.management.security;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers the bean, property and method descriptors from the subclass's build methods.
 */
public abstract class ProviderMBeanImplBeanInfo extends SimpleBeanInfo {

  /**
   * Whether the properties are described without setters.
   */
  protected boolean readOnly;

  /**
   * The dotted WebLogic version described, or null for the newest.
   */
  protected String targetVersion;

  private final BeanDescriptor beanDescriptor;

  private final PropertyDescriptor[] propertyDescriptors;

  private final MethodDescriptor[] methodDescriptors;

  /**
   * Build the descriptors.
   *
   * @param readOnly
   *          Whether the properties are described without setters.
   * @param targetVersion
   *          The dotted WebLogic version described, or null for the newest.
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  public ProviderMBeanImplBeanInfo(final boolean readOnly,
    final String targetVersion) throws IntrospectionException {
    this.readOnly = readOnly;
    this.targetVersion = targetVersion;
    beanDescriptor = buildBeanDescriptor();
    final Map<String, PropertyDescriptor> properties =
      new TreeMap<String, PropertyDescriptor>();
    buildPropertyDescriptors(properties);
    propertyDescriptors =
      properties.values().toArray(new PropertyDescriptor[0]);
    final Map<String, MethodDescriptor> methods =
      new TreeMap<String, MethodDescriptor>();
    try {
      buildMethodDescriptors(methods);
    } catch (final NoSuchMethodException e) {
      throw (IntrospectionException) new IntrospectionException(
        e.getMessage()).initCause(e);
    }
    methodDescriptors = methods.values().toArray(new MethodDescriptor[0]);
  }

  /**
   * Build the descriptors of a writable bean for the newest version.
   *
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  public ProviderMBeanImplBeanInfo() throws IntrospectionException {
    this(false, null);
  }

  /**
   * @return The bean descriptor.
   */
  protected abstract BeanDescriptor buildBeanDescriptor();

  /**
   * @param map
   *          The property descriptors by name, to add to.
   * @throws IntrospectionException
   *           A descriptor names a method that the MBean does not have.
   */
  protected void buildPropertyDescriptors(final Map map)
    throws IntrospectionException {
  }

  /**
   * @param map
   *          The method descriptors by name, to add to.
   * @throws IntrospectionException
   *           A descriptor cannot be built.
   * @throws NoSuchMethodException
   *           A descriptor names a method that the MBean does not have.
   */
  protected void buildMethodDescriptors(final Map map)
    throws IntrospectionException, NoSuchMethodException {
  }

  /**
   * Keep a property's default on its descriptor, under "default".
   *
   * @param descriptor
   *          The property descriptor.
   * @param value
   *          The default.
   */
  protected void setPropertyDescriptorDefault(
    final PropertyDescriptor descriptor, final Object value) {
    descriptor.setValue("default", value); //$NON-NLS-1$
  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    return beanDescriptor;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    return propertyDescriptors.clone();
  }

  @Override
  public MethodDescriptor[] getMethodDescriptors() {
    return methodDescriptors.clone();
  }
}
