// Stand-in for Firebase Instance ID's result (com.google.firebase:firebase-iid): the id and its token.
package com.google.firebase.iid;

/** An instance id and its push token. */
public class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
