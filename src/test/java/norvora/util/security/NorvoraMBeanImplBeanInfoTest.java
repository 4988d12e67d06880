/*
 * Tests the BeanInfo classes of both providers' settings beans. It checks the default each
 * property descriptor carries under "default" and which properties have setters. For the asserter
 * it also checks its two constructor arguments: true as the first leaves every descriptor without
 * a setter, and the second, a server version string, decides whether BASE64EncodingExceptions is
 * described. properties indexes descriptors by name so that tests can pick them out.
 */
package norvora.util.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The attribute descriptions of both providers' beans.
 */
class NorvoraMBeanImplBeanInfoTest {

  private static Map<String, PropertyDescriptor> properties(
    final BeanInfo info) {
    final Map<String, PropertyDescriptor> map =
      new HashMap<String, PropertyDescriptor>();
    // Keyed by descriptor name; if a name appeared twice, the later descriptor would replace the
    // earlier one.
    for (final PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
      map.put(descriptor.getName(), descriptor);
    }
    return map;
  }

  @Test
  void asserterDescriptorsHoldDefaultsAndNoSettersWhenReadOnly()
    throws Exception {
    final Map<String, PropertyDescriptor> writable =
      properties(new NorvoraJWTIdentityAsserterMBeanImplBeanInfo());
    assertArrayEquals(new String[] {"authorization"},
      (String[]) writable.get("ActiveTypes").getValue("default"));
    assertEquals("Norvora 1.0", writable.get("Version").getValue("default"));
    assertEquals(Boolean.FALSE,
      writable.get("UseDefaultUserNameMapper").getValue("default"));
    assertNotNull(writable.get("ActiveTypes").getWriteMethod());
    // Name is described without a setter, so tools that go by this BeanInfo treat it as read-only.
    assertNull(writable.get("Name").getWriteMethod());

    for (final PropertyDescriptor descriptor : properties(
      new NorvoraJWTIdentityAsserterMBeanImplBeanInfo(true, null)).values()) {
      assertNull(descriptor.getWriteMethod(), descriptor.getName());
    }
  }

  @Test
  void base64EncodingExceptionsOnlyFromVersion12210() throws Exception {
    // 12.1.3.0.0 lacks the property, while 12.2.1.0.0 and the shorter 14.1.1 both have it, so the
    // version comparison must cope with strings of differing length.
    assertFalse(properties(new NorvoraJWTIdentityAsserterMBeanImplBeanInfo(
      false, "12.1.3.0.0")).containsKey("BASE64EncodingExceptions"));
    assertTrue(properties(new NorvoraJWTIdentityAsserterMBeanImplBeanInfo(
      false, "12.2.1.0.0")).containsKey("BASE64EncodingExceptions"));
    assertTrue(properties(new NorvoraJWTIdentityAsserterMBeanImplBeanInfo(
      false, "14.1.1")).containsKey("BASE64EncodingExceptions"));
  }

  @Test
  void authenticatorDescriptorsHoldDefaultsAndReadOnlyAttributes()
    throws Exception {
    final Map<String, PropertyDescriptor> map =
      properties(new NorvoraAuthenticatorMBeanImplBeanInfo());
    assertEquals("SYSTEM", map.get("RunAsUser").getValue("default"));
    // The default delimiter is a single space, which is why "bob alice" names two users in the
    // provider tests.
    assertEquals(" ", map.get("ExcludeUsernamesDelimiter").getValue("default"));
    assertEquals(Boolean.FALSE, map.get("LoginTrace").getValue("default"));
    assertEquals("REQUIRED", map.get("ControlFlag").getValue("default"));
    assertEquals("Norvora 2", map.get("Version").getValue("default"));
    // These five are read-only, while AdminUsername and ControlFlag below keep their setters.
    for (final String name : new String[] {"Description", "Name",
      "ProviderClassName", "Realm", "Version"}) {
      assertNull(map.get(name).getWriteMethod(), name);
    }
    assertNotNull(map.get("AdminUsername").getWriteMethod());
    assertNotNull(map.get("ControlFlag").getWriteMethod());
  }
}
