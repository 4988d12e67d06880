package norvora.util.security;

import java.io.Serializable;

import javax.management.MBeanException;

import weblogic.management.commo.CommoMBeanInstance;
import weblogic.management.security.authentication.IdentityAsserterImpl;

/**
 * Identity asserter implementation for the Norvora JWT Identity Asserter MBean.
 *
 */
public class NorvoraJWTIdentityAsserterImpl
  extends IdentityAsserterImpl implements Serializable {

  /**
   * Declared for serialization purposes.
   */
  static final long serialVersionUID = 1L;

  /**
   * The MBean instance is passed to the WebLogic identity asserter base class, and no further
   * state is kept.
   */
  public NorvoraJWTIdentityAsserterImpl(final CommoMBeanInstance mbeanInstance)
    throws MBeanException {

    super(mbeanInstance);
  }

}
