/*
 * Stand-in for WebLogic Server's
 * weblogic.management.security.authentication.IdentityAsserterMBean, written from its callers in
 * this project. WebLogic provides the real type where the providers run.
 */
package weblogic.management.security.authentication;

import javax.management.InvalidAttributeValueException;

import weblogic.management.security.ProviderMBean;

/**
 * The configuration of an identity asserter.
 */
public interface IdentityAsserterMBean extends ProviderMBean {

  /**
   * @return The token types that the asserter can handle.
   */
  String[] getSupportedTypes();

  /**
   * @return The token types that the asserter handles.
   */
  String[] getActiveTypes();

  /**
   * @param activeTypes
   *          The token types that the asserter handles.
   * @throws InvalidAttributeValueException
   *           The value cannot be set.
   */
  void setActiveTypes(String[] activeTypes)
    throws InvalidAttributeValueException;
}
