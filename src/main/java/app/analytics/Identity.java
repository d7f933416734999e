package app.analytics;

/**
 * Session state a tracker can read: the login flag, a boxed user id and a token.
 */
public interface Identity {

  boolean isLoggedIn();
  Long getUserId();
  String getToken();
}
