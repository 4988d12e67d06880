package norvora.util.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Properties;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;

import oracle.security.restsec.jwt.JwtToken;

import weblogic.management.security.ProviderMBean;
import weblogic.security.spi.AuthenticationProvider;
import weblogic.security.spi.IdentityAsserter;
import weblogic.security.spi.IdentityAssertionException;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.SecurityServices;

public class NorvoraJWTIdentityAsserterProviderImpl implements
  AuthenticationProvider, IdentityAsserter

{

  NorvoraJWTIdentityAsserterMBean identMBean;
  private final String TOKEN_TYPE = "authorization";
  private final String TOKEN_PREFIX = "Bearer ";
  private String description;

  /**
   * The MBean passed in is cast to the JWT asserter MBean; initialize must run before
   * getDescription or assertIdentity use it.
   */
  @Override
  public void initialize(final ProviderMBean mbean, final SecurityServices ss) {
    identMBean = (NorvoraJWTIdentityAsserterMBean) mbean;
    description = identMBean.getDescription();
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public void shutdown() {
    // nothing to do
  }

  @Override
  public IdentityAsserter getIdentityAsserter() {
    // ensure this implementation is used
    return this;
  }

  @Override
  public CallbackHandler assertIdentity(final String idType, final Object id)
    throws IdentityAssertionException {
    //Check the token type has been included
    if (idType == null || idType.equals("")) {
      throw new IdentityAssertionException("JWT token type is null.");
    } else if (!idType.equalsIgnoreCase(TOKEN_TYPE)) {
      throw new IdentityAssertionException( "JWT token type has not been configured.");
    } else if (!(id instanceof byte[])) {
      throw new IdentityAssertionException("JWT token is the wrong type");
    }

    try {
      // Cast the incoming token to a byte array
      final byte[] tokenBytes = (byte[]) id;
      // Remove 'Bearer ' from token
      final String tokenString = new String(tokenBytes).substring(TOKEN_PREFIX.length());
      // Convert token to JWT object
      final JwtToken token = new JwtToken(tokenString);

      // Verify token signature
      if (!token.verify(getPublicCertificate())) {
        throw new IdentityAssertionException(
          "JWT token failed signature verification");
      }

      //Extract username
      final String subject = token.getSubject();

      // Check to ensure the token has not expired
      if (token.getExpiryTime().before(new Date())) {
        throw new IdentityAssertionException("JWT token has expired.");
      }

      return new NorvoraJWTCallbackHandler(subject);

    } catch (final Exception e) {
      // Assertion exceptions raised above are rethrown as they are; all other failures are wrapped
      // with their message.
      if (e instanceof IdentityAssertionException) {
        throw (IdentityAssertionException) e;
      }
      // General exception
      e.printStackTrace();
      throw new IdentityAssertionException(
        "There was a problem verrifying a JWT. Caused by: " + e.getMessage());
    }
  }

  @Override
  public AppConfigurationEntry getLoginModuleConfiguration() {
    // Return as none specified
    return null;
  }

  @Override
  public AppConfigurationEntry getAssertionModuleConfiguration() {
    // Return as none specified
    return null;
  }

  @Override
  public PrincipalValidator getPrincipalValidator() {
    // Return as none specified
    return null;
  }

  /**
   *
   * Utility method to retrieve the public key from the keystore.
   *
   * This method reads the certificate alias from a properties file, then retrieves the certificate with that alias
   * from the JVM's cacerts keystore. Finally, it returns the public key from the certificate.
   *
   *
   * @return The public key of the certificate
   * @throws IdentityAssertionException if the properties file or the keystore cannot be read
   */
  private PublicKey getPublicCertificate() throws IdentityAssertionException {

    // The properties file is looked up on the system class path first, then through this class's
    // own loader.
    InputStream input = ClassLoader.getSystemClassLoader().getResourceAsStream(
      "JWTKeystore.properties");

    if (input == null) {
      // Fall back to the class loader of this class
      input = this.getClass().getClassLoader().getResourceAsStream(
        "JWTKeystore.properties");
    }

    if (input == null) {
      throw new IdentityAssertionException("The JWTKeystore.properties file could not be found.");
    }

    final Properties properties = new Properties();

    // The try-with-resources closes the stream once the properties are loaded, even when loading
    // fails.
    try (InputStream propertiesStream = input) {
      properties.load(propertiesStream);
    } catch (final IOException e) {
      throw new IdentityAssertionException(e.getMessage());
    }

    //Get the certificate alias from the JWTKeystore properties
    final String ksAlias = properties.getProperty("jwt.cert.alias");

    X509Certificate cert;
    String javaHome, ksLocation;

    //Get the java home directory from the JVM
    javaHome = System.getProperty("java.home");

    //Build path to the cert store: lib/security under java.home, falling back to jre/lib/security
    Path p = Paths.get(javaHome, "lib", "security", "cacerts");
    // Newer JVM layouts keep cacerts under lib/security in java.home; older ones keep it under
    // jre/lib/security.
    if (!p.toFile().exists()) {
      p = Paths.get(javaHome, "jre", "lib", "security", "cacerts");
    }
    ksLocation = p.toFile().toString();

    //Open up the JKS certificate store location
    final File kf = new File(ksLocation);
    KeyStore ks;
    try (FileInputStream ksStream = new FileInputStream(kf)) {
      ks = KeyStore.getInstance("JKS");
      //No password is given, so the store is loaded without an integrity check
      ks.load(ksStream, null);
      // The certificate is found under the alias from jwt.cert.alias.
      cert = (X509Certificate) ks.getCertificate(ksAlias);

    } catch (final IOException | KeyStoreException | NoSuchAlgorithmException
      | CertificateException e) {
      throw new IdentityAssertionException(
        "There was an error retrieving the public certificate, caused by: "
          + e.getMessage());
    }

    //return public key
    return cert.getPublicKey();
  }

}
