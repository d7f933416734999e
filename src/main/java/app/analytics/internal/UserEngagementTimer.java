/*
 * Measures engagement time with SystemClock.elapsedRealtime and sends it in an "_e" event under
 * the key "_et". Both startTime and lastTime start at construction. startTime resets whenever an
 * event is recorded, and lastTime whenever an incremental interval is taken. After each recording,
 * ticker.c() runs and then ticker.b(3600000).
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.SystemClock;

import e.k.a.d.f.e.d9;
import e.k.a.d.f.e.h9;
import e.k.a.d.f.e.i9;
import e.k.a.d.f.e.x8;
import app.analytics.internal.g7;
import app.analytics.internal.h_2;
import app.analytics.internal.r;
import app.analytics.internal.r8;
import app.analytics.internal.w8;

public final class UserEngagementTimer {
    public final h_2 ticker;
    public long lastTime;
    public final r8 owner;
    public long startTime;

    public UserEngagementTimer(r8 owner) {
        this.owner = owner;
        this.ticker = new w8(this, this.owner.a_4);
        long now = SystemClock.elapsedRealtime();
        this.startTime = now;
        this.lastTime = now;
    }

    public final boolean updateEngagement(boolean force, boolean isFinal, long now) {
        long engagementTime;
        this.owner.c();
        this.owner.w();
        // The caller's now is replaced by the current elapsedRealtime unless x8.a() and the r.B0
        // setting are both on.
        if (!x8.a() || !this.owner.a_4.g.q(r.B0)) {
            now = SystemClock.elapsedRealtime();
        }
        if (!d9.a() || !this.owner.a_4.g.q(r.x0) || this.owner.a_4.e()) {
            this.owner.m().v.b(System.currentTimeMillis());
        }
        long elapsed = now - this.startTime;
        // Short exposures are dropped unless forced: startTime 5000 and now 5600 give 600, so
        // nothing is sent, false is returned and startTime stays 5000 for the next call.
        if (force || elapsed >= 1000) {
            // With r.U on and a non-final call, the reported time is the interval since lastTime,
            // which both branches reset; otherwise it is the full interval since startTime.
            if (this.owner.a_4.g.q(r.U) && !isFinal) {
                if (!((h9) i9.b.b()).b() || !this.owner.a_4.g.q(r.W) || !x8.a() || !this.owner.a_4.g.q(r.B0)) {
                    engagementTime = elapsedSinceLast();
                } else {
                    long sinceLast = now - this.lastTime;
                    this.lastTime = now;
                    engagementTime = sinceLast;
                }
            } else {
                engagementTime = elapsed;
            }
            this.owner.j().n.log("Recording user engagement, ms", Long.valueOf(engagementTime));
            Bundle bundle = new Bundle();
            bundle.putLong("_et", engagementTime);
            g7.E(this.owner.s().z(!this.owner.a_4.g.C()), bundle, true);
            // "_fr" is added only when r.U is on and r.V is off; with r.V on, a final report is
            // not logged at all.
            if (this.owner.a_4.g.q(r.U) && !this.owner.a_4.g.q(r.V) && isFinal) {
                bundle.putLong("_fr", 1L);
            }
            if (!this.owner.a_4.g.q(r.V) || !isFinal) {
                this.owner.p().D("auto", "_e", bundle);
            }
            this.startTime = now;
            this.ticker.c();
            this.ticker.b(3600000L);
            return true;
        }
        this.owner.j().n.log("Screen exposed for less than 1000 ms. Event not sent. time", Long.valueOf(elapsed));
        return false;
    }

    public final long elapsedSinceLast() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - this.lastTime;
        this.lastTime = now;
        return elapsed;
    }
}
