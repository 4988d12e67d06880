/*
 * Holds the Norvora authenticator's settings, one field per property at a fixed index, with
 * defaults set by _initializeProperty at construction and on _unSet. Each setter stores its value
 * and hands the index, old value and new value to _postSet, and each is...Set method reads the
 * set-flag of that same index. The nested Helper names indexes 11 to 20 through kNames, reads and
 * writes them through the bean's getters and setters, and adds them to the parent's hashing,
 * diffing, update and copy work. Lower indexes and other names are left to the parent helper. The
 * realm is not stored but asked of a customizer built around this bean.
 */
package norvora.util.security;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.management.commo.RequiredModelMBeanWrapper;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authentication.AuthenticatorMBeanImpl;

/**
 * Descriptor bean holding the settings of the Norvora authentication provider, with the defaults
 * that NorvoraAuthenticatorMBeanImplBeanInfo gives. Each property has a fixed index: 2
 * ProviderClassName, 3 Description, 4 Version, 6 Name, 11 AdminUsername, 12 AdminPassword, 13
 * RunAsUser, 14 CheckIdentityOnly, 15 UserRegistryEnabled, 16 UserRegistryEnabledTypes, 17
 * UserRegistryDisabledTypes, 18 ExcludeUsernames, 19 ExcludeUsernamesDelimiter, 20 LoginTrace.
 * Index 10 is the parent's ControlFlag. Realm is answered by the customizer.
 */
