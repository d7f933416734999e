// Stand-in for the Play Install Referrer library (com.android.installreferrer:installreferrer): the service answers unavailable unless a test sets a referrer.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

/** Client of the install referrer service; no Play Store is reached. */
public class InstallReferrerClient {
    /** Response codes given to onInstallReferrerSetupFinished. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    /** Builds a client. */
    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private static String testReferrer;

    private boolean connected;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the referrer later connections answer with; null (the default) makes the service unavailable. */
    public static synchronized void setTestReferrer(String referrer) {
        testReferrer = referrer;
    }

    public void startConnection(InstallReferrerStateListener listener) {
        String referrer;
        synchronized (InstallReferrerClient.class) {
            referrer = testReferrer;
        }
        connected = referrer != null;
        listener.onInstallReferrerSetupFinished(connected
                ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        synchronized (InstallReferrerClient.class) {
            return new ReferrerDetails(testReferrer != null ? testReferrer : "");
        }
    }

    public void endConnection() {
        connected = false;
    }
}
