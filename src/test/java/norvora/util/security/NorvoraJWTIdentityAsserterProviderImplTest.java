/*
 * Tests the JWT identity asserter with real RS256 tokens. Before all tests, keytool writes a JKS
 * cacerts under a temporary java.home, holding a new RSA key pair under the alias read from
 * JWTKeystore.properties; the private key is kept to sign tokens. Each assertion runs with
 * java.home pointed at that folder, so the asserter checks signatures against that certificate.
 * The tests check the callback handler returned for a good token, and the refusal of expired,
 * wrongly signed, wrongly typed and non-byte tokens.
 */
package norvora.util.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Date;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import weblogic.security.spi.IdentityAsserter;
import weblogic.security.spi.IdentityAssertionException;

/**
 * The JWT identity asserter as WebLogic joins it, against a cacerts under a temporary java.home
 * that holds the signer's certificate under the alias of JWTKeystore.properties.
 */
class NorvoraJWTIdentityAsserterProviderImplTest {

  /**
   * Used as both the store and the key password, so keytool and KeyStore.load agree.
   */
  private static final String kPassword = "changeit";

  @TempDir
  static Path javaHome;

  private static PrivateKey signerKey;

  @BeforeAll
  static void makeSigner() throws Exception {
    final Properties properties = new Properties();
    // Loaded through the provider's class loader, so the test uses the same alias as the
    // provider's resource; if the resource is missing, in is null and load throws.
    try (InputStream in = NorvoraJWTIdentityAsserterProviderImpl.class
      .getClassLoader().getResourceAsStream("JWTKeystore.properties")) {
      properties.load(in);
    }
    final String alias = properties.getProperty("jwt.cert.alias");
    // Follows the lib/security/cacerts layout under java.home; its parent folders are created
    // first so the keystore file can be written.
    final Path cacerts = javaHome.resolve("lib/security/cacerts");
    Files.createDirectories(cacerts.getParent());
    // Runs the JDK's own keytool. A validity of 2 days keeps the self-signed certificate valid for
    // the run. Output is merged and discarded, so waitFor cannot hang on a full pipe.
    final Process keytool = new ProcessBuilder(
      Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
      "-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048",
      "-dname", "CN=signer", "-validity", "2", "-storetype", "JKS",
      "-keystore", cacerts.toString(), "-storepass", kPassword, "-keypass",
      kPassword).redirectErrorStream(true)
      .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    // Exit code 0 is required; otherwise no keystore can be read below.
    assertEquals(0, keytool.waitFor());
    final KeyStore store = KeyStore.getInstance("JKS");
    try (InputStream in = Files.newInputStream(cacerts)) {
      store.load(in, kPassword.toCharArray());
    }
    // The private key matching the stored certificate, used to sign tokens that the asserter
    // should accept.
    signerKey = (PrivateKey) store.getKey(alias, kPassword.toCharArray());
  }

  /**
   * expiresIn is in milliseconds and may be negative: -60000 gives a token that expired one minute
   * ago. The result carries the "Bearer " prefix of an authorization header value.
   */
  private static String token(final PrivateKey key, final long expiresIn)
    throws Exception {
    final SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.RS256),
      new JWTClaimsSet.Builder().subject("alice")
        .expirationTime(new Date(System.currentTimeMillis() + expiresIn))
        .build());
    jwt.sign(new RSASSASigner(key));
    return "Bearer " + jwt.serialize();
  }

  /** Asserts with the asserter's java.home pointed at the temporary one. */
  private static CallbackHandler assertIdentity(final String type,
    final Object id) throws IdentityAssertionException {
    // A new provider with a default bean, so its active type is "authorization".
    final NorvoraJWTIdentityAsserterProviderImpl provider =
      new NorvoraJWTIdentityAsserterProviderImpl();
    provider.initialize(new NorvoraJWTIdentityAsserterMBeanImpl(), null);
    final IdentityAsserter asserter = provider.getIdentityAsserter();
    // The real java.home is restored in finally, even when the assertion throws, so only this call
    // sees the temporary one.
    final String realHome = System.getProperty("java.home");
    System.setProperty("java.home", javaHome.toString());
    try {
      return asserter.assertIdentity(type, id);
    } finally {
      System.setProperty("java.home", realHome);
    }
  }

  @Test
  void aSignedBearerTokenNamesItsSubjectAndMarksTheLoginJWT()
    throws Exception {
    final CallbackHandler handler =
      assertIdentity("authorization", token(signerKey, 60000).getBytes());
    final NameCallback name = new NameCallback("name");
    final NorvoraJWTCallback jwt = new NorvoraJWTCallback("jwt");
    // The handler must fill the name callback with the token's subject and mark the JWT callback,
    // so the login module can tell a JWT login apart.
    handler.handle(new Callback[] {name, jwt});
    assertEquals("alice", name.getName());
    assertTrue(jwt.isJWT());
  }

  @Test
  void refusesBadTokensAndTypes() throws Exception {
    // An unrelated key pair; tokens it signs must fail verification against the stored
    // certificate.
    final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    final PrivateKey otherKey = generator.generateKeyPair().getPrivate();
    assertEquals("JWT token has expired.", assertThrows(
      IdentityAssertionException.class, () -> assertIdentity("authorization",
        token(signerKey, -60000).getBytes())).getMessage());
    assertEquals("JWT token failed signature verification", assertThrows(
      IdentityAssertionException.class, () -> assertIdentity("authorization",
        token(otherKey, 60000).getBytes())).getMessage());
    final byte[] good = token(signerKey, 60000).getBytes();
    // An empty type, a type that is not active, and the token passed as a String instead of bytes
    // must each be refused, whatever the message.
    assertThrows(IdentityAssertionException.class,
      () -> assertIdentity("", good));
    assertThrows(IdentityAssertionException.class,
      () -> assertIdentity("cookie", good));
    assertThrows(IdentityAssertionException.class,
      () -> assertIdentity("authorization", new String(good)));
  }
}
