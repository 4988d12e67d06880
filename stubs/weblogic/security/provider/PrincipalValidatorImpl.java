/*
 * Stand-in for WebLogic Server's weblogic.security.provider.PrincipalValidatorImpl, written from its
 * callers in this project. WebLogic provides the real type where the providers run; it also signs
 * principals, which is not modelled here.
 */
package weblogic.security.provider;

import java.security.Principal;

import weblogic.security.principal.WLSUserImpl;
import weblogic.security.spi.PrincipalValidator;

/**
 * Accepts WebLogic's own user principals.
 */
public class PrincipalValidatorImpl implements PrincipalValidator {

  /**
   * {@inheritDoc}
   */
  public boolean validate(final Principal principal) {
    return principal instanceof WLSUserImpl && principal.getName() != null
      && !principal.getName().isEmpty();
  }
}
