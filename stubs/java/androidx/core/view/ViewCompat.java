// Stand-in for androidx.core's ViewCompat (not served here).
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static final int SCROLL_AXIS_VERTICAL = View.SCROLL_AXIS_VERTICAL;
}
