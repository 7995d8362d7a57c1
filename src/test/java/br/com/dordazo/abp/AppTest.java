package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dordazo.abp.listener.ListenerController;
import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.service.sync.SyncService;
import br.com.dordazo.abp.view.main.MainActivity;

import io.realm.Realm;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;

import stubserver.SyncStubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * Base of the app's tests: the sync stand-in server on the port that the URL setting names, the
 * Facebook stand-in pointed at it, and the process-wide singletons reset as a new process has them.
 * Every test class runs in the one sandbox of this graphics mode, which holds the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    static SyncStubServer server;

    @Before
    public void newProcess() throws Exception {
        if (server == null) {
            startServer();
        }
        System.setProperty("facebook.graph.url", RuntimeEnvironment.getApplication().getString(R.string.URL));
        setStatic(PreferencesManager.class, "instance", null);
        ((List<?>) field(ListenerController.class, "syncListeners").get(ListenerController.getInstance())).clear();
    }

    /** The sync stand-in server, on the port that the URL setting names. */
    protected static void startServer() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.URL);
        server = SyncStubServer.start(Uri.parse(url).getPort(), Paths.get("stubs/data/sync-data.json"));
    }

    /** The app as a user finds it after its first start: About closed, then, when asked, synced. */
    protected static MainActivity start(boolean sync) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.onBackPressed();
        if (sync) {
            runStartedServices();
        }
        return activity;
    }

    /** Opens the drawer from the toolbar's home button and taps the entry. */
    protected static void pick(MainActivity activity, int entry) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        tap(((ViewGroup) activity.findViewById(R.id.recyclerMenu)).getChildAt(entry));
    }

    /** Opens the screen that the activity started, as the system would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return next;
    }

    /** Leaves the screens, as the system destroys them, and checks that no Realm is left open. */
    protected static void leave(Activity... activities) {
        for (Activity activity : activities) {
            new Instrumentation().callActivityOnDestroy(activity);
        }
        assertEquals(0, Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration()));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs each SyncService the app started, as the system would, then the main thread's work. */
    protected static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!intent.getComponent().getClassName().equals(SyncService.class.getName())) continue;
            ServiceController<SyncService> controller = Robolectric.buildService(SyncService.class, intent).create();
            Looper looper = (Looper) field(IntentService.class, "mServiceLooper").get(controller.get());
            controller.startCommand(0, 1);
            shadowOf(looper).idle();
        }
        idle();
    }

    /** Runs what the main thread has due, then what comes due within the ripple and swap delays. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A tap, as a finger gives it: the click then the view's own delays. */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }
}
