package app.analytics;

/**
 * Session state a tracker can read: the login flag, a boxed user id, a token (the sid) and the VIP flag.
 */
public interface Identity {

  boolean isLoggedIn();
  Long getUserId();
  String getToken();
  String getSid();
  boolean isVip();
}
