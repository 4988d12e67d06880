/*
 * Stand-in for WebLogic Server's weblogic.descriptor.BeanUpdateEvent, written from its callers in
 * this project. WebLogic provides the real type where the providers run.
 */
package weblogic.descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The differences between a bean and a proposed bean, as a list of property updates.
 */
public class BeanUpdateEvent {

  /**
   * The update type of a changed property.
   */
  public static final int CHANGE = 1;

  private final DescriptorBean sourceBean;

  private final DescriptorBean proposedBean;

  private final List<PropertyUpdate> updates = new ArrayList<PropertyUpdate>();

  /**
   * Create an event without updates.
   *
   * @param sourceBean
   *          The bean that the updates apply to.
   * @param proposedBean
   *          The bean holding the proposed values.
   */
  public BeanUpdateEvent(final DescriptorBean sourceBean,
    final DescriptorBean proposedBean) {
    this.sourceBean = sourceBean;
    this.proposedBean = proposedBean;
  }

  /**
   * @return The bean that the updates apply to.
   */
  public DescriptorBean getSourceBean() {
    return sourceBean;
  }

  /**
   * @return The bean holding the proposed values.
   */
  public DescriptorBean getProposedBean() {
    return proposedBean;
  }

  /**
   * @return The updates, in the order they were found.
   */
  public List<PropertyUpdate> getUpdateList() {
    return updates;
  }

  /**
   * Add an update to the event.
   *
   * @param update
   *          The update.
   */
  public void addUpdate(final PropertyUpdate update) {
    updates.add(update);
  }

  /**
   * One property that differs between the source and the proposed bean.
   */
  public static class PropertyUpdate {

    private final String propertyName;

    private final boolean unsetUpdate;

    /**
     * Create a direct change of a property.
     *
     * @param propertyName
     *          The property's name.
     * @param unsetUpdate
     *          Whether the proposed bean leaves the property unset.
     */
    public PropertyUpdate(final String propertyName,
      final boolean unsetUpdate) {
      this.propertyName = propertyName;
      this.unsetUpdate = unsetUpdate;
    }

    /**
     * @return The property's name.
     */
    public String getPropertyName() {
      return propertyName;
    }

    /**
     * @return The update type; every update found here is a {@link BeanUpdateEvent#CHANGE}.
     */
    public int getUpdateType() {
      return CHANGE;
    }

    /**
     * @return False: every update found here is a direct one.
     */
    public boolean isDerivedUpdate() {
      return false;
    }

    /**
     * @return Whether the proposed bean leaves the property unset.
     */
    public boolean isUnsetUpdate() {
      return unsetUpdate;
    }
  }
}
