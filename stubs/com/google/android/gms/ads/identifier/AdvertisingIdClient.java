// Stand-in for the Google advertising id client (com.google.android.gms:play-services-ads-identifier): no id, tracking limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/** Reads the advertising id; here there is none and ad tracking is limited. */
public class AdvertisingIdClient {
    /** The advertising id and whether the user limited ad tracking. */
    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new Info("", true);
    }
}
