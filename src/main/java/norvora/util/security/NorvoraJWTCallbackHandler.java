package norvora.util.security;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class NorvoraJWTCallbackHandler implements CallbackHandler {

  private final String userName;

  NorvoraJWTCallbackHandler(String userName) {
    this.userName = userName;
  }

  /**
   * NorvoraJWTCallback is tested first because it is itself a NameCallback. Such a callback gets the
   * JWT flag but not the user name. Other callback types are ignored rather than rejected.
   */
  @Override
  public void handle(Callback[] callbacks)
    throws UnsupportedCallbackException {
    NorvoraJWTCallback jwtCallback = null;
    for (int i = 0; i < callbacks.length; i++) {
      Callback callback = callbacks[i];
      if (callback instanceof NorvoraJWTCallback) {
        jwtCallback = (NorvoraJWTCallback) callback;
        jwtCallback.setJWT(true);
      } else if (callback instanceof NameCallback) {
        NameCallback nc = (NameCallback) callback;
        nc.setName(userName);
      }
    }
  }

}
