// Stand-in for the Facebook SDK (com.facebook.android:facebook-login): the result of a sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/** The token of a finished sign-in. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions,
            Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
