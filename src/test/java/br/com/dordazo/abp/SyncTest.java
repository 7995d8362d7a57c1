/*
 * Drives the sync service against the local test server and checks what it writes to Realm and
 * preferences and what it reports to sync listeners. Each test registers a listener that logs the
 * callbacks as strings, then asks for a sync through AlarmSyncController and runs the started
 * service. The tests cover a first sync with the links between stored objects, an unchanged
 * incremental sync and a full resend, HTTP and I/O failures, a request made while a sync runs, and
 * the alarm and push broadcast receivers.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.dordazo.abp.alarm.AlarmSyncController;
import br.com.dordazo.abp.broadcast.push.AbpGCMBroadcastReceiver;
import br.com.dordazo.abp.listener.ListenerController;
import br.com.dordazo.abp.listener.SyncListener;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPMagazine;
import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.model.ABPNotification;
import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.service.sync.SyncService;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The sync against the stand-in server, its error paths and the alarm receiver. */
public class SyncTest extends AppTest {

    /**
     * Callback log in arrival order; assertions compare its toString(), such as "[start, success
     * true, finish]".
     */
    private final List<String> events = new ArrayList<>();

    private void listen() {
        ListenerController.getInstance().addSyncListener(new SyncListener() {
            public void onSyncStart() { events.add("start"); }
            public void onSyncFinish() { events.add("finish"); }
            public void onSyncSuccess(boolean change) { events.add("success " + change); }
            public void onSyncError() { events.add("error"); }
        });
    }

    /**
     * Asking for a sync and then running the started services gives one full sync pass before the
     * next assertion.
     */
    private static void sync() throws Exception {
        AlarmSyncController.runService();
        runStartedServices();
    }

    @Test
    public void storesAndLinksTheReplyThenAsksOnlyForWhatChanged() throws Exception {
        listen();
        // Three unread notifications are set first so the count after the sync shows whether the
        // new ones are added to it or replace it.
        PreferencesManager.getInstance().setNotifications(3);
        sync();
        assertEquals("[start, success true, finish]", events.toString());
        // No Realm instance is left open once the sync is done, which is checked before the test
        // opens its own.
        assertEquals(0, Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration()));

        Realm realm = Realm.getDefaultInstance();
        ABPMessage message = realm.where(ABPMessage.class).equalTo("guid", 102L).findFirst();
        assertEquals("Educação Continuada", message.getCategory().getName());
        assertEquals(2, message.getTags().size());
        assertEquals(6, realm.where(ABPMessage.class).count());

