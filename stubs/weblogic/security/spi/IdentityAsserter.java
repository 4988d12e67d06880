/*
 * Stand-in for WebLogic Server's weblogic.security.spi.IdentityAsserter, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.security.spi;

import javax.security.auth.callback.CallbackHandler;

/**
 * Turns a token into the identity it asserts.
 */
public interface IdentityAsserter {

  /**
   * @param type
   *          The token type, one of the asserter's active types.
   * @param token
   *          The token.
   * @return A handler that answers the asserted user's name to the login modules.
   * @throws IdentityAssertionException
   *           The token is refused.
   */
  CallbackHandler assertIdentity(String type, Object token)
    throws IdentityAssertionException;
}
