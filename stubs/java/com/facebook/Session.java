// Stand-in for the Facebook SDK's Session (not served here): a session opened with an existing
// token, reported at once to the callback on the caller's thread.
package com.facebook;

import android.content.Context;

public class Session {

    private final AccessToken accessToken;

    private Session(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public static Session openActiveSessionWithAccessToken(Context context, AccessToken accessToken,
            StatusCallback callback) {
        Session session = new Session(accessToken);
        callback.call(session, SessionState.OPENED, null);
        return session;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }
}
