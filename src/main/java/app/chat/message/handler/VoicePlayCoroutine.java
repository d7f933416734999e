package app.chat.message.handler;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import e0.x.a;

import j0.n;
import j0.q.d;
import j0.t.c.i;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import z.a.e1;
import z.a.f0_2;
import z.a.l1;

@j0.q.k.a.e_2(c = "pub.fury.im.features.conversation.session.message.VoicePlayer$play$1", f = "VoicePlayer.kt", l = {}, m = "invokeSuspend")
public final class VoicePlayCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
  public f0_2 scope;
  public final String assetPath;
  public final boolean loop;

  public VoicePlayCoroutine(String assetPath, boolean loop, d completion) {
    super(2, completion);
    this.assetPath = assetPath;
    this.loop = loop;
  }

  @Override
  public final d<n> b(Object value, d<?> completion) {
    if (completion == null) {
      i.g("completion");
      throw null;
    }
    VoicePlayCoroutine coroutine = new VoicePlayCoroutine(this.assetPath, this.loop, completion);
    coroutine.scope = (f0_2) value;
    return (d<n>) (d) coroutine;
  }

  @Override public final Object I(Object p1, Object p2) {
    return ((VoicePlayCoroutine) (Object) b(p1, (d) p2)).g(n.a);
  }

  @Override
  public final Object g(Object result) {
    e.k.a.e.w.u.B3(result);

    // The shared player is reset so it can take a new data source. Any exception from it is
    // ignored, so the rest of the setup still runs.
    try {
      MediaPlayer player = VoicePlayerState.mediaPlayer;
      if (player != null) {
        player.reset();
      }
    } catch (Exception ignored) {
    }

    Application app = a.u();
    i.b(app, "Utils.getApp()");
    AssetFileDescriptor descriptor;
    try {
      descriptor = app.getAssets().openFd(this.assetPath);
    } catch (IOException ex) {
      // a missing asset propagates unchecked instead of being logged
      throw rethrow(ex);
    }
    i.b(descriptor, "Utils.getApp().assets.openFd(assetPath)");

    try {
      MediaPlayer player = VoicePlayerState.mediaPlayer;
      // One MediaPlayer is created on first use and then reused across plays through
      // VoicePlayerState.
      if (player == null) {
        player = new MediaPlayer();
        VoicePlayerState.mediaPlayer = player;
      }

      AudioAttributes.Builder builder = new AudioAttributes.Builder();
      builder.setUsage(1);
      player.setAudioAttributes(builder.build());
      // A negative declared length means the asset's length is unknown, so the whole descriptor is
      // used. Otherwise only the asset's slice, starting at its offset, is read.
      if (descriptor.getDeclaredLength() < 0L) {
        player.setDataSource(descriptor.getFileDescriptor());
      } else {
        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
            descriptor.getDeclaredLength());
      }

      // The listener is set on each play, so the latest play's listener replaces the earlier one
      // on the shared player.
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(MediaPlayer mp) {
          VoicePlayCoroutine coroutine = VoicePlayCoroutine.this;
          boolean loop = coroutine.loop;
          // When loop is false, completion does nothing further.
          if (loop) {
            String assetPath = coroutine.assetPath;
            if (assetPath == null) {
              i.g("assetPath");
              throw null;
            }
            l1 job = VoicePlayerState.playJob;
            if (job != null) {
              e.k.a.e.w.u.P(job, null, 1, null);
            }

            ExecutorService service = Executors.newCachedThreadPool();
            i.b(service, "Execs.new()");
            // The replacement coroutine keeps the same asset and loop value, so each completion of
            // a looping play starts the next one and records it as the shared job.
            VoicePlayerState.playJob = e.k.a.e.w.u.j2(e1.a, e.k.a.e.w.u.h1(service), null,
                new VoicePlayCoroutine(assetPath, loop, null), 2, null);
          }
        }
      });
      // prepare runs synchronously, on whatever thread the coroutine was dispatched to, before
      // start begins playback.
      player.prepare();
      player.start();
    } catch (IllegalStateException ex) {
      Log.e("Voice", ex.getLocalizedMessage(), ex);
    } catch (IOException ex) {
      Log.e("Voice", ex.getLocalizedMessage(), ex);
    } finally {
      try {
        // The descriptor is closed on every path; the player does not need it kept open once
        // setDataSource has returned.
        descriptor.close();
      } catch (IOException ignored) {
      }
    }

    return n.a;
  }

  // Throws the given throwable unchanged. Because T is erased, a checked exception leaves without
  // being declared, and the RuntimeException return type lets callers write throw rethrow(ex).
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
