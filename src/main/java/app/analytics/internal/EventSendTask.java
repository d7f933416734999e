/*
 * Sends event data to the service held in owner.d and then calls owner.I(); when no service is
 * present it only logs and discards the data.
 */
package app.analytics.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import app.analytics.internal.m7;
import app.analytics.internal.n3;
import app.analytics.internal.p;
import app.analytics.internal.q9;

public final class EventSendTask implements Runnable {
    public final boolean useService;
    public final boolean checkBundle;
    public final p params;
    public final q9 sessionParams;
    public final String packageName;
    public final m7 owner;

    public EventSendTask(m7 owner, boolean useService, boolean checkBundle, p params, q9 sessionParams, String packageName) {
        this.owner = owner;
        this.useService = useService;
        this.checkBundle = checkBundle;
        this.params = params;
        this.sessionParams = sessionParams;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        n3 service = this.owner.d;
        if (service == null) {
            this.owner.j().f.log("Discarding data. Failed to send event to service");
            return;
        }
        // Service path: when checkBundle is true, owner.A receives null instead of params.
        if (this.useService) {
            this.owner.A(service, this.checkBundle ? null : this.params, this.sessionParams);
        } else {
            try {
                // An empty or null packageName selects O with the session parameters, otherwise s
                // with the package name and owner.j().H(); a RemoteException is logged and
                // owner.I() still runs.
                if (TextUtils.isEmpty(this.packageName)) {
                    service.O(this.params, this.sessionParams);
                } else {
                    service.s(this.params, this.packageName, this.owner.j().H());
                }
            } catch (RemoteException e) {
                this.owner.j().f.log("Failed to send event to the service", e);
            }
        }
        this.owner.I();
    }
}
