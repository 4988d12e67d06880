/*
 * Stand-in for WebLogic Server's weblogic.management.security.RealmMBean, written from its callers
 * in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.security;

/**
 * A security realm, which holds security providers.
 */
public interface RealmMBean {

  /**
   * @return The realm's name.
   */
  String getName();
}
