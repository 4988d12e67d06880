/*
 * Describes the Norvora authenticator MBean to WebLogic's bean introspection. buildBeanDescriptor
 * picks the class the descriptor targets and tags it with package and interface names.
 * buildPropertyDescriptors registers one PropertyDescriptor per attribute of
 * NorvoraAuthenticatorMBean, each bound by name to that interface's getter and, for a writable
 * bean, its setter, along with a default value and metadata. The readOnly flag decides whether
 * setters are bound and whether collection and factory method infos are filled in. Property and
 * method descriptors are built here first and then handed to the base class.
 */
package norvora.util.security;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

import weblogic.management.security.authentication.AuthenticatorMBeanImplBeanInfo;

/**
 * Bean info for the MBean used to configure the
 * NorvoraAuthenticationProvider.
 *
 *
 */
public class NorvoraAuthenticatorMBeanImplBeanInfo
  extends AuthenticatorMBeanImplBeanInfo {

  /**
   * Passes the read-only flag and rest path straight to the base class; nothing is stored here.
   */
  public NorvoraAuthenticatorMBeanImplBeanInfo(final boolean readOnly,
    final String restPath) throws IntrospectionException {
    super(readOnly, restPath);
  }

  /**
   * Leaves all setup to the base class's no-argument constructor.
   */
  public NorvoraAuthenticatorMBeanImplBeanInfo() throws IntrospectionException {
    super();
  }

  /**
   * Descriptor target used by buildBeanDescriptor when the implementation class cannot be loaded.
   */
  public static final Class INTERFACE_CLASS =
    NorvoraAuthenticatorMBean.class;

  /**
   * Builds the single bean-level descriptor, whose values tie the bean by name to the
   * norvora.util.security package and to NorvoraAuthenticatorMBean.
   */
  protected BeanDescriptor buildBeanDescriptor() {
    BeanDescriptor bd = null;
    Class targetClass = null;

    try {
      // The class is looked up by name at run time; catching Throwable sends linkage errors, as
      // well as ClassNotFoundException, to the INTERFACE_CLASS fallback.
      targetClass = Class.forName("norvora.util.security.NorvoraAuthenticatorMBeanImpl");
    } catch (Throwable t) {
      targetClass = INTERFACE_CLASS;
    }

    // A null customizer class means no customizer is registered.
    bd = new BeanDescriptor(targetClass, null);
    bd.setValue("dynamic", Boolean.TRUE);
    bd.setValue("package", "norvora.util.security");
    // The same placeholder text serves as both the short description and the description value.
    final String description = "No description provided. ";
    bd.setShortDescription(description);
    bd.setValue("description", description);
    // This names the same interface that INTERFACE_CLASS refers to, so a rename must update both.
    bd.setValue("interfaceclassname", "norvora.util.security.NorvoraAuthenticatorMBean");
    bd.setValue("generatedByWLSInfoBinder",Boolean.TRUE);
    return bd;
  }

  /**
   * Fills the map with one descriptor per attribute, keyed by attribute name and in alphabetical
   * order. Most blocks follow the same steps: bind the getter and optional setter, add a
   * description, record a default through setPropertyDescriptorDefault, and set the dynamic and
   * owner values.
   */
  @Override
  protected void buildPropertyDescriptors(final Map map) throws IntrospectionException {
    PropertyDescriptor pd = null;
    String getter = null;
    String setter = null;
    String description = null;
    Object defaultValue = null;

    // The scratch variables are shared by every block, so defaultValue is cleared before each one.
    defaultValue = null;
    // An entry already in the map under this name is left in place, and this block is skipped.
    if (!map.containsKey("AdminPassword")) {

      getter = "getAdminPassword";
      // Clearing the setter first matters: without it, a read-only bean would keep the setter name
      // set by the previous block.
      setter = null;
      // With readOnly true the setter name stays null, and PropertyDescriptor then builds a
      // property with no write method.
      if (!readOnly) {
        setter = "setAdminPassword";
      }
      // PropertyDescriptor throws IntrospectionException unless these method names exist on
      // NorvoraAuthenticatorMBean, so renaming an accessor there must be mirrored here.
      pd = new PropertyDescriptor("AdminPassword", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("AdminPassword", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      // The same default string is used for AdminUsername and UserRegistryEnabledTypes below.
      defaultValue = "weblogic";
      setPropertyDescriptorDefault(pd, defaultValue);

      // Each Norvora-specific attribute gets dynamic FALSE and an empty owner; Name and Realm are
      // set up differently.
      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("AdminUsername")) {

      getter = "getAdminUsername";
      setter = null;
      if (!readOnly) {
        setter = "setAdminUsername";
      }
      pd = new PropertyDescriptor("AdminUsername", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("AdminUsername", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = "weblogic";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("CheckIdentityOnly")) {

      getter = "getCheckIdentityOnly";
      setter = null;
      if (!readOnly) {
        setter = "setCheckIdentityOnly";
      }
      pd = new PropertyDescriptor("CheckIdentityOnly", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("CheckIdentityOnly", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      // A Boolean object rather than a primitive, matching the Boolean return type of
      // getCheckIdentityOnly.
      defaultValue = Boolean.valueOf(false);
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    // Description, like Name, ProviderClassName, Realm and Version, is bound to a getter only, so
    // it stays read-only even when readOnly is false.
    if (!map.containsKey("Description")) {

      getter = "getDescription";
      setter = null;
      pd = new PropertyDescriptor("Description", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("Description", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = "Norvora Authentication Provider";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("ExcludeUsernames")) {

      getter = "getExcludeUsernames";
      setter = null;
      if (!readOnly) {
        setter = "setExcludeUsernames";
      }
      pd = new PropertyDescriptor("ExcludeUsernames", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("ExcludeUsernames", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      // The default is a single space, as for ExcludeUsernamesDelimiter and
      // UserRegistryDisabledTypes; NorvoraAuthenticationProvider copies these strings unchanged
      // into the login module options.
      defaultValue = " ";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("ExcludeUsernamesDelimiter")) {

      getter = "getExcludeUsernamesDelimiter";
      setter = null;
      if (!readOnly) {
        setter = "setExcludeUsernamesDelimiter";
      }
      pd = new PropertyDescriptor("ExcludeUsernamesDelimiter", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("ExcludeUsernamesDelimiter", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = " ";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("LoginTrace")) {

      getter = "getLoginTrace";
      setter = null;
      if (!readOnly) {
        setter = "setLoginTrace";
      }
      pd = new PropertyDescriptor("LoginTrace", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("LoginTrace", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      // LoginTrace, like CheckIdentityOnly and UserRegistryEnabled, defaults to Boolean false.
      defaultValue = Boolean.valueOf(false);
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    // Name is set up unlike the Norvora attributes: it has a blank description, RealmAdministrator
    // as owner, and a partition visibility of ALWAYS.
    if (!map.containsKey("Name")) {

      getter = "getName";
      setter = null;
      pd = new PropertyDescriptor("Name", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("Name", pd);


      description = " ";
      pd.setValue("description", description);

      defaultValue = "NorvoraAuthenticator";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "RealmAdministrator");
      pd.setValue("VisibleToPartitions", "ALWAYS");
      pd.setValue("owner", "RealmAdministrator");
    }


    defaultValue = null;
    if (!map.containsKey("ProviderClassName")) {

      getter = "getProviderClassName";
      setter = null;
      pd = new PropertyDescriptor("ProviderClassName", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("ProviderClassName", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      // This default names the provider class whose initialize casts its MBean to
      // NorvoraAuthenticatorMBean, tying the two together.
      defaultValue = "norvora.util.security.NorvoraAuthenticationProvider";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    // getRealm is not declared in NorvoraAuthenticatorMBean itself; PropertyDescriptor finds it on
    // an interface that NorvoraAuthenticatorMBean extends.
    if (!map.containsKey("Realm")) {

      getter = "getRealm";
      setter = null;
      pd = new PropertyDescriptor("Realm", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("Realm", pd);


      description = "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. ";
      pd.setValue("description", description);


      // Realm is marked as a transient reference, with no default value and no owner.
      pd.setValue("relationship", "reference");

      pd.setValue("transient", Boolean.TRUE);
      pd.setValue("dynamic", Boolean.FALSE);
    }


    defaultValue = null;
    if (!map.containsKey("RunAsUser")) {

      getter = "getRunAsUser";
      setter = null;
      if (!readOnly) {
        setter = "setRunAsUser";
      }
      pd = new PropertyDescriptor("RunAsUser", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("RunAsUser", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      // RunAsUser defaults to SYSTEM, and the provider passes it on under the RUNASUSER option.
      defaultValue = "SYSTEM";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("UserRegistryDisabledTypes")) {

      getter = "getUserRegistryDisabledTypes";
      setter = null;
      if (!readOnly) {
        setter = "setUserRegistryDisabledTypes";
      }
      pd = new PropertyDescriptor("UserRegistryDisabledTypes", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("UserRegistryDisabledTypes", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = " ";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("UserRegistryEnabled")) {

      getter = "getUserRegistryEnabled";
      setter = null;
      if (!readOnly) {
        setter = "setUserRegistryEnabled";
      }
      pd = new PropertyDescriptor("UserRegistryEnabled", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("UserRegistryEnabled", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = Boolean.valueOf(false);
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("UserRegistryEnabledTypes")) {

      getter = "getUserRegistryEnabledTypes";
      setter = null;
      if (!readOnly) {
        setter = "setUserRegistryEnabledTypes";
      }
      pd = new PropertyDescriptor("UserRegistryEnabledTypes", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("UserRegistryEnabledTypes", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = "weblogic";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    defaultValue = null;
    if (!map.containsKey("Version")) {

      getter = "getVersion";
      setter = null;
      pd = new PropertyDescriptor("Version", NorvoraAuthenticatorMBean.class, getter, setter);
      map.put("Version", pd);


      description = "No description provided. ";
      pd.setValue("description", description);

      defaultValue = "Norvora 2";
      setPropertyDescriptorDefault(pd, defaultValue);

      pd.setValue("dynamic", Boolean.FALSE);
      pd.setValue("owner", "");
    }


    // The base class is called after the Norvora properties are in the map.
    super.buildPropertyDescriptors(map);
  }

  private void fillinFactoryMethodInfos(final Map map)
    throws IntrospectionException, NoSuchMethodException {
  }

  private void fillinCollectionMethodInfos(final Map map)
    throws IntrospectionException, NoSuchMethodException {
  }

  private void fillinFinderMethodInfos(final Map map)
    throws IntrospectionException, NoSuchMethodException {
  }

  private void fillinOperationMethodInfos(final Map map)
    throws IntrospectionException, NoSuchMethodException {
  }

  /**
   * Fills method infos in a fixed order: finder first, then collection and factory only for a
   * writable bean, then operation, before the base class adds its own.
   */
  @Override
  protected void buildMethodDescriptors(final Map map)
    throws IntrospectionException, NoSuchMethodException {

    fillinFinderMethodInfos(map);
    if (!readOnly) {
      fillinCollectionMethodInfos(map);
      fillinFactoryMethodInfos(map);
    }
    fillinOperationMethodInfos(map);


    super.buildMethodDescriptors(map);
  }

  /**
   * Adds no event set descriptors and does not call the base class version.
   */
  protected void buildEventSetDescriptors(final Map map) throws IntrospectionException {

  }

}
