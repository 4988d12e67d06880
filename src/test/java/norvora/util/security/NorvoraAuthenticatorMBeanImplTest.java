/*
 * Tests the authenticator's settings bean. Every property in its BeanInfo must start at the
 * descriptor's "default" value and, where writable, read back what was set. Copying, diffing and
 * applying a diff carry the settings to another bean, and a diff against a new bean brings
 * everything back to its default.
 */
package norvora.util.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.beans.PropertyDescriptor;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The authenticator's settings bean, against its BeanInfo and through WebLogic's calls.
 */
class NorvoraAuthenticatorMBeanImplTest {

  @Test
  void eachAttributeHasTheBeanInfoDefaultAndItsSetterWorks() throws Exception {
    final NorvoraAuthenticatorMBeanImpl bean =
      new NorvoraAuthenticatorMBeanImpl();
    for (final PropertyDescriptor descriptor
      : new NorvoraAuthenticatorMBeanImplBeanInfo().getPropertyDescriptors()) {
      final Object value = descriptor.getReadMethod().invoke(bean);
      assertEquals(descriptor.getValue("default"), value, descriptor.getName());
      if (descriptor.getWriteMethod() != null) {
        // Only Boolean and String properties are expected here; any non-Boolean writable property
        // is given "x".
        final Object other = value instanceof Boolean ? Boolean.TRUE : "x";
        descriptor.getWriteMethod().invoke(bean, other);
        assertEquals(other, descriptor.getReadMethod().invoke(bean));
      }
    }
    assertNull(bean.getRealm());
  }

  @Test
  void copyDiffAndUnsetCarryTheSettings() throws Exception {
    final NorvoraAuthenticatorMBeanImpl bean =
      new NorvoraAuthenticatorMBeanImpl();
    bean.setRunAsUser("batch");
    bean.setLoginTrace(true);
    bean.setControlFlag("SUFFICIENT");
    final NorvoraAuthenticatorMBeanImpl copy = (NorvoraAuthenticatorMBeanImpl)
      bean._createCopy(false, List.of("LoginTrace"));
    assertEquals("batch", copy.getRunAsUser());
    assertEquals("SUFFICIENT", copy.getControlFlag());
    assertEquals(Boolean.FALSE, copy.getLoginTrace());

    final NorvoraAuthenticatorMBeanImpl target =
      new NorvoraAuthenticatorMBeanImpl();
    target._applyUpdate(target._computeDiff(bean));
    assertEquals(bean._computeHashValue(), target._computeHashValue());
    assertEquals("batch", target.getRunAsUser());

    // A diff against a new bean proposes unsetting each set property; applying it restores the
    // defaults and leaves nothing marked as set.
    target._applyUpdate(target._computeDiff(
      new NorvoraAuthenticatorMBeanImpl()));
    assertEquals("SYSTEM", target.getRunAsUser());
    assertEquals("REQUIRED", target.getControlFlag());
    assertFalse(target._isAnythingSet());
  }
}
