// Stand-in for the Play Install Referrer library (com.android.installreferrer:installreferrer): the connection callback.
package com.android.installreferrer.api;

/** Told how the connection to the referrer service went. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
