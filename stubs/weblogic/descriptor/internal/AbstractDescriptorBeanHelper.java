/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.AbstractDescriptorBeanHelper,
 * written from its callers in this project. WebLogic provides the real type where the providers
 * run.
 */
package weblogic.descriptor.internal;

import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;

/**
 * A bean's helper: names, hash, diff, update and copy. Each bean class's Helper adds its own
 * properties and hands the rest to this one.
 */
public abstract class AbstractDescriptorBeanHelper {

  private final AbstractDescriptorBean bean;

  private BeanUpdateEvent event;

  /**
   * @param bean
   *          The bean helped.
   */
  public AbstractDescriptorBeanHelper(final AbstractDescriptorBean bean) {
    this.bean = bean;
  }

  /**
   * @param values
   *          An array value.
   * @throws IllegalArgumentException
   *           If the array holds a null.
   */
  public void _ensureNonNullElements(final Object[] values) {
    for (final Object value : values) {
      if (value == null) {
        throw new IllegalArgumentException("An array element is null."); //$NON-NLS-1$
      }
    }
  }

  /**
   * @param propertyIndex
   *          A property index.
   * @return null: no property has this index.
   */
  public String getPropertyName(final int propertyIndex) {
    return null;
  }

  /**
   * @param propertyName
   *          A property name.
   * @return -1: no property has this name.
   */
  public int getPropertyIndex(final String propertyName) {
    return -1;
  }

  /**
   * @param crc
   *          The checksum.
   * @return 0: no property here.
   */
  protected long computeHashValue(final CRC32 crc) {
    return 0L;
  }

  /**
   * @param other
   *          The proposed bean: no property here.
   */
  protected void computeDiff(final AbstractDescriptorBean other) {
  }

  /**
   * Add an update to the event being computed when a property's value differs, or when the
   * proposed bean leaves unset a property that the helped bean has set. WebLogic's restart rule for
   * properties that are not dynamic is not modelled.
   *
   * @param propertyName
   *          The property's name.
   * @param value
   *          The helped bean's value.
   * @param proposedValue
   *          The proposed bean's value.
   * @param dynamic
   *          Whether the change takes effect without a restart.
   */
  protected void computeDiff(final String propertyName, final Object value,
    final Object proposedValue, final boolean dynamic) {
    final int index = getPropertyIndex(propertyName);
    final AbstractDescriptorBean proposed =
      (AbstractDescriptorBean) event.getProposedBean();
    final boolean unset = bean._isSet(index) && !proposed._isSet(index);
    if (unset || !Objects.deepEquals(value, proposedValue)) {
      event.addUpdate(new BeanUpdateEvent.PropertyUpdate(propertyName, unset));
    }
  }

  BeanUpdateEvent diff(final AbstractDescriptorBean proposed) {
    event = new BeanUpdateEvent(bean, proposed);
    try {
      computeDiff(proposed);
      return event;
    } finally {
      event = null;
    }
  }

  /**
   * @param updateEvent
   *          The event.
   * @param update
   *          An update of a property unknown to every helper: ignored.
   */
  protected void applyPropertyUpdate(final BeanUpdateEvent updateEvent,
    final BeanUpdateEvent.PropertyUpdate update) {
  }

  /**
   * @param copy
   *          The new bean.
   * @param isTransient
   *          Whether the copy is transient.
   * @param excludeProps
   *          Names not to copy, or null.
   * @return The copy: no property here.
   */
  protected AbstractDescriptorBean finishCopy(final AbstractDescriptorBean copy,
    final boolean isTransient, final List excludeProps) {
    return copy;
  }

  /**
   * WebLogic's annotation inference is not modelled.
   *
   * @param clazz
   *          The annotation class.
   * @param annotation
   *          The annotation.
   */
  protected void inferSubTree(final Class clazz, final Object annotation) {
  }

  /**
   * WebLogic's annotation inference is not modelled.
   *
   * @param child
   *          A bean reached from this one.
   * @param clazz
   *          The annotation class.
   * @param annotation
   *          The annotation.
   */
  protected void inferSubTree(final Object child, final Class clazz,
    final Object annotation) {
  }
}
