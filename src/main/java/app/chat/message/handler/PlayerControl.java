/*
 * Minimal control over a player: read its position and stop it.
 */
package app.chat.message.handler;

public interface PlayerControl {

  int getPosition();

  void stop();
}
