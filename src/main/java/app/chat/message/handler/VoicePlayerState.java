package app.chat.message.handler;

import android.media.MediaPlayer;

import pb.Conversation;

import z.a.l1;

/**
 * Voice player state holder
 */
public final class VoicePlayerState {
  /**
   * Static, so every chat screen shares one player and one current play job.
   */
  public static MediaPlayer mediaPlayer;
  public static j0.t.b.l<? super String, j0.n> playingIdListener;
  public static l1 playJob;
  public static Conversation.ChatMessage playingMessage;

  public static final VoicePlayerState instance = new VoicePlayerState();
}
