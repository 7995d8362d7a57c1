// Stand-in for androidx.core's NavUtils (not served here): goes up to the parent activity that
// the manifest names.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {

    public static void navigateUpFromSameTask(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
