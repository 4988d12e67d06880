/*
 * Stand-in for WebLogic Server's weblogic.management.security.authentication.AuthenticatorMBeanImpl,
 * written from its callers in this project. WebLogic provides the real type where the providers
 * run. It keeps WebLogic's ControlFlag attribute, at property index 10.
 */
package weblogic.management.security.authentication;

import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;

/**
 * Bean base of an authenticator MBean: holds the JAAS control flag.
 */
public abstract class AuthenticatorMBeanImpl extends AbstractDescriptorBean {

  private static final long serialVersionUID = 1L;

  private static final int kControlFlag = 10;

  private static final String kControlFlagName = "ControlFlag"; //$NON-NLS-1$

  private static final String kDefaultControlFlag = "REQUIRED"; //$NON-NLS-1$

  private String controlFlag = kDefaultControlFlag;

  /**
   * Create a root bean.
   */
  public AuthenticatorMBeanImpl() {
    super();
  }

  /**
   * @return The JAAS control flag, REQUIRED by default.
   */
  public String getControlFlag() {
    return controlFlag;
  }

  /**
   * @param value
   *          The JAAS control flag.
   */
  public void setControlFlag(final String value) {
    final String oldValue = controlFlag;
    controlFlag = value;
    _postSet(kControlFlag, oldValue, value);
  }

  /**
   * @return Whether the control flag has been set.
   */
  public boolean isControlFlagSet() {
    return _isSet(kControlFlag);
  }

  @Override
  protected void _unSet(final int propertyIndex) {
    if (propertyIndex == kControlFlag) {
      controlFlag = kDefaultControlFlag;
    }
    super._unSet(propertyIndex);
  }

  /**
   * The helper of an authenticator bean: names, hashes, diffs, updates and copies ControlFlag.
   */
  protected static class Helper extends AbstractDescriptorBeanHelper {

    private final AuthenticatorMBeanImpl bean;

    /**
     * @param bean
     *          The bean helped.
     */
    protected Helper(final AuthenticatorMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    @Override
    public String getPropertyName(final int propertyIndex) {
      return propertyIndex == kControlFlag ? kControlFlagName
        : super.getPropertyName(propertyIndex);
    }

    @Override
    public int getPropertyIndex(final String propertyName) {
      return kControlFlagName.equals(propertyName) ? kControlFlag
        : super.getPropertyIndex(propertyName);
    }

    @Override
    protected long computeHashValue(final CRC32 crc) {
      if (!bean.isControlFlagSet()) {
        return super.computeHashValue(crc);
      }
      crc.update((kControlFlagName + bean.getControlFlag()).getBytes());
      return crc.getValue();
    }

    @Override
    protected void computeDiff(final AbstractDescriptorBean other) {
      super.computeDiff(other);
      computeDiff(kControlFlagName, bean.getControlFlag(),
        ((AuthenticatorMBeanImpl) other).getControlFlag(), false);
    }

    @Override
    protected void applyPropertyUpdate(final BeanUpdateEvent event,
      final BeanUpdateEvent.PropertyUpdate update) {
      if (!kControlFlagName.equals(update.getPropertyName())) {
        super.applyPropertyUpdate(event, update);
        return;
      }
      final AuthenticatorMBeanImpl source =
        (AuthenticatorMBeanImpl) event.getSourceBean();
      source.setControlFlag(
        ((AuthenticatorMBeanImpl) event.getProposedBean()).getControlFlag());
      source._conditionalUnset(update.isUnsetUpdate(), kControlFlag);
    }

    @Override
    protected AbstractDescriptorBean finishCopy(
      final AbstractDescriptorBean copy, final boolean isTransient,
      final List excludeProps) {
      if ((excludeProps == null || !excludeProps.contains(kControlFlagName))
        && bean.isControlFlagSet()) {
        ((AuthenticatorMBeanImpl) copy).setControlFlag(bean.getControlFlag());
      }
      return super.finishCopy(copy, isTransient, excludeProps);
    }
  }
}
