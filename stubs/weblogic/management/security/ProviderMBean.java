/*
 * Stand-in for WebLogic Server's weblogic.management.security.ProviderMBean, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.security;

/**
 * The configuration of a security provider.
 */
public interface ProviderMBean {

  /**
   * @return The name of the class that implements the provider.
   */
  String getProviderClassName();

  /**
   * @return The provider's description.
   */
  String getDescription();

  /**
   * @return The provider's version.
   */
  String getVersion();

  /**
   * @return The provider's name in its realm.
   */
  String getName();

  /**
   * @return The realm that holds the provider, or null.
   */
  RealmMBean getRealm();
}
