/*
 * Binds a v3 logger to a fixed level and two boolean options, so callers pass only a message and
 * up to three arguments.
 */
package app.analytics.internal;

import app.analytics.internal.v3;

public final class LevelLogger {
    public final boolean includeStack;
    public final boolean includeThrowable;
    public final v3 logger;
    public final int level;

    public LevelLogger(v3 logger, int level, boolean includeStack, boolean includeThrowable) {
        this.logger = logger;
        this.level = level;
        this.includeStack = includeStack;
        this.includeThrowable = includeThrowable;
    }

    /**
     * Each overload forwards to v3.x with the stored settings and fills unused argument slots with
     * null, so log("m", a) sends a, null, null.
     */
    public final void log(String message) {
        this.logger.x(this.level, this.includeStack, this.includeThrowable, message, null, null, null);
    }

    public final void log(String message, Object arg1) {
        this.logger.x(this.level, this.includeStack, this.includeThrowable, message, arg1, null, null);
    }

    public final void log(String message, Object arg1, Object arg2) {
        this.logger.x(this.level, this.includeStack, this.includeThrowable, message, arg1, arg2, null);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        this.logger.x(this.level, this.includeStack, this.includeThrowable, message, arg1, arg2, arg3);
    }
}
