// Stand-in for androidx.fragment's FragmentManager (not served here): wraps the activity's
// framework FragmentManager.
package androidx.fragment.app;

/**
 * Hands each call to the wrapped framework FragmentManager, which holds fragments and back stack
 * instead of the library's manager.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public boolean popBackStackImmediate(String name, int flags) {
        return manager.popBackStackImmediate(name, flags);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
        manager.addOnBackStackChangedListener(listener::onBackStackChanged);
    }

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }
}
