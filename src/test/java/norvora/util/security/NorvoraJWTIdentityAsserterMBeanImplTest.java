/*
 * Tests the JWT asserter's settings bean through the calls WebLogic makes: defaults, setters,
 * unsetting by index, hashing, copying and diffs. Properties are reached both by name and by fixed
 * index. The indices used here must therefore stay in step with the bean's helper tables: 6 for
 * Name, 9 for ActiveTypes, 7 for compatibility-object-name, 11 for the base64 element and 12 for
 * UseDefaultUserNameMapper.
 */
package norvora.util.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The JWT asserter's settings bean, through the calls that WebLogic makes on it.
 */
class NorvoraJWTIdentityAsserterMBeanImplTest {

  /**
   * The default value of all three type arrays; assertArrayEquals compares contents, not array
   * identity.
   */
  private static final String[] kAuthorization = {"authorization"};

  @Test
  void defaults() {
    final NorvoraJWTIdentityAsserterMBeanImpl bean =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    assertArrayEquals(kAuthorization, bean.getActiveTypes());
    assertArrayEquals(kAuthorization, bean.getBASE64EncodingExceptions());
    assertArrayEquals(kAuthorization, bean.getSupportedTypes());
    assertEquals("Norvora JWT Identity Assertion provider",
      bean.getDescription());
    assertEquals("NorvoraJWTIdentityAsserter", bean.getName());
    assertEquals("norvora.util.security.NorvoraJWTIdentityAsserterProviderImpl",
      bean.getProviderClassName());
    assertEquals("Norvora 1.0", bean.getVersion());
    assertFalse(bean.isUseDefaultUserNameMapper());
    assertNull(bean.getRealm());
    assertEquals("Security:Name=NorvoraJWTIdentityAsserter",
      bean.getCompatibilityObjectName());
    // A new bean reports nothing as set, even though its getters return values, because defaults
    // do not count as set values.
    assertFalse(bean._isAnythingSet());
  }

  @Test
  void settersTrimNamesRefuseNullElementsAndUnsetRestoresTheDefault()
    throws Exception {
    final NorvoraJWTIdentityAsserterMBeanImpl bean =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    // setName trims the surrounding spaces, so "  asserter " is stored as "asserter".
    bean.setName("  asserter ");
    assertEquals("asserter", bean.getName());
    assertThrows(IllegalArgumentException.class,
      () -> bean.setActiveTypes(new String[] {"a", null}));
    bean.setActiveTypes(new String[] {"cookie"});
    // Index 9 is ActiveTypes; unsetting it restores the default array and clears its set flag.
    bean._unSet(9);
    assertArrayEquals(kAuthorization, bean.getActiveTypes());
    assertFalse(bean.isActiveTypesSet());
  }

  @Test
  void elementAndPropertyNamesByIndex() {
    final NorvoraJWTIdentityAsserterMBeanImpl bean =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    // Element names use the hyphenated forms and helper names use the bean property forms; both
    // map to the same indices.
    assertEquals("base64-encoding-exception", bean._getElementName(11));
    assertEquals(7, bean._getSchemaHelper2()
      .getPropertyIndex("compatibility-object-name"));
    assertEquals("UseDefaultUserNameMapper",
      bean._getHelper().getPropertyName(12));
    assertEquals(9, bean._getHelper().getPropertyIndex("ActiveTypes"));
  }

  @Test
  void hashIgnoresArrayOrderAndUnsetProperties() throws Exception {
    final NorvoraJWTIdentityAsserterMBeanImpl ab =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    ab.setActiveTypes(new String[] {"a", "b"});
    final NorvoraJWTIdentityAsserterMBeanImpl ba =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    ba.setActiveTypes(new String[] {"b", "a"});
    // The hash must ignore element order, so {a, b} and {b, a} hash alike.
    assertEquals(ab._computeHashValue(), ba._computeHashValue());
    final NorvoraJWTIdentityAsserterMBeanImpl unset =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    unset.setName("other");
    // Index 6 is Name. Unsetting it after setName must give the same hash as a new bean, so an
    // unset property does not count. The next assertion ensures that ActiveTypes does count.
    unset._unSet(6);
    assertEquals(new NorvoraJWTIdentityAsserterMBeanImpl()._computeHashValue(),
      unset._computeHashValue());
    assertNotEquals(ab._computeHashValue(), unset._computeHashValue());
  }

  @Test
  void copyAndAppliedDiffCarryActiveTypesAndName() throws Exception {
    final NorvoraJWTIdentityAsserterMBeanImpl bean =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    bean.setActiveTypes(new String[] {"cookie"});
    bean.setName("asserter");
    final NorvoraJWTIdentityAsserterMBeanImpl copy =
      (NorvoraJWTIdentityAsserterMBeanImpl) bean._createCopy(false, null);
    assertArrayEquals(new String[] {"cookie"}, copy.getActiveTypes());
    assertEquals("asserter", copy.getName());

    final NorvoraJWTIdentityAsserterMBeanImpl target =
      new NorvoraJWTIdentityAsserterMBeanImpl();
    target._applyUpdate(target._computeDiff(bean));
    assertArrayEquals(new String[] {"cookie"}, target.getActiveTypes());
    assertEquals("asserter", target.getName());
    assertEquals(bean._computeHashValue(), target._computeHashValue());

    // A diff against a new bean unsets ActiveTypes and Name, restoring the default array and
    // leaving nothing set.
    bean._applyUpdate(bean._computeDiff(
      new NorvoraJWTIdentityAsserterMBeanImpl()));
    assertArrayEquals(kAuthorization, bean.getActiveTypes());
    assertFalse(bean._isAnythingSet());
  }
}
