/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.AbstractSchemaHelper2, written from
 * its callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.descriptor.internal;

/**
 * The answers of a schema helper for the names and indices that a bean does not define.
 */
public abstract class AbstractSchemaHelper2 {

  /**
   * @param elementName
   *          A schema element name.
   * @return -1: the name is not known.
   */
  public int getPropertyIndex(final String elementName) {
    return -1;
  }

  /**
   * @param propertyIndex
   *          A property index.
   * @return null: no child schema.
   */
  public SchemaHelper getSchemaHelper(final int propertyIndex) {
    return null;
  }

  /**
   * @param propertyIndex
   *          A property index.
   * @return null: the index is not known.
   */
  public String getElementName(final int propertyIndex) {
    return null;
  }

  /**
   * @param propertyIndex
   *          A property index.
   * @return false: not an array.
   */
  public boolean isArray(final int propertyIndex) {
    return false;
  }

  /**
   * @param propertyIndex
   *          A property index.
   * @return false: not a child bean.
   */
  public boolean isBean(final int propertyIndex) {
    return false;
  }
}
