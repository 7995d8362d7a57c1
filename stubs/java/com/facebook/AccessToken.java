// Stand-in for the Facebook SDK's AccessToken (not served here): holds the token string.
package com.facebook;

import java.util.Date;
import java.util.List;

public class AccessToken {

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    /** Only the token is kept; this stand-in has no use for expiry, source or permissions. */
    public static AccessToken createFromExistingAccessToken(String accessToken, Date expirationTime,
            Date lastRefreshTime, Object source, List<String> permissions) {
        return new AccessToken(accessToken);
    }

    public String getToken() {
        return token;
    }
}
