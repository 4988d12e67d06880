/*
 * Stand-in for the Norvora server, another program that can't be had here; written from the calls
 * that NorvoraLoginModule makes. Its users are read from the properties file named by the system
 * property norvora.users, one line a user: name=password,type. No user is built in: with no file,
 * every login is refused.
 */
package norvora.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Properties;

import javax.security.auth.login.LoginException;

/**
 * A session with the Norvora server, opened by its admin user.
 */
public final class NorvoraServer {

  /**
   * The system property naming the users file.
   */
  public static final String kUsersProperty = "norvora.users"; //$NON-NLS-1$

  private final Properties users;

  private NorvoraServer(final Properties users) {
    this.users = users;
  }

  /**
   * Log in to the server as its admin user.
   *
   * @param user
   *          The admin user's name.
   * @param password
   *          The admin user's password.
   * @return The session.
   * @throws LoginException
   *           The server refused the login, or the users file cannot be read.
   */
  public static NorvoraServer login(final String user, final String password)
    throws LoginException {
    final Properties users = new Properties();
    final String file = System.getProperty(kUsersProperty);
    final Path path = file == null ? null : Paths.get(file);
    if (path != null && Files.exists(path)) {
      try (InputStream in = Files.newInputStream(path)) {
        users.load(in);
      } catch (final IOException e) {
        throw new LoginException("The Norvora users file cannot be read: " //$NON-NLS-1$
          + e.getMessage());
      }
    }
    final NorvoraServer server = new NorvoraServer(users);
    if (password == null
      || !server.checkPassword(user, password.toCharArray())) {
      throw new LoginException("The Norvora server refused the login of " //$NON-NLS-1$
        + user);
    }
    return server;
  }

  /**
   * Run the session's checks as a user; this stand-in's checks read the same users file whoever
   * runs them, so only the user's existence matters here.
   *
   * @param user
   *          The user's name.
   * @throws LoginException
   *           The server does not know the user.
   */
  public void runAs(final String user) throws LoginException {
    if (!userExists(user)) {
      throw new LoginException("The Norvora server does not know the user " //$NON-NLS-1$
        + user);
    }
  }

  /**
   * @param user
   *          A user's name.
   * @return Whether the server knows the user.
   */
  public boolean userExists(final String user) {
    return user != null && users.getProperty(user) != null;
  }

  /**
   * @param user
   *          A user's name.
   * @param password
   *          The password given.
   * @return Whether the user exists and the password is the user's.
   */
  public boolean checkPassword(final String user, final char[] password) {
    final String entry = user == null ? null : users.getProperty(user);
    if (entry == null) {
      return false;
    }
    final int comma = entry.lastIndexOf(',');
    final String stored = comma < 0 ? entry : entry.substring(0, comma);
    return MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8),
      new String(password).getBytes(StandardCharsets.UTF_8));
  }

  /**
   * @param user
   *          A user's name.
   * @return The user's Norvora user type, or null for an unknown user.
   */
  public String getUserType(final String user) {
    final String entry = user == null ? null : users.getProperty(user);
    if (entry == null) {
      return null;
    }
    final int comma = entry.lastIndexOf(',');
    return comma < 0 ? "" : entry.substring(comma + 1).trim(); //$NON-NLS-1$
  }
}
