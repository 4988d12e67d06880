/*
 * Stand-in for WebLogic Server's weblogic.management.internal.mbean.BeanInfoHelper, written from
 * its callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.internal.mbean;

/**
 * Helpers of the generated BeanInfo classes.
 */
public final class BeanInfoHelper {

  private BeanInfoHelper() {
  }

  /**
   * @param values
   *          The values.
   * @return The values as an array, for a default.
   */
  public static String[] stringArray(final String... values) {
    return values;
  }

  /**
   * Whether an attribute belongs to a target version: the target is at or after the version that
   * brought the attribute and before the one that removed it. No target means the newest.
   *
   * @param since
   *          The version that brought the attribute, or null.
   * @param removed
   *          The version that removed it, or null.
   * @param targetVersion
   *          The dotted target version, or null.
   * @return Whether the attribute is described for that target.
   */
  public static boolean isVersionCompliant(final String since,
    final String removed, final String targetVersion) {
    if (targetVersion == null) {
      return removed == null;
    }
    return (since == null || compare(targetVersion, since) >= 0)
      && (removed == null || compare(targetVersion, removed) < 0);
  }

  private static int compare(final String a, final String b) {
    final String[] left = a.split("\\."); //$NON-NLS-1$
    final String[] right = b.split("\\."); //$NON-NLS-1$
    for (int i = 0; i < Math.max(left.length, right.length); i++) {
      final int l = i < left.length ? Integer.parseInt(left[i]) : 0;
      final int r = i < right.length ? Integer.parseInt(right[i]) : 0;
      if (l != r) {
        return Integer.compare(l, r);
      }
    }
    return 0;
  }
}
