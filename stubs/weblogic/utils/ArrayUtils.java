/*
 * Stand-in for WebLogic Server's weblogic.utils.ArrayUtils, written from its callers in this
 * project. WebLogic provides the real type where the providers run.
 */
package weblogic.utils;

import java.util.Arrays;

/**
 * Array helpers.
 */
public final class ArrayUtils {

  private ArrayUtils() {
  }

  /**
   * @param <T>
   *          The element type.
   * @param values
   *          An array, or null.
   * @return A sorted copy, or null.
   */
  public static <T extends Comparable<? super T>> T[] copyAndSort(
    final T[] values) {
    if (values == null) {
      return null;
    }
    final T[] copy = values.clone();
    Arrays.sort(copy);
    return copy;
  }
}
