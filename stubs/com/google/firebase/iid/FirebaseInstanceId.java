// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): an id and token made locally.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/** Hands out one locally made instance id and token per process. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final InstanceIdResult result;

    private FirebaseInstanceId() {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        String token = id + ":local-" + UUID.randomUUID().toString().replace("-", "");
        result = new InstanceIdResult(id, token);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Task.forResult(result);
    }
}
