/*
 * A NameCallback with an extra boolean that stays false until setJWT is called;
 * NorvoraJWTCallbackHandler sets it to true instead of supplying a name.
 */
package norvora.util.security;

import javax.security.auth.callback.NameCallback;

public class NorvoraJWTCallback extends NameCallback {

  private static final long serialVersionUID = 1L;

  private boolean isJWT;

  public NorvoraJWTCallback(final String prompt) {
    super(prompt);
  }

  public boolean isJWT() {
    return isJWT;
  }

  public void setJWT(boolean isJWT) {
    this.isJWT = isJWT;
  }
}
