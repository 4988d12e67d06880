/*
 * Stand-in for WebLogic Server's weblogic.security.spi.PrincipalValidator, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.security.spi;

import java.security.Principal;

/**
 * Checks the principals that a provider's login module adds.
 */
public interface PrincipalValidator {

  /**
   * @param principal
   *          A principal.
   * @return Whether it is one of the provider's principals.
   */
  boolean validate(Principal principal);
}
