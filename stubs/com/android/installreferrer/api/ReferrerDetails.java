// Stand-in for the Play Install Referrer library (com.android.installreferrer:installreferrer): the referrer answer.
package com.android.installreferrer.api;

/** The install referrer read from the service. */
public class ReferrerDetails {
    private final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
