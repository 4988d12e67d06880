/*
 * Stand-in for WebLogic Server's weblogic.security.spi.IdentityAssertionException, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.security.spi;

/**
 * An identity asserter refused a token.
 */
public class IdentityAssertionException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message
   *          Why the token was refused.
   */
  public IdentityAssertionException(final String message) {
    super(message);
  }
}
