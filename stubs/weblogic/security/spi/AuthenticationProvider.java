/*
 * Stand-in for WebLogic Server's weblogic.security.spi.AuthenticationProvider, written from its
 * callers in this project. WebLogic provides the real type where the providers run.
 */
package weblogic.security.spi;

import javax.security.auth.login.AppConfigurationEntry;

import weblogic.management.security.ProviderMBean;

/**
 * An authentication provider, loaded by WebLogic from its MBean's ProviderClassName.
 */
public interface AuthenticationProvider {

  /**
   * @param mbean
   *          The provider's configuration.
   * @param services
   *          WebLogic's services.
   */
  void initialize(ProviderMBean mbean, SecurityServices services);

  /**
   * @return The provider's description.
   */
  String getDescription();

  /**
   * Stop the provider.
   */
  void shutdown();

  /**
   * @return The JAAS entry for a password login, or null.
   */
  AppConfigurationEntry getLoginModuleConfiguration();

  /**
   * @return The JAAS entry for a login after identity assertion, or null.
   */
  AppConfigurationEntry getAssertionModuleConfiguration();

  /**
   * @return The validator of the provider's principals, or null.
   */
  PrincipalValidator getPrincipalValidator();

  /**
   * @return The provider's identity asserter, or null.
   */
  IdentityAsserter getIdentityAsserter();
}
