package app.core.main.support;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/** What Glide's worker threads do with an error their task did not catch: log it and go on. */
public final class UncaughtErrorStrategy implements GlideExecutor.UncaughtThrowableStrategy {
    public final Context context;

    public UncaughtErrorStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void handle(Throwable t) {
        if (t != null) {
            Log.e("Glide", "Request threw uncaught throwable", t);
        }
    }
}
