/*
 * Stand-in for WebLogic Server's weblogic.security.principal.WLSUserImpl, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.security.principal;

import java.io.Serializable;
import java.security.Principal;

/**
 * A WebLogic user principal.
 */
public class WLSUserImpl implements Principal, Serializable {

  private static final long serialVersionUID = 1L;

  private final String name;

  /**
   * @param name
   *          The user's name.
   */
  public WLSUserImpl(final String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof WLSUserImpl
      && name.equals(((WLSUserImpl) other).name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