        ABPCongress congress = realm.where(ABPCongress.class).equalTo("guid", 11L).findFirst();
        assertEquals(3, congress.getTracks().size());
        assertEquals(3, congress.getSpeakers().size());
        assertEquals(7, congress.getSchedules().size());
        assertEquals(2, congress.getExhibitors().size());
        ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class).equalTo("guid", 501L).findFirst();
        assertEquals(congress, schedule.getCongress());
        assertEquals(303, schedule.getTrack().getGuid());
        assertEquals(401, schedule.getSpeaker().getGuid());
        // Schedule 505 has no speaker, so a schedule can be stored without one.
        assertNull(realm.where(ABPCongressSchedule.class).equalTo("guid", 505L).findFirst().getSpeaker());

        assertEquals(102, realm.where(ABPNotification.class).equalTo("guid", 701L).findFirst().getMessage().getGuid());
        // Notification 703 is kept even though it links to no message.
        assertNull(realm.where(ABPNotification.class).equalTo("guid", 703L).findFirst().getMessage());
        assertEquals(901, realm.where(ABPMagazine.class).equalTo("guid", 911L).findFirst().getCategory().getGuid());
        // Three new notifications on top of the three unread ones.
        assertEquals(6, PreferencesManager.getInstance().getNotifications());
        long lastSync = PreferencesManager.getInstance().getLastSync();
        // The last-sync time is stamped with the current time; a minute of slack keeps the check
        // from depending on test speed.
        assertTrue(Math.abs(lastSync - System.currentTimeMillis()) < 60000);

        // The user stars a schedule; a second sync gets nothing new and changes nothing.
        realm.beginTransaction();
        // The agenda flag is set only locally, inside a Realm transaction, so the later full
        // resend can show whether server data overwrites it.
        schedule.setAgenda(true);
        realm.commitTransaction();
        events.clear();
        sync();
        // success false means the incremental sync found nothing to change.
        assertEquals("[start, success false, finish]", events.toString());
        assertEquals(6, realm.where(ABPMessage.class).count());
        assertEquals(7, congress.getSchedules().size());
        assertEquals(6, PreferencesManager.getInstance().getNotifications());

        // A full resend keeps the local agenda flag and does not repeat list entries.
        PreferencesManager.getInstance().setLastSync(0);
        sync();
        assertTrue(realm.where(ABPCongressSchedule.class).equalTo("guid", 501L).findFirst().isAgenda());
        assertEquals(7, realm.where(ABPCongress.class).equalTo("guid", 11L).findFirst().getSchedules().size());
        assertEquals(2, realm.where(ABPMessage.class).equalTo("guid", 102L).findFirst().getTags().size());
        // The count stays at 6, so notifications received a second time are not counted again.
        assertEquals(6, PreferencesManager.getInstance().getNotifications());
    }

    @Test
    public void failuresEndInSyncErrorAndSyncingRunsAgain() throws Exception {
        listen();
        // The failing servers bind the same port as the app's configured URL, so the app reaches
        // them without any change.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.URL)).getPort();
        server.stop();
        try {
            // An I/O failure leaves run() before it tells the listeners that the sync finished.
            sync();
            assertEquals("[start, error]", events.toString());
            for (int status : new int[] {404, 426, 500, 503}) {
                // Each status gets a fresh loopback server that answers every path with that
                // status and a small JSON body.
                HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                failing.createContext("/", exchange -> {
                    byte[] body = "{\"message\":\"falha\"}".getBytes();
                    exchange.sendResponseHeaders(status, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                });
                failing.start();
                events.clear();
                sync();
                failing.stop(0);
                // The status is the assertion message, so a failure names which code broke.
                assertEquals(status + "", "[start, error, finish]", events.toString());
            }
        } finally {
            // The normal server is restarted in finally, so even a failed assertion in the loop
            // leaves the test server running.
            startServer();
        }
        // None of the failed runs stamped a last-sync time.
        assertEquals(0, PreferencesManager.getInstance().getLastSync());
        events.clear();
        sync();
        // After the failures a sync succeeds again, with changes, since nothing was stored before.
        assertEquals("[start, success true, finish]", events.toString());
    }

    @Test
    public void aSyncAskedForWhileOneRunsSchedulesTheAlarmAndTheReplyCancelsIt() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        final List<Boolean> scheduled = new ArrayList<>();
        ListenerController.getInstance().addSyncListener(new SyncListener() {
            public void onSyncStart() {
                // Asking for a sync from inside onSyncStart, while the first one is running, is
                // the case under test; the list records whether an alarm was scheduled at that
                // moment.
                AlarmSyncController.runService();
                scheduled.add(shadowOf(alarms).getNextScheduledAlarm() != null);
            }
            public void onSyncFinish() { }
            public void onSyncSuccess(boolean change) { }
            public void onSyncError() { }
        });
        sync();
        assertEquals("[true]", scheduled.toString());
        // Once the running sync has answered, no alarm remains scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void theAlarmReceiverSyncsOnAnyBroadcastButBoot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        // getNextStartedService() also removes the intent it returns; after the boot broadcast
        // none is expected.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        app.sendBroadcast(new Intent(app, AlarmSyncController.class));
        idle();
        // peek leaves the intent queued, so runStartedServices() below still runs the sync
        // service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertNotNull(started);
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        runStartedServices();
        assertTrue(PreferencesManager.getInstance().getLastSync() > 0);
        // The sync that the alarm broadcast started stored messages.
        assertFalse(Realm.getDefaultInstance().where(ABPMessage.class).findAll().isEmpty());
    }

    @Test
    public void thePushReceiverIsDeclaredAndTakesNoAction() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName push = new ComponentName(app, AbpGCMBroadcastReceiver.class);
        assertNotNull(app.getPackageManager().getReceiverInfo(push, 0));
        app.sendBroadcast(new Intent().setComponent(push));
        idle();
        // The push broadcast starts no service and leaves the notification count at zero.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, PreferencesManager.getInstance().getNotifications());
    }
}
