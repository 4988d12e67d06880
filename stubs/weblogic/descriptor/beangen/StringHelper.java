/*
 * Stand-in for WebLogic Server's weblogic.descriptor.beangen.StringHelper, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.descriptor.beangen;

/**
 * String helpers used for bean defaults.
 */
public final class StringHelper {

  private StringHelper() {
  }

  /**
   * Split a comma separated default into its trimmed values.
   *
   * @param value
   *          The default, for instance "authorization".
   * @return The values; none for a blank default.
   */
  public static String[] split(final String value) {
    if (value == null || value.trim().isEmpty()) {
      return new String[0];
    }
    return value.trim().split("\\s*,\\s*"); //$NON-NLS-1$
  }
}
