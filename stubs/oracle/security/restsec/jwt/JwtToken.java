/*
 * Stand-in for Oracle's oracle.security.restsec.jwt.JwtToken, which no registry serves; written
 * from its callers in this project, it hands parsing and verification on to nimbus-jose-jwt. The
 * real class is on WebLogic's class path where the providers run.
 */
package oracle.security.restsec.jwt;

import java.security.PublicKey;
import java.text.ParseException;
import java.util.Date;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.factories.DefaultJWSVerifierFactory;
import com.nimbusds.jwt.SignedJWT;

/**
 * A signed JSON Web Token.
 */
public class JwtToken {

  private final SignedJWT jwt;

  /**
   * @param compact
   *          The token in its compact form, header.payload.signature.
   * @throws ParseException
   *           The text is not a signed token.
   */
  public JwtToken(final String compact) throws ParseException {
    jwt = SignedJWT.parse(compact);
  }

  /**
   * @param key
   *          The signer's public key.
   * @return Whether the signature was made with the matching private key.
   * @throws JOSEException
   *           The key does not suit the token's algorithm.
   */
  public boolean verify(final PublicKey key) throws JOSEException {
    return jwt.verify(new DefaultJWSVerifierFactory().createJWSVerifier(
      jwt.getHeader(), key));
  }

  /**
   * @return The subject claim, or null.
   * @throws ParseException
   *           The payload is not a claims set.
   */
  public String getSubject() throws ParseException {
    return jwt.getJWTClaimsSet().getSubject();
  }

  /**
   * @return The expiry claim, or null.
   * @throws ParseException
   *           The payload is not a claims set.
   */
  public Date getExpiryTime() throws ParseException {
    return jwt.getJWTClaimsSet().getExpirationTime();
  }
}
