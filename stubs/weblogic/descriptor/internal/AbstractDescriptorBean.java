/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.AbstractDescriptorBean, written from
 * its callers in this project. WebLogic provides the real type where the providers run. It keeps a
 * set flag per property index, and offers the calls that WebLogic itself makes on a bean (hash,
 * copy, diff and update), each running the bean's own helper.
 */
package weblogic.descriptor.internal;

import java.io.Serializable;
import java.util.BitSet;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;

/**
 * Base of the generated configuration beans.
 */
public abstract class AbstractDescriptorBean implements DescriptorBean,
  Serializable {

  private static final long serialVersionUID = 1L;

  private final DescriptorBean parentBean;

  private final BitSet setProperties = new BitSet();

  private transient AbstractDescriptorBeanHelper helper;

  /**
   * Create a root bean.
   */
  protected AbstractDescriptorBean() {
    this(null, -1);
  }

  /**
   * Create a bean held by another.
   *
   * @param parent
   *          The bean that holds this one.
   * @param propertyIndex
   *          The parent's property that holds this bean.
   */
  protected AbstractDescriptorBean(final DescriptorBean parent,
    final int propertyIndex) {
    parentBean = parent;
  }

  /**
   * {@inheritDoc}
   */
  public DescriptorBean getParentBean() {
    return parentBean;
  }

  /**
   * WebLogic's descriptor (the XML document behind the tree) is not modelled here.
   *
   * @return null.
   */
  protected Object getDescriptor() {
    return null;
  }

  /**
   * WebLogic's descriptor is not modelled here, so there is nothing to initialise.
   *
   * @param descriptor
   *          The descriptor.
   */
  protected void _initializeRootBean(final Object descriptor) {
  }

  /**
   * WebLogic's saved configuration is not modelled here, so the flag is not kept.
   *
   * @param value
   *          Whether this bean is kept out of the saved configuration.
   */
  protected void _setTransient(final boolean value) {
  }

  /**
   * @return null: a bean has no key of its own here.
   */
  public Object _getKey() {
    return null;
  }

  /**
   * Nothing is validated beyond what the setters check.
   */
  public void _validate() throws IllegalArgumentException {
  }

  /**
   * @return The bean's helper, created on first use.
   */
  public AbstractDescriptorBeanHelper _getHelper() {
    if (helper == null) {
      helper = _createHelper();
    }
    return helper;
  }

  /**
   * @return A new helper for this bean.
   */
  protected abstract AbstractDescriptorBeanHelper _createHelper();

  /**
   * @param propertyIndex
   *          A property index.
   * @return Whether the property has been set.
   */
  protected boolean _isSet(final int propertyIndex) {
    return setProperties.get(propertyIndex);
  }

  /**
   * @param propertyIndex
   *          A property index.
   * @param value
   *          Whether the property counts as set.
   */
  protected void _markSet(final int propertyIndex, final boolean value) {
    setProperties.set(propertyIndex, value);
  }

  /**
   * Called by a setter once it has stored a value: the property is now set.
   *
   * @param propertyIndex
   *          A property index.
   * @param oldValue
   *          The value before.
   * @param newValue
   *          The value now.
   */
  protected void _postSet(final int propertyIndex, final Object oldValue,
    final Object newValue) {
    _markSet(propertyIndex, true);
  }

  /**
   * Unset a property that no subclass knows: only its set flag is cleared.
   *
   * @param propertyIndex
   *          A property index.
   */
  protected void _unSet(final int propertyIndex) {
    _markSet(propertyIndex, false);
  }

  /**
   * @param unset
   *          Whether to unset.
   * @param propertyIndex
   *          A property index.
   */
  protected void _conditionalUnset(final boolean unset, final int propertyIndex) {
    if (unset) {
      _unSet(propertyIndex);
    }
  }

  /**
   * @return Whether any property has been set.
   */
  public boolean _isAnythingSet() {
    return !setProperties.isEmpty();
  }

  /**
   * WebLogic's call: the CRC hash of the set properties.
   *
   * @return The hash.
   */
  public long _computeHashValue() {
    return _getHelper().computeHashValue(new CRC32());
  }

  /**
   * WebLogic's call: a new bean of the same class holding this bean's set properties.
   *
   * @param copyIsTransient
   *          Whether the copy is kept out of the saved configuration.
   * @param excludeProps
   *          Names of properties not to copy, or null.
   * @return The copy.
   */
  public AbstractDescriptorBean _createCopy(final boolean copyIsTransient,
    final List<String> excludeProps) {
    final AbstractDescriptorBean copy;
    try {
      copy = getClass().getDeclaredConstructor().newInstance();
    } catch (final ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    copy._setTransient(copyIsTransient);
    return _getHelper().finishCopy(copy, copyIsTransient, excludeProps);
  }

  /**
   * WebLogic's call: the properties in which a proposed bean differs from this one.
   *
   * @param proposed
   *          The proposed bean, of the same class.
   * @return The event listing the differences.
   */
  public BeanUpdateEvent _computeDiff(final AbstractDescriptorBean proposed) {
    return _getHelper().diff(proposed);
  }

  /**
   * WebLogic's call: apply each update of an event computed for this bean.
   *
   * @param event
   *          The event.
   */
  public void _applyUpdate(final BeanUpdateEvent event) {
    for (final BeanUpdateEvent.PropertyUpdate update : event.getUpdateList()) {
      _getHelper().applyPropertyUpdate(event, update);
    }
  }
}
