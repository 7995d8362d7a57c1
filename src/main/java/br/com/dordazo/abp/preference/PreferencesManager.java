/*
 * Keeps a few app-wide values (last sync time, first-run flag, notification count, last version)
 * in one private SharedPreferences file. A single lazily built instance holds the preferences
 * object and one shared editor. Getters read straight from prefs with a fixed default, and each
 * setter puts one value and commits it at once, so the next getter call sees it.
 */
package br.com.dordazo.abp.preference;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.dordazo.abp.AbpApplication;

public class PreferencesManager {

    /**
     * Built on the first getInstance call; that method is synchronized, so concurrent first calls
     * create only one instance.
     */
    private static PreferencesManager instance;

    private final String PREFERENCES_NODE = "preferences_data";
    private final String PREFERENCE_LAST_SYNC = "preference_last_sync";
    private final String PREFERENCE_FIRST_EXECUTION = "preference_first_execution";
    private final String PREFERENCE_NOTIFICATIONS = "preference_notifications";

    private final String PREFERENCE_LAST_VERSION = "preference_last_version";

    private SharedPreferences prefs;
    /**
     * Shared by every setter; each put is followed by commit, which writes synchronously.
     */
    private SharedPreferences.Editor editor;

    private PreferencesManager() {
        // The private mode lets only this app read the file; needs the application instance to
        // exist before the first getInstance call.
        prefs = AbpApplication.getInstance().getSharedPreferences(PREFERENCES_NODE, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }

        return instance;
    }

    public long getLastSync() {
        // Returns 0 when no sync has been stored yet; SyncService sends this value as its last
        // sync date and replaces it with the server time after a successful sync.
        return prefs.getLong(PREFERENCE_LAST_SYNC, 0);
    }

    public void setLastSync(long lastSync) {
        editor.putLong(PREFERENCE_LAST_SYNC, lastSync);
        editor.commit();
    }

    public boolean isFirstExecution() {
        // Reads true until a false value has been stored.
        return prefs.getBoolean(PREFERENCE_FIRST_EXECUTION, true);
    }

    public void setFirstExecution(boolean isFirstExecution) {
        editor.putBoolean(PREFERENCE_FIRST_EXECUTION, isFirstExecution);
        editor.commit();
    }

    public int getNotifications() {
        // Running total: SyncService adds the count of newly inserted notifications to it on every
        // successful sync.
        return prefs.getInt(PREFERENCE_NOTIFICATIONS, 0);
    }

    public void setNotifications(int number) {
        editor.putInt(PREFERENCE_NOTIFICATIONS, number);
        editor.commit();
    }

    public void setLastVersion(String version) {
        editor.putString(PREFERENCE_LAST_VERSION, version);
        editor.commit();
    }

    public String getLastVersion() {
        return prefs.getString(PREFERENCE_LAST_VERSION, "");
    }

}
