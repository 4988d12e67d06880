/*
 * Describes the provider's management bean to WebLogic introspection. It builds a bean descriptor
 * for the implementation class when that class loads, and otherwise for the interface. It then
 * fills a shared descriptor map with one property descriptor per attribute and finally hands the
 * map to the parent class. The readOnly and targetVersion values given at construction decide
 * whether setters are registered and whether version-gated properties appear. Method descriptors
 * come from empty helper steps and then from the parent.
 */
package norvora.util.security;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;
import weblogic.management.security.authentication.IdentityAsserterMBeanImplBeanInfo;

public class NorvoraJWTIdentityAsserterMBeanImplBeanInfo extends
  IdentityAsserterMBeanImplBeanInfo
 {


//
// Constructors
//
  public NorvoraJWTIdentityAsserterMBeanImplBeanInfo(
    boolean readOnly, String targetVersion)
    throws IntrospectionException
  {
    // readOnly and targetVersion, read in the build methods below, are inherited fields and are
    // not declared in this class.
    super(readOnly, targetVersion);
  }

  /**
   * Relies on the parent's no-argument constructor, so readOnly and targetVersion keep whatever
   * values the parent gives them.
   */
  public NorvoraJWTIdentityAsserterMBeanImplBeanInfo()
    throws IntrospectionException
  {
  }

  /**
   * Interface every property descriptor here is bound to, and the fallback class for the bean
   * descriptor.
   */
  public static final Class INTERFACE_CLASS =
    norvora.util.security.NorvoraJWTIdentityAsserterMBean.class;

  protected BeanDescriptor buildBeanDescriptor()
  {
    Class cls = null;
    // Loading the implementation by name and catching any Throwable, linkage errors included,
    // keeps introspection from failing when that class is absent; the descriptor then describes
    // the interface instead.
    try
    {
      cls = Class.forName("norvora.util.security.NorvoraJWTIdentityAsserterMBeanImpl");
    }
    catch (Throwable e)
    {
      cls = INTERFACE_CLASS;
    }
    BeanDescriptor beanDescriptor = new BeanDescriptor(
      cls,
      null
    );
    beanDescriptor.setValue("dynamic", Boolean.TRUE);
    beanDescriptor.setValue("package", "norvora.util.security");
    String description = "No description provided. ";
    beanDescriptor.setShortDescription(description);
    beanDescriptor.setValue("description", description);
    beanDescriptor.setValue("interfaceclassname", "norvora.util.security.NorvoraJWTIdentityAsserterMBean");
    beanDescriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
    return beanDescriptor;
  }

  protected void buildPropertyDescriptors(Map descriptorMap)
    throws IntrospectionException
  {
    PropertyDescriptor descriptor = null;

    // Each property is added only when its name is not yet in the map, so a descriptor already
    // present for that name is kept unchanged.
    if (!descriptorMap.containsKey("ActiveTypes"))
    {
      String getter = "getActiveTypes";
      String setter = null;
      // With readOnly true the setter name stays null, so the descriptor is read-only. Otherwise
      // both accessors must exist on the interface, or the PropertyDescriptor constructor throws
      // IntrospectionException.
      if (readOnly == false)
      {
        setter = "setActiveTypes";
      }

      descriptor = new PropertyDescriptor(
        "ActiveTypes",
        norvora.util.security.NorvoraJWTIdentityAsserterMBean.class,
        getter,
        setter
      );
      descriptorMap.put("ActiveTypes", descriptor);
      descriptor.setValue("description", "No description provided. ");

      // The default is a one-element string array holding "authorization".
      setPropertyDescriptorDefault(descriptor, BeanInfoHelper.stringArray("authorization"));

      descriptor.setValue("dynamic", Boolean.FALSE);
      descriptor.setValue("owner", "");
    }


    // BASE64EncodingExceptions is added only when BeanInfoHelper.isVersionCompliant accepts
    // targetVersion against 12.2.1.0.0. The "since" value recorded below repeats that same bound.
    if (BeanInfoHelper.isVersionCompliant("12.2.1.0.0",null, targetVersion))
    {
      if (!descriptorMap.containsKey("BASE64EncodingExceptions"))
      {
        String getter = "getBASE64EncodingExceptions";
        String setter = null;
        if (readOnly == false)
        {
          setter = "setBASE64EncodingExceptions";
        }

        descriptor = new PropertyDescriptor(
          "BASE64EncodingExceptions",
          norvora.util.security.NorvoraJWTIdentityAsserterMBean.class,
          getter,
          setter
        );
        descriptorMap.put("BASE64EncodingExceptions", descriptor);
        descriptor.setValue("description", "No description provided. ");

        setPropertyDescriptorDefault(descriptor, BeanInfoHelper.stringArray("authorization"));

        descriptor.setValue("dynamic", Boolean.TRUE);
        descriptor.setValue("owner", "");
        descriptor.setValue("since", "12.2.1.0.0");
      }
    }
    // Description, Name, ProviderClassName, Realm, SupportedTypes and Version are given a null
    // setter whatever readOnly is, so they are always read-only here.
    if (!descriptorMap.containsKey("Description"))
    {
      descriptor = new PropertyDescriptor("Description", norvora.util.security.NorvoraJWTIdentityAsserterMBean.class, "getDescription", null);
      descriptorMap.put("Description", descriptor);
      descriptor.setValue("description", "No description provided. ");

      setPropertyDescriptorDefault(descriptor, "Norvora JWT Identity Assertion provider");

      descriptor.setValue("dynamic", Boolean.FALSE);
      descriptor.setValue("owner", "");
    }
    if (!descriptorMap.containsKey("Name"))
    {
      descriptor = new PropertyDescriptor("Name", norvora.util.security.NorvoraJWTIdentityAsserterMBean.class, "getName", null);
      descriptorMap.put("Name", descriptor);
      descriptor.setValue("description", " ");

      setPropertyDescriptorDefault(descriptor, "NorvoraJWTIdentityAsserter");

      descriptor.setValue("dynamic", Boolean.FALSE);
      descriptor.setValue("owner", "RealmAdministrator");
      // Only Name carries a partition visibility flag and a non-empty owner.
      descriptor.setValue("VisibleToPartitions", "ALWAYS");
      descriptor.setValue("owner", "RealmAdministrator");
    }
    if (!descriptorMap.containsKey("ProviderClassName"))
    {
      descriptor = new PropertyDescriptor("ProviderClassName", norvora.util.security.NorvoraJWTIdentityAsserterMBean.class, "getProviderClassName", null);
      descriptorMap.put("ProviderClassName", descriptor);
      descriptor.setValue("description", "No description provided. ");

      // Defaults ProviderClassName to the fully qualified name of the provider implementation in
      // this package, so renaming or moving that class leaves this string stale.
      setPropertyDescriptorDefault(descriptor, "norvora.util.security.NorvoraJWTIdentityAsserterProviderImpl");

      descriptor.setValue("dynamic", Boolean.FALSE);
      descriptor.setValue("owner", "");
    }
    if (!descriptorMap.containsKey("Realm"))
    {
      // Realm is the only property here with no default value; its description says it returns
      // null when the provider has no realm.
      descriptor = new PropertyDescriptor("Realm", norvora.util.security.NorvoraJWTIdentityAsserterMBean.class, "getRealm", null);
      descriptorMap.put("Realm", descriptor);
      descriptor.setValue("description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ");

      descriptor.setValue("relationship", "reference");
      descriptor.setValue("transient", Boolean.TRUE);
      descriptor.setValue("dynamic", Boolean.FALSE);
    }
    if (!descriptorMap.containsKey("SupportedTypes"))
    {
      descriptor = new PropertyDescriptor("SupportedTypes", norvora.util.security.NorvoraJWTIdentityAsserterMBean.class, "getSupportedTypes", null);
      descriptorMap.put("SupportedTypes", descriptor);
      descriptor.setValue("description", "No description provided. ");

      setPropertyDescriptorDefault(descriptor, BeanInfoHelper.stringArray("authorization"));

      descriptor.setValue("dynamic", Boolean.FALSE);
      descriptor.setValue("owner", "");
    }
    if (!descriptorMap.containsKey("Version"))
    {
      descriptor = new PropertyDescriptor("Version", norvora.util.security.NorvoraJWTIdentityAsserterMBean.class, "getVersion", null);
      descriptorMap.put("Version", descriptor);
      descriptor.setValue("description", "No description provided. ");

      setPropertyDescriptorDefault(descriptor, "Norvora 1.0");

      descriptor.setValue("dynamic", Boolean.FALSE);
      descriptor.setValue("owner", "");
    }

    if (!descriptorMap.containsKey("UseDefaultUserNameMapper"))
    {
      // A boolean property takes an is-prefixed getter, which the java.beans PropertyDescriptor
      // constructor accepts by name.
      String getter = "isUseDefaultUserNameMapper";
      String setter = null;
      if (readOnly == false)
      {
        setter = "setUseDefaultUserNameMapper";
      }

      descriptor = new PropertyDescriptor(
        "UseDefaultUserNameMapper",
        norvora.util.security.NorvoraJWTIdentityAsserterMBean.class,
        getter,
        setter
      );
      descriptorMap.put("UseDefaultUserNameMapper", descriptor);
      descriptor.setValue("description", "No description provided. ");
      setPropertyDescriptorDefault(descriptor, new Boolean(false));
      descriptor.setValue("dynamic", Boolean.TRUE);
      descriptor.setValue("owner", "");

    }
    // The parent adds its descriptors only after this class's entries are already in the map.
    super.buildPropertyDescriptors(descriptorMap);
  }

  /**
   * No event sets are described for this bean.
   */
  protected void buildEventSetDescriptors(Map descriptorMap)
    throws IntrospectionException
  {
  }

  private void fillinFactoryMethodInfos(Map descriptorMap)
    throws IntrospectionException, NoSuchMethodException
  {
  }

  private void fillinCollectionMethodInfos(Map descriptorMap)
    throws IntrospectionException, NoSuchMethodException
  {
  }

  private void fillinFinderMethodInfos(Map descriptorMap)
    throws IntrospectionException, NoSuchMethodException
  {
  }

  private void fillinOperationMethodInfos(Map descriptorMap)
    throws IntrospectionException, NoSuchMethodException
  {
  }

  /**
   * Finder and operation infos are filled for every bean, and collection and factory infos only
   * when the bean is writable. All four helpers are empty, so any method descriptors come from
   * super.buildMethodDescriptors.
   */
  protected void buildMethodDescriptors(Map descriptorMap)
    throws IntrospectionException, NoSuchMethodException
  {
    fillinFinderMethodInfos(descriptorMap);
    if (readOnly == false)
    {
      fillinCollectionMethodInfos(descriptorMap);
      fillinFactoryMethodInfos(descriptorMap);
    }
    fillinOperationMethodInfos(descriptorMap);
    super.buildMethodDescriptors(descriptorMap);
  }
}
