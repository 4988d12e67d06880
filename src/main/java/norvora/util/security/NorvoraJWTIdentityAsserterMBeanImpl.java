/*
 * Holds the configuration of a JWT identity asserter as a WebLogic descriptor bean, with each
 * property addressed by a fixed integer index. Each constructor initialises the root bean, builds
 * a customizer around a model MBean wrapper of this bean, and then resets every property to its
 * default through _initializeProperty(-1). Setters store values directly, and some also call
 * _postSet with the old and new values. getRealm and getCompatibilityObjectName read from the
 * customizer rather than from their own fields. The nested SchemaHelper2 maps XML element names to
 * indices. The nested Helper maps property names to indices and hashes, diffs, updates and copies
 * the properties that are marked set.
 */
package norvora.util.security;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.StringHelper;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.management.commo.RequiredModelMBeanWrapper;
import weblogic.management.security.RealmMBean;
import weblogic.management.security.authentication.IdentityAsserterMBeanImpl;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

/**
 * Descriptor bean holding the settings of the Norvora JWT identity asserter. Each property has a
 * fixed index: 2 ProviderClassName, 3 Description, 4 Version, 5 Realm, 6 Name, 7
 * CompatibilityObjectName, 8 SupportedTypes, 9 ActiveTypes, 11 BASE64EncodingExceptions, 12
 * UseDefaultUserNameMapper. These indices must agree across the _isSet calls, _postSet calls,
 * _initializeProperty, SchemaHelper2 and Helper.
 */
public class NorvoraJWTIdentityAsserterMBeanImpl extends IdentityAsserterMBeanImpl implements Serializable, NorvoraJWTIdentityAsserterMBean {

   private String[] _ActiveTypes;
   private String[] _BASE64EncodingExceptions;
   private String _CompatibilityObjectName;
   private String _Description;
   private String _Name;
   private String _ProviderClassName;
   /**
    * Written by setRealm and reset by _initializeProperty, but getRealm returns the customizer's
    * realm rather than this field.
    */
   private RealmMBean _Realm;
   private String[] _SupportedTypes;
   private boolean _UseDefaultUserNameMapper;
   private String _Version;
   /**
    * Transient, so it is not serialized with the bean; getRealm, getCompatibilityObjectName and
    * Helper.inferSubTree all go through it.
    */
   private transient NorvoraJWTIdentityAsserterImpl _customizer;
   /**
    * Shared by all instances and created lazily on the first call to _getSchemaHelper2.
    */
   private static SchemaHelper2 _schemaHelper;

