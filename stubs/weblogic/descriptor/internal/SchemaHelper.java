/*
 * Stand-in for WebLogic Server's weblogic.descriptor.internal.SchemaHelper, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.descriptor.internal;

/**
 * Maps a bean's schema element names to its property indices.
 */
public interface SchemaHelper {

  /**
   * @param elementName
   *          A schema element name.
   * @return The property index, or -1 for an unknown name.
   */
  int getPropertyIndex(String elementName);

  /**
   * @param propertyIndex
   *          A property index.
   * @return The schema element name, or null for an unknown index.
   */
  String getElementName(int propertyIndex);
}
