// Stand-in for the Facebook SDK's SessionState (not served here).
package com.facebook;

public enum SessionState {
    OPENED
}
