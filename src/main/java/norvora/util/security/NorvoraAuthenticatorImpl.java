/*
 * Serializable AuthenticatorImpl for the Norvora authenticator MBean, adding only a serialization
 * version number to what it inherits.
 */
package norvora.util.security;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.AuthenticatorImpl;

/**
 * Authenticator implementation for the Norvora Authenticator MBean.
 *
 */
public class NorvoraAuthenticatorImpl extends AuthenticatorImpl
  implements Serializable {

  /**
   * Declared for serialization purposes.
   */
  static final long serialVersionUID = 1L;

  /**
   * Hands the WebLogic MBean instance straight to AuthenticatorImpl.
   */
  public NorvoraAuthenticatorImpl(final CommoMBeanInstance mbeanInstance)
    throws MBeanException {

    super(mbeanInstance);
  }

}
