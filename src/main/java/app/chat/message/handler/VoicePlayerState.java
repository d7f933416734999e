/*
 * Static state shared by voice playback: the one reused MediaPlayer, the current play job, the
 * playing message and a playing-id listener. The click handler and the play coroutine read and
 * replace these fields.
 */
package app.chat.message.handler;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import pb.Conversation;

/**
 * Voice player state holder
 */
public final class VoicePlayerState {
  public static MediaPlayer mediaPlayer;
  public static Function1<? super String, Unit> playingIdListener;
  public static Job playJob;
  public static Conversation.ChatMessage playingMessage;

  public static final VoicePlayerState instance = new VoicePlayerState();
}
