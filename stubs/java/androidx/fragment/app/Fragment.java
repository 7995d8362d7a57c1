// Stand-in for androidx.fragment's Fragment (not served here): the framework fragment, whose
// lifecycle (onCreateView, onActivityCreated, onResume...) the activity's FragmentManager runs.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