public class NorvoraAuthenticatorMBeanImpl extends AuthenticatorMBeanImpl
  implements Serializable, NorvoraAuthenticatorMBean {

  private static final long serialVersionUID = 1L;

  /**
   * Every field starts at the default that _initializeProperty gives; this class defines setters
   * only for AdminUsername onward.
   */
  private String _ProviderClassName;
  private String _Description;
  private String _Version;
  private String _Name;
  private String _AdminUsername;
  private String _AdminPassword;
  private String _RunAsUser;
  private Boolean _CheckIdentityOnly;
  private Boolean _UserRegistryEnabled;
  private String _UserRegistryEnabledTypes;
  private String _UserRegistryDisabledTypes;
  private String _ExcludeUsernames;
  private String _ExcludeUsernamesDelimiter;
  private Boolean _LoginTrace;

  /**
   * Not serialized. It is rebuilt in the constructor from a wrapper around this bean.
   */
  private transient NorvoraAuthenticatorImpl _customizer;

  /**
   * Create the bean with every property at its default, and its customizer.
   */
  public NorvoraAuthenticatorMBeanImpl() {
    // The customizer is built before any property is initialized, around a wrapper of this bean. A
    // checked exception from it is wrapped in UndeclaredThrowableException, and a runtime one is
    // rethrown as it is.
    try {
      this._customizer =
        new NorvoraAuthenticatorImpl(new RequiredModelMBeanWrapper(this));
    } catch (Exception e) {
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new UndeclaredThrowableException(e);
    }
    // -1 asks for a full reset, which sets every property owned here to its default.
    this._initializeProperty(-1);
  }

  /**
   * {@inheritDoc}
   */
  public String getProviderClassName() {
    return this._ProviderClassName;
  }

  /**
   * {@inheritDoc}
   */
  public String getDescription() {
    return this._Description;
  }

  /**
   * {@inheritDoc}
   */
  public String getVersion() {
    return this._Version;
  }

  /**
   * {@inheritDoc}
   */
  public String getName() {
    return this._Name;
  }

  /**
   * The realm comes from the customizer.
   *
   * @return The realm that holds this provider, or null.
   */
  public RealmMBean getRealm() {
    // No realm field is kept; each call asks the customizer.
    return this._customizer.getRealm();
  }

  /**
   * {@inheritDoc}
   */
  public String getAdminUsername() {
    return this._AdminUsername;
  }

  /**
   * @return Whether AdminUsername has been set.
   */
  public boolean isAdminUsernameSet() {
    // Each property's index here must equal the one its setter passes to _postSet and its position
    // kFirstIndex + i in Helper.kNames, so that the flag read is the one the setter marks.
    return this._isSet(11);
  }

  /**
   * {@inheritDoc}
   */
  public void setAdminUsername(final String value)
    throws InvalidAttributeValueException {
    // The old value is read before the assignment so _postSet receives both the previous and the
    // new value. The other setters follow the same three steps with their own index.
    final String oldValue = this._AdminUsername;
    this._AdminUsername = value;
    this._postSet(11, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public String getAdminPassword() {
    return this._AdminPassword;
  }

  /**
   * @return Whether AdminPassword has been set.
   */
  public boolean isAdminPasswordSet() {
    return this._isSet(12);
  }

  /**
   * {@inheritDoc}
   */
  public void setAdminPassword(final String value)
    throws InvalidAttributeValueException {
    final String oldValue = this._AdminPassword;
    this._AdminPassword = value;
    this._postSet(12, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public String getRunAsUser() {
    return this._RunAsUser;
  }

  /**
   * @return Whether RunAsUser has been set.
   */
  public boolean isRunAsUserSet() {
    return this._isSet(13);
  }

  /**
   * {@inheritDoc}
   */
  public void setRunAsUser(final String value)
    throws InvalidAttributeValueException {
    final String oldValue = this._RunAsUser;
    this._RunAsUser = value;
    this._postSet(13, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public Boolean getCheckIdentityOnly() {
    return this._CheckIdentityOnly;
  }

  /**
   * @return Whether CheckIdentityOnly has been set.
   */
  public boolean isCheckIdentityOnlySet() {
    return this._isSet(14);
  }

  /**
   * {@inheritDoc}
   */
  public void setCheckIdentityOnly(final Boolean value)
    throws InvalidAttributeValueException {
    final Boolean oldValue = this._CheckIdentityOnly;
    this._CheckIdentityOnly = value;
    this._postSet(14, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public Boolean getUserRegistryEnabled() {
    return this._UserRegistryEnabled;
  }

  /**
   * @return Whether UserRegistryEnabled has been set.
   */
  public boolean isUserRegistryEnabledSet() {
    return this._isSet(15);
  }

  /**
   * {@inheritDoc}
   */
  public void setUserRegistryEnabled(final Boolean value)
    throws InvalidAttributeValueException {
    final Boolean oldValue = this._UserRegistryEnabled;
    this._UserRegistryEnabled = value;
    this._postSet(15, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public String getUserRegistryEnabledTypes() {
    return this._UserRegistryEnabledTypes;
  }

  /**
   * @return Whether UserRegistryEnabledTypes has been set.
   */
  public boolean isUserRegistryEnabledTypesSet() {
    return this._isSet(16);
  }

  /**
   * {@inheritDoc}
   */
  public void setUserRegistryEnabledTypes(final String value)
    throws InvalidAttributeValueException {
    final String oldValue = this._UserRegistryEnabledTypes;
    this._UserRegistryEnabledTypes = value;
    this._postSet(16, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public String getUserRegistryDisabledTypes() {
    return this._UserRegistryDisabledTypes;
  }

  /**
   * @return Whether UserRegistryDisabledTypes has been set.
   */
  public boolean isUserRegistryDisabledTypesSet() {
    return this._isSet(17);
  }

  /**
   * {@inheritDoc}
   */
  public void setUserRegistryDisabledTypes(final String value)
    throws InvalidAttributeValueException {
    final String oldValue = this._UserRegistryDisabledTypes;
    this._UserRegistryDisabledTypes = value;
    this._postSet(17, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public String getExcludeUsernames() {
    return this._ExcludeUsernames;
  }

  /**
   * @return Whether ExcludeUsernames has been set.
   */
  public boolean isExcludeUsernamesSet() {
    return this._isSet(18);
  }

  /**
   * {@inheritDoc}
   */
  public void setExcludeUsernames(final String value)
    throws InvalidAttributeValueException {
    final String oldValue = this._ExcludeUsernames;
    this._ExcludeUsernames = value;
    this._postSet(18, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public String getExcludeUsernamesDelimiter() {
    return this._ExcludeUsernamesDelimiter;
  }

  /**
   * @return Whether ExcludeUsernamesDelimiter has been set.
   */
  public boolean isExcludeUsernamesDelimiterSet() {
    return this._isSet(19);
  }

  /**
   * {@inheritDoc}
   */
  public void setExcludeUsernamesDelimiter(final String value)
    throws InvalidAttributeValueException {
    final String oldValue = this._ExcludeUsernamesDelimiter;
    this._ExcludeUsernamesDelimiter = value;
    this._postSet(19, oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  public Boolean getLoginTrace() {
    return this._LoginTrace;
  }

  /**
   * @return Whether LoginTrace has been set.
   */
  public boolean isLoginTraceSet() {
    return this._isSet(20);
  }

  /**
   * {@inheritDoc}
   */
  public void setLoginTrace(final Boolean value)
    throws InvalidAttributeValueException {
    final Boolean oldValue = this._LoginTrace;
    this._LoginTrace = value;
    this._postSet(20, oldValue, value);
  }

  /**
   * For an index this class owns, the property is reset to its default and its set-flag is
   * cleared; any other index goes to the parent.
   */
  @Override
  protected void _unSet(final int propertyIndex) {
    // _initializeProperty returns true only for the indexes it owns. _unSet(14) restores
    // CheckIdentityOnly to FALSE and clears flag 14, while _unSet(10), the parent's ControlFlag,
    // reaches no case and goes to super.
    if (!this._initializeProperty(propertyIndex)) {
      super._unSet(propertyIndex);
    } else {
      this._markSet(propertyIndex, false);
    }
  }

  @Override
  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  // With -1 every property falls through to its default; otherwise only the given one is reset.
  private boolean _initializeProperty(int propertyIndex) {
    // The parameter is reassigned below, so whether one property was asked for is saved first.
    final boolean single = propertyIndex > -1;
    if (!single) {
      // A full reset starts at the first case label and falls through every case below it.
      propertyIndex = 2;
    }
    // The cases must stay chained with no break: a full reset enters at case 2 and runs through
    // case 20. A new property needs its case here as well as its entries in Helper.
    switch (propertyIndex) {
    case 2:
      this._ProviderClassName =
        "norvora.util.security.NorvoraAuthenticationProvider"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 3:
      this._Description = "Norvora Authentication Provider"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 4:
      this._Version = "Norvora 2"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 6:
      this._Name = "NorvoraAuthenticator"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 11:
      this._AdminUsername = "weblogic"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 12:
      this._AdminPassword = "weblogic"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 13:
      this._RunAsUser = "SYSTEM"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 14:
      // The Boolean defaults are Boolean.FALSE objects, so the getters return a value until a
      // setter stores null.
      this._CheckIdentityOnly = Boolean.FALSE;
      if (single) {
        return true;
      }
    case 15:
      this._UserRegistryEnabled = Boolean.FALSE;
      if (single) {
        return true;
      }
    case 16:
      this._UserRegistryEnabledTypes = "weblogic"; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 17:
      this._UserRegistryDisabledTypes = " "; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 18:
      this._ExcludeUsernames = " "; //$NON-NLS-1$
      if (single) {
        return true;
      }
    case 19:
      this._ExcludeUsernamesDelimiter = " "; //$NON-NLS-1$
      if (single) {
        return true;
      }
    // Case 20 is the last one, so it returns true for both a single and a full reset, ending the
    // fall-through.
    case 20:
      this._LoginTrace = Boolean.FALSE;
      return true;
    // Indexes with no case, such as 5, 7 to 10 and anything below 2 or above 20, are not owned
    // here.
    default:
      return false;
    }
  }

  /**
   * Names, hashes, diffs, updates and copies the writable properties; the rest go to the parent.
   */
  protected static class Helper extends AuthenticatorMBeanImpl.Helper {

    /**
     * The names are in index order, 11 through 20, and that order must match the cases of value()
     * and set().
     */
    private static final String[] kNames = {"AdminUsername", //$NON-NLS-1$
      "AdminPassword", "RunAsUser", "CheckIdentityOnly", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      "UserRegistryEnabled", "UserRegistryEnabledTypes", //$NON-NLS-1$ //$NON-NLS-2$
      "UserRegistryDisabledTypes", "ExcludeUsernames", //$NON-NLS-1$ //$NON-NLS-2$
      "ExcludeUsernamesDelimiter", "LoginTrace"}; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * kNames[i] is the property at index kFirstIndex + i.
     */
    private static final int kFirstIndex = 11;

    /**
     * The helped bean, whose values and set-flags are read when hashing, diffing and copying.
     */
    private final NorvoraAuthenticatorMBeanImpl bean;

    /**
     * @param bean
     *          The bean helped.
     */
    protected Helper(final NorvoraAuthenticatorMBeanImpl bean) {
      // The parent helper gets the same bean, so it can serve the indexes below 11.
      super(bean);
      this.bean = bean;
    }

    /**
     * Reads one owned property by index. Every index without a case reads LoginTrace, so callers
     * here pass only 11 to 20.
     */
    private static Object value(final NorvoraAuthenticatorMBeanImpl b,
      final int propertyIndex) {
      switch (propertyIndex) {
      case 11:
        return b.getAdminUsername();
      case 12:
        return b.getAdminPassword();
      case 13:
        return b.getRunAsUser();
      case 14:
        return b.getCheckIdentityOnly();
      case 15:
        return b.getUserRegistryEnabled();
      case 16:
        return b.getUserRegistryEnabledTypes();
      case 17:
        return b.getUserRegistryDisabledTypes();
      case 18:
        return b.getExcludeUsernames();
      case 19:
        return b.getExcludeUsernamesDelimiter();
      default:
        return b.getLoginTrace();
      }
    }

    /**
     * Writes through the bean's setter, so _postSet runs as for an ordinary set. As in value(),
     * any index without a case writes LoginTrace, and a value of the wrong type makes the cast
     * throw ClassCastException.
     */
    private static void set(final NorvoraAuthenticatorMBeanImpl b,
      final int propertyIndex, final Object value)
      throws InvalidAttributeValueException {
      switch (propertyIndex) {
      case 11:
        b.setAdminUsername((String) value);
        break;
      case 12:
        b.setAdminPassword((String) value);
        break;
      case 13:
        b.setRunAsUser((String) value);
        break;
      case 14:
        b.setCheckIdentityOnly((Boolean) value);
        break;
      case 15:
        b.setUserRegistryEnabled((Boolean) value);
        break;
      case 16:
        b.setUserRegistryEnabledTypes((String) value);
        break;
      case 17:
        b.setUserRegistryDisabledTypes((String) value);
        break;
      case 18:
        b.setExcludeUsernames((String) value);
        break;
      case 19:
        b.setExcludeUsernamesDelimiter((String) value);
        break;
      default:
        b.setLoginTrace((Boolean) value);
      }
    }

    @Override
    public String getPropertyName(final int propertyIndex) {
      // Converts the index to a kNames position: 14 gives 3, CheckIdentityOnly; 6 gives -5, so the
      // parent names it.
      final int i = propertyIndex - kFirstIndex;
      return i >= 0 && i < kNames.length ? kNames[i]
        : super.getPropertyName(propertyIndex);
    }

    @Override
    public int getPropertyIndex(final String propertyName) {
      // A linear search over the ten names: LoginTrace at position 9 gives 20, and an unknown name
      // is left to the parent.
      for (int i = 0; i < kNames.length; i++) {
        if (kNames[i].equals(propertyName)) {
          return kFirstIndex + i;
        }
      }
      return super.getPropertyIndex(propertyName);
    }

    @Override
    protected long computeHashValue(final CRC32 crc) {
      final StringBuffer buffer = new StringBuffer();
      // The parent's hash enters the buffer as decimal text, and only when it is not zero.
      final long superHash = super.computeHashValue(crc);
      if (superHash != 0L) {
        buffer.append(String.valueOf(superHash));
      }
      // Only properties flagged as set contribute, each name written before its value.
      for (int i = 0; i < kNames.length; i++) {
        if (this.bean._isSet(kFirstIndex + i)) {
          buffer.append(kNames[i]);
          // String.valueOf writes a null value as the text null, so a property set to null still
          // adds its name followed by null.
          buffer.append(String.valueOf(value(this.bean, kFirstIndex + i)));
        }
      }
      // getBytes() uses the platform's default charset. The result is the CRC32 value of the crc
      // object after the parent's call and this buffer.
      crc.update(buffer.toString().getBytes());
      return crc.getValue();
    }

    @Override
    protected void computeDiff(final AbstractDescriptorBean other) {
      super.computeDiff(other);
      final NorvoraAuthenticatorMBeanImpl otherBean =
        (NorvoraAuthenticatorMBeanImpl) other;
      // All ten properties are compared whatever their set-flags, after the parent has compared
      // its own.
      for (int i = 0; i < kNames.length; i++) {
        this.computeDiff(kNames[i], value(this.bean, kFirstIndex + i),
          value(otherBean, kFirstIndex + i), false);
      }
    }

    @Override
    protected void applyPropertyUpdate(final BeanUpdateEvent event,
      final BeanUpdateEvent.PropertyUpdate update) {
      // getPropertyIndex falls back to the parent, so any name the parent knows maps to an index
      // before the check below.
      final int index = getPropertyIndex(update.getPropertyName());
      // Derived updates and indexes below 11 go to the parent. From 11 up, the proposed bean's
      // value is copied into the source bean.
      if (update.isDerivedUpdate() || index < kFirstIndex) {
        super.applyPropertyUpdate(event, update);
        return;
      }
      final NorvoraAuthenticatorMBeanImpl sourceBean =
        (NorvoraAuthenticatorMBeanImpl) event.getSourceBean();
      // The setters declare InvalidAttributeValueException, so it must be caught here. One that
      // does arrive is rethrown as an AssertionError carrying it as cause.
      try {
        set(sourceBean, index, value(
          (NorvoraAuthenticatorMBeanImpl) event.getProposedBean(), index));
      } catch (InvalidAttributeValueException e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e); //$NON-NLS-1$
      }
      // The unset decision is passed on only after the value is written, so it acts on the updated
      // property.
      sourceBean._conditionalUnset(update.isUnsetUpdate(), index);
    }

    @Override
    protected AbstractDescriptorBean finishCopy(
      final AbstractDescriptorBean copy, final boolean isTransient,
      final List excludeProps) {
      // The parent copies its own properties first.
      super.finishCopy(copy, isTransient, excludeProps);
      try {
        for (int i = 0; i < kNames.length; i++) {
          // Only properties that are set and not named in excludeProps are copied, through the
          // copy's setters. A null excludeProps excludes nothing.
          if ((excludeProps == null || !excludeProps.contains(kNames[i]))
            && this.bean._isSet(kFirstIndex + i)) {
            set((NorvoraAuthenticatorMBeanImpl) copy, kFirstIndex + i,
              value(this.bean, kFirstIndex + i));
          }
        }
      } catch (InvalidAttributeValueException e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e); //$NON-NLS-1$
      }
      // The same copy object that came in is returned, filled first by the parent and then here.
      return copy;
    }
  }
}