   /**
    * Steps run in a fixed order: root bean setup, then the customizer, then defaults. The
    * customizer is therefore constructed while the property fields still hold Java defaults (null
    * or false).
    */
   public NorvoraJWTIdentityAsserterMBeanImpl() {
      this._initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new NorvoraJWTIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            // Checked exceptions from the customizer constructor are wrapped unchecked; runtime
            // exceptions are rethrown unchanged.
            throw new UndeclaredThrowableException(e);
         }
      }

      this._initializeProperty(-1);
   }

   /**
    * Creates a child bean attached to parent at propertyIndex, going through the same customizer
    * and default setup as the no-argument constructor.
    */
   public NorvoraJWTIdentityAsserterMBeanImpl(DescriptorBean parent, int propertyIndex) {
      super(parent, propertyIndex);
      this._initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new NorvoraJWTIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }

      this._initializeProperty(-1);
   }

   public NorvoraJWTIdentityAsserterMBeanImpl(DescriptorBean parent, int propertyIndex, boolean isTransient) {
      super(parent, propertyIndex);
      // The transient flag is set before root initialisation and before the customizer sees this
      // bean.
      this._setTransient(isTransient);
      this._initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new NorvoraJWTIdentityAsserterImpl(new RequiredModelMBeanWrapper(this));
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }

      this._initializeProperty(-1);
   }

   public String getProviderClassName() {
      return this._ProviderClassName;
   }

   public String[] getSupportedTypes() {
      return this._SupportedTypes;
   }

   public boolean isProviderClassNameInherited() {
      return false;
   }

   public boolean isProviderClassNameSet() {
      return this._isSet(2);
   }

   public boolean isSupportedTypesInherited() {
      return false;
   }

   public boolean isSupportedTypesSet() {
      return this._isSet(8);
   }

   /**
    * Stores the value without _postSet, so no change event is raised; setDescription, setVersion
    * and setRealm behave the same way.
    */
   public void setProviderClassName(String value) throws InvalidAttributeValueException {
      this._ProviderClassName = value;
   }

   /**
    * Null becomes an empty array and the helper rejects null elements, but, unlike setActiveTypes,
    * no _postSet call follows.
    */
   public void setSupportedTypes(String[] values) throws InvalidAttributeValueException {
      if (values == null) {
         values = new String[0];
      }

      this._getHelper()._ensureNonNullElements(values);
      this._SupportedTypes = values;
   }

   public String[] getActiveTypes() {
      return this._ActiveTypes;
   }

   public String getDescription() {
      return this._Description;
   }

   public boolean isActiveTypesInherited() {
      return false;
   }

   public boolean isActiveTypesSet() {
      return this._isSet(9);
   }

   public boolean isDescriptionInherited() {
      return false;
   }

   public boolean isDescriptionSet() {
      return this._isSet(3);
   }

   public void setDescription(String value) throws InvalidAttributeValueException {
      this._Description = value;
   }

   public String getVersion() {
      return this._Version;
   }

   public boolean isVersionInherited() {
      return false;
   }

   public boolean isVersionSet() {
      return this._isSet(4);
   }

   /**
    * Null is replaced by an empty array before the element check, so the field never holds null
    * after this call. The old array is passed to _postSet(9) together with the new one.
    */
   public void setActiveTypes(String[] values) throws InvalidAttributeValueException {
      if (values == null) {
         values = new String[0];
      }

      this._getHelper()._ensureNonNullElements(values);
      String[] oldValues = this._ActiveTypes;
      this._ActiveTypes = values;
      this._postSet(9, oldValues, values);
   }

   public void setVersion(String value) throws InvalidAttributeValueException {
      this._Version = value;
   }

   /**
    * Returns the customizer's realm, so a value passed to setRealm is not what this getter
    * reports.
    */
   public RealmMBean getRealm() {
      return this._customizer.getRealm();
   }

   public boolean isRealmInherited() {
      return false;
   }

   public boolean isRealmSet() {
      return this._isSet(5);
   }

   public void setRealm(RealmMBean realm) throws InvalidAttributeValueException {
      this._Realm = realm;
   }

   public String getName() {
      return this._Name;
   }

   public boolean isNameInherited() {
      return false;
   }

   public boolean isNameSet() {
      return this._isSet(6);
   }

   /**
    * Trims surrounding whitespace before storing, so " asserter " is kept as "asserter"; null
    * passes through unchanged. The old and new values then go to _postSet(6).
    */
   public void setName(String value) throws InvalidAttributeValueException {
      if (value != null) {
         value = value.trim();
      }

      String oldValue = this._Name;
      this._Name = value;
      this._postSet(6, oldValue, value);
   }

   public String[] getBASE64EncodingExceptions() {
      return this._BASE64EncodingExceptions;
   }

   /**
    * Delegates to the customizer; setCompatibilityObjectName writes _CompatibilityObjectName,
    * which this getter does not read.
    */
   public String getCompatibilityObjectName() {
      return this._customizer.getCompatibilityObjectName();
   }

   public boolean isBASE64EncodingExceptionsInherited() {
      return false;
   }

   public boolean isBASE64EncodingExceptionsSet() {
      return this._isSet(11);
   }

   public boolean isCompatibilityObjectNameInherited() {
      return false;
   }

   public boolean isCompatibilityObjectNameSet() {
      return this._isSet(7);
   }

   /**
    * Trims like setName and raises _postSet(7) with the old and new values.
    */
   public void setCompatibilityObjectName(String value) throws InvalidAttributeValueException {
      if (value != null) {
         value = value.trim();
      }

      String oldValue = this._CompatibilityObjectName;
      this._CompatibilityObjectName = value;
      this._postSet(7, oldValue, value);
   }

   /**
    * Same null-to-empty and non-null-element handling as setActiveTypes, reporting through
    * _postSet(11).
    */
   public void setBASE64EncodingExceptions(String[] values) throws InvalidAttributeValueException {
      if (values == null) {
         values = new String[0];
      }

      this._getHelper()._ensureNonNullElements(values);
      String[] oldValues = this._BASE64EncodingExceptions;
      this._BASE64EncodingExceptions = values;
      this._postSet(11, oldValues, values);
   }

   public boolean isUseDefaultUserNameMapper() {
      return this._UseDefaultUserNameMapper;
   }

   public boolean isUseDefaultUserNameMapperInherited() {
      return false;
   }

   public boolean isUseDefaultUserNameMapperSet() {
      return this._isSet(12);
   }

   /**
    * Always calls _postSet(12), even when the new value equals the old one.
    */
   public void setUseDefaultUserNameMapper(boolean value) throws InvalidAttributeValueException {
      boolean oldValue = this._UseDefaultUserNameMapper;
      this._UseDefaultUserNameMapper = value;
      this._postSet(12, oldValue, value);
   }

   public Object _getKey() {
      return super._getKey();
   }

   public void _validate() throws IllegalArgumentException {
      super._validate();
   }

   /**
    * _initializeProperty returns true only for indices it owns (2 to 9, 11 and 12). For those, the
    * field is restored to its default and only the set flag is cleared here. Any other index, such
    * as 10, is left to the superclass.
    */
   protected void _unSet(int propertyIndex) {
      if (!this._initializeProperty(propertyIndex)) {
         super._unSet(propertyIndex);
      } else {
         this._markSet(propertyIndex, false);
      }

   }

   protected AbstractDescriptorBeanHelper _createHelper() {
      return new Helper(this);
   }

   public boolean _isAnythingSet() {
      return super._isAnythingSet();
   }

   // With -1 every property falls through to its default; otherwise only the given one is reset.
   private boolean _initializeProperty(int propertyIndex) {
      // A negative index means "all". Starting at case 9 then falls through every case down to
      // case 12's break, resetting every owned field.
      boolean single = propertyIndex > -1;
      if (!single) {
         // The case order is a fall-through chain, not a numeric order. A new property must be
         // inserted before case 12, or a full reset will skip it.
         propertyIndex = 9;
      }

      try {
         switch(propertyIndex) {
         case 9:
            this._ActiveTypes = StringHelper.split("authorization");
            // A single reset stops at its own case; for example, _initializeProperty(8) sets only
            // _SupportedTypes and returns true.
            if (single) {
               return true;
            }
         case 11:
            this._BASE64EncodingExceptions = StringHelper.split("authorization");
            if (single) {
               return true;
            }
         case 7:
            this._CompatibilityObjectName = null;
            if (single) {
               return true;
            }
         case 3:
            this._Description = "Norvora JWT Identity Assertion provider";
            if (single) {
               return true;
            }
         case 6:
            this._Name = "NorvoraJWTIdentityAsserter";
            if (single) {
               return true;
            }
         case 2:
            this._ProviderClassName = "norvora.util.security.NorvoraJWTIdentityAsserterProviderImpl";
            if (single) {
               return true;
            }
         case 5:
            this._Realm = null;
            if (single) {
               return true;
            }
         case 8:
            this._SupportedTypes = StringHelper.split("authorization");
            if (single) {
               return true;
            }
         case 4:
            this._Version = "Norvora 1.0";
            if (single) {
               return true;
            }
         case 12:
            this._UseDefaultUserNameMapper = false;
            if (single) {
               return true;
            }
            break;
         default:
            break;
         }
         // Reached only by a full reset, which returns true, or by an unowned single index such as
         // 10, which hits default and returns false.
         return !single;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // The body throws no checked exceptions, so any that did arrive would be reported as an
         // AssertionError.
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements SchemaHelper {
      /**
       * Dispatches on the name's length first, then compares exact strings. A new element must go
       * under the case for its length, and lengths 11 and 25 each hold two names. For example,
       * "name" has length 4 and maps to 6; unknown names fall back to the superclass.
       */
      public int getPropertyIndex(String elementName) {
         switch (elementName.length()) {
            case 4:
               if (elementName.equals("name")) {
                  return 6;
               }
               break;
            case 5:
               if (elementName.equals("realm")) {
                  return 5;
               }
               break;
            case 7:
               if (elementName.equals("version")) {
                  return 4;
               }
               break;
            case 11:
               if (elementName.equals("active-type")) {
                  return 9;
               }

               if (elementName.equals("description")) {
                  return 3;
               }
               break;
            case 14:
               if (elementName.equals("supported-type")) {
                  return 8;
               }
               break;
            case 19:
               if (elementName.equals("provider-class-name")) {
                  return 2;
               }
               break;
            case 25:
               if (elementName.equals("base64-encoding-exception")) {
                  return 11;
               }

               if (elementName.equals("compatibility-object-name")) {
                  return 7;
               }
               break;
            case 28:
               if (elementName.equals("use-default-user-name-mapper")) {
                  return 12;
               }
         }

         return super.getPropertyIndex(elementName);
      }

      public SchemaHelper getSchemaHelper(int propertyIndex) {
         switch (propertyIndex) {
            default:
               return super.getSchemaHelper(propertyIndex);
         }
      }

      public String getRootElementName() {
         // The root element name that this schema helper reports for the bean.
         return "curamjwt-identity-asserterm";
      }

      /**
       * Inverse of getPropertyIndex for this bean's own indices. Indices 10 and 13 to 19 are
       * listed only to fall into default and resolve through the superclass.
       */
      public String getElementName(int propertyIndex) {
         switch (propertyIndex) {
            case 2:
               return "provider-class-name";
            case 3:
               return "description";
            case 4:
               return "version";
            case 5:
               return "realm";
            case 6:
               return "name";
            case 7:
               return "compatibility-object-name";
            case 8:
               return "supported-type";
            case 9:
               return "active-type";
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            default:
               return super.getElementName(propertyIndex);
            case 11:
               return "base64-encoding-exception";
            case 12:
               return "use-default-user-name-mapper";
         }
      }

      /**
       * True exactly for 8, 9 and 11, the three indices whose fields are String arrays.
       */
      public boolean isArray(int propertyIndex) {
         switch (propertyIndex) {
            case 8:
               return true;
            case 9:
               return true;
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            default:
               return super.isArray(propertyIndex);
            case 11:
               return true;
         }
      }

      public boolean isBean(int propertyIndex) {
         switch (propertyIndex) {
            default:
               return super.isBean(propertyIndex);
         }
      }

      public SchemaHelper2() {
      }
   }

   /**
    * Keeps a typed reference to the bean so its methods can call the bean's getters and set-flag
    * checks directly.
    */
   protected static class Helper extends IdentityAsserterMBeanImpl.Helper {
      private NorvoraJWTIdentityAsserterMBeanImpl bean;

      protected Helper(NorvoraJWTIdentityAsserterMBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propertyIndex) {
         switch (propertyIndex) {
            case 2:
               return "ProviderClassName";
            case 3:
               return "Description";
            case 4:
               return "Version";
            case 5:
               return "Realm";
            case 6:
               return "Name";
            case 7:
               return "CompatibilityObjectName";
            case 8:
               return "SupportedTypes";
            case 9:
               return "ActiveTypes";
            case 10:
            default:
               return super.getPropertyName(propertyIndex);
            case 11:
               return "BASE64EncodingExceptions";
            case 12:
               return "UseDefaultUserNameMapper";
         }
      }

      /**
       * Must stay consistent with getPropertyName. Names are compared exactly and
       * case-sensitively, and unmatched names go to the superclass.
       */
      public int getPropertyIndex(String propertyName) {
         if (propertyName.equals("ActiveTypes")) {
            return 9;
         } else if (propertyName.equals("BASE64EncodingExceptions")) {
            return 11;
         } else if (propertyName.equals("CompatibilityObjectName")) {
            return 7;
         } else if (propertyName.equals("Description")) {
            return 3;
         } else if (propertyName.equals("Name")) {
            return 6;
         } else if (propertyName.equals("ProviderClassName")) {
            return 2;
         } else if (propertyName.equals("Realm")) {
            return 5;
         } else if (propertyName.equals("SupportedTypes")) {
            return 8;
         } else if (propertyName.equals("Version")) {
            return 4;
         } else {
            return propertyName.equals("UseDefaultUserNameMapper") ? 12 : super.getPropertyIndex(propertyName);
         }
      }

      /**
       * The bean has no child beans, so the iterator is built over an empty list.
       */
      public Iterator getChildren() {
         ArrayList children = new ArrayList();
         return new CombinedIterator(children);
      }

      /**
       * Builds one string from the superclass hash (added only when non-zero) and a
       * name-plus-value pair for each property marked set, then feeds its bytes into crc. Unset
       * properties contribute nothing, so a property left at its default hashes differently from
       * one explicitly set to that same value.
       */
      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buffer = new StringBuffer();
            long superHash = super.computeHashValue(crc);
            if (superHash != 0L) {
               buffer.append(String.valueOf(superHash));
            }

            if (this.bean.isActiveTypesSet()) {
               buffer.append("ActiveTypes");
               // Hashes a sorted copy, so element order does not change the hash; for example,
               // {"b","a"} contributes "ActiveTypes[a, b]".
               buffer.append(String.valueOf(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getActiveTypes()))));
            }

            if (this.bean.isBASE64EncodingExceptionsSet()) {
               buffer.append("BASE64EncodingExceptions");
               buffer.append(String.valueOf(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getBASE64EncodingExceptions()))));
            }

            if (this.bean.isCompatibilityObjectNameSet()) {
               buffer.append("CompatibilityObjectName");
               // Uses the customizer's value through the getter, not the stored field.
               buffer.append(String.valueOf(this.bean.getCompatibilityObjectName()));
            }

            if (this.bean.isDescriptionSet()) {
               buffer.append("Description");
               buffer.append(String.valueOf(this.bean.getDescription()));
            }

            if (this.bean.isNameSet()) {
               buffer.append("Name");
               buffer.append(String.valueOf(this.bean.getName()));
            }

            if (this.bean.isProviderClassNameSet()) {
               buffer.append("ProviderClassName");
               buffer.append(String.valueOf(this.bean.getProviderClassName()));
            }

            if (this.bean.isRealmSet()) {
               buffer.append("Realm");
               buffer.append(String.valueOf(this.bean.getRealm()));
            }

            if (this.bean.isSupportedTypesSet()) {
               buffer.append("SupportedTypes");
               buffer.append(String.valueOf(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getSupportedTypes()))));
            }

            if (this.bean.isVersionSet()) {
               buffer.append("Version");
               buffer.append(String.valueOf(this.bean.getVersion()));
            }

            if (this.bean.isUseDefaultUserNameMapperSet()) {
               buffer.append("UseDefaultUserNameMapper");
               buffer.append(String.valueOf(this.bean.isUseDefaultUserNameMapper()));
            }

            // getBytes uses the platform default charset, so non-ASCII values can hash differently
            // across platforms.
            crc.update(buffer.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            // Unlike applyPropertyUpdate, there is no separate RuntimeException branch, so a
            // runtime failure here also surfaces as an AssertionError.
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Compares only ActiveTypes, BASE64EncodingExceptions, CompatibilityObjectName, Name and
       * UseDefaultUserNameMapper, after the superclass's own comparison. A non-matching bean type
       * fails the cast, and that failure becomes an AssertionError.
       */
      protected void computeDiff(AbstractDescriptorBean other) {
         try {
            super.computeDiff(other);
            NorvoraJWTIdentityAsserterMBeanImpl otherBean = (NorvoraJWTIdentityAsserterMBeanImpl)other;
            this.computeDiff("ActiveTypes", this.bean.getActiveTypes(), otherBean.getActiveTypes(), false);
            this.computeDiff("BASE64EncodingExceptions", this.bean.getBASE64EncodingExceptions(), otherBean.getBASE64EncodingExceptions(), true);
            this.computeDiff("CompatibilityObjectName", this.bean.getCompatibilityObjectName(), otherBean.getCompatibilityObjectName(), false);
            this.computeDiff("Name", this.bean.getName(), otherBean.getName(), false);
            this.computeDiff("UseDefaultUserNameMapper", this.bean.isUseDefaultUserNameMapper(), otherBean.isUseDefaultUserNameMapper(), true);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Copies one changed property from the proposed bean onto the source bean.
       */
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            NorvoraJWTIdentityAsserterMBeanImpl sourceBean = (NorvoraJWTIdentityAsserterMBeanImpl)event.getSourceBean();
            NorvoraJWTIdentityAsserterMBeanImpl proposedBean = (NorvoraJWTIdentityAsserterMBeanImpl)event.getProposedBean();
            String propertyName = update.getPropertyName();
            int updateType = update.getUpdateType();
            // Derived updates are ignored entirely, with no delegation to the superclass.
            if (update.isDerivedUpdate()) {
               return;
            }

            if (propertyName.equals("ActiveTypes")) {
               sourceBean.setActiveTypes(proposedBean.getActiveTypes());
               // The value is copied first and the set flag adjusted second, so an unset update
               // ends with the property unset.
               sourceBean._conditionalUnset(update.isUnsetUpdate(), 9);
            } else if (propertyName.equals("BASE64EncodingExceptions")) {
               sourceBean.setBASE64EncodingExceptions(proposedBean.getBASE64EncodingExceptions());
               sourceBean._conditionalUnset(update.isUnsetUpdate(), 11);
            } else if (propertyName.equals("CompatibilityObjectName")) {
               // Only the set flag is adjusted here; no value is copied from the proposed bean.
               sourceBean._conditionalUnset(update.isUnsetUpdate(), 7);
            } else if (!propertyName.equals("Description")) {
               if (propertyName.equals("Name")) {
                  sourceBean.setName(proposedBean.getName());
                  sourceBean._conditionalUnset(update.isUnsetUpdate(), 6);
               } else if (!propertyName.equals("ProviderClassName") && !propertyName.equals("Realm") && !propertyName.equals("SupportedTypes") && !propertyName.equals("Version")) {
                  if (propertyName.equals("UseDefaultUserNameMapper")) {
                     sourceBean.setUseDefaultUserNameMapper(proposedBean.isUseDefaultUserNameMapper());
                     sourceBean._conditionalUnset(update.isUnsetUpdate(), 12);
                  } else {
                     super.applyPropertyUpdate(event, update);
                  }
               }
            }
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Runs the superclass copy first, then copies the four properties handled below, each only
       * when it is marked set on the source and not listed in excludeProps (a null list excludes
       * nothing).
       */
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean isTransient, List excludeProps) {
         try {
            NorvoraJWTIdentityAsserterMBeanImpl copyBean = (NorvoraJWTIdentityAsserterMBeanImpl)copy;
            super.finishCopy(copyBean, isTransient, excludeProps);
            if ((excludeProps == null || !excludeProps.contains("ActiveTypes")) && this.bean.isActiveTypesSet()) {
               String[] activeTypes = this.bean.getActiveTypes();
               // Cloning gives the copy its own array, so later changes to either bean's array do
               // not reach the other. Going through the setter also raises _postSet on the copy.
               copyBean.setActiveTypes(activeTypes == null ? null : activeTypes.clone());
            }

            if ((excludeProps == null || !excludeProps.contains("BASE64EncodingExceptions")) && this.bean.isBASE64EncodingExceptionsSet()) {
               String[] encodingExceptions = this.bean.getBASE64EncodingExceptions();
               copyBean.setBASE64EncodingExceptions(encodingExceptions == null ? null : encodingExceptions.clone());
            }

            if ((excludeProps == null || !excludeProps.contains("Name")) && this.bean.isNameSet()) {
               // setName trims again, which leaves an already-trimmed value unchanged.
               copyBean.setName(this.bean.getName());
            }

            if ((excludeProps == null || !excludeProps.contains("UseDefaultUserNameMapper")) && this.bean.isUseDefaultUserNameMapperSet()) {
               copyBean.setUseDefaultUserNameMapper(this.bean.isUseDefaultUserNameMapper());
            }

            return copyBean;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * After the superclass walk, also visits the realm obtained from the customizer.
       */
      protected void inferSubTree(Class clazz, Object annotation) {
         super.inferSubTree(clazz, annotation);
         this.inferSubTree(this.bean.getRealm(), clazz, annotation);
      }
   }

   /**
    * Returns null; element names are resolved through _getSchemaHelper2 instead.
    */
   public Munger.SchemaHelper _getSchemaHelper() {
      return null;
   }

   /**
    * Looks up the element name through the shared SchemaHelper2.
    */
   public String _getElementName(int propertyIndex) {
      return this._getSchemaHelper2().getElementName(propertyIndex);
   }

   /**
    * XML namespace used for this bean's elements.
    */
   protected String getTargetNamespace() {
      return "http://xmlns.oracle.com/weblogic/security/extension";
   }

   public SchemaHelper _getSchemaHelper2() {
      if (_schemaHelper == null) {
         _schemaHelper = new SchemaHelper2();
      }
      return _schemaHelper;
   }

   /**
    * Name of the MBean interface that this bean implements.
    */
   public String wls_getInterfaceClassName() {
      return "norvora.util.security.NorvoraJWTIdentityAsserterMBean";
   }
}
