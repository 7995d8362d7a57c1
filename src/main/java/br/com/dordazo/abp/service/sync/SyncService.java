/*
 * Syncs the local Realm store with the server: run posts device information and the last sync time
 * to the sync endpoint, and the response callbacks handle the result. On success, every non-empty
 * list in the response is written in one Realm transaction, links between objects are resolved by
 * guid lookups, and the server time becomes the next last sync time. The isRunning flag keeps a
 * second run from starting until one of the callbacks clears it. Listeners get start and finish
 * from run, then either success with a changed flag or error.
 */
package br.com.dordazo.abp.service.sync;

import android.util.Log;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.alarm.AlarmSyncController;
import br.com.dordazo.abp.listener.ListenerController;
import br.com.dordazo.abp.model.ABPCategory;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressExhibitor;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPCongressSpeaker;
import br.com.dordazo.abp.model.ABPCongressTrack;
import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.model.ABPMagazine;
import br.com.dordazo.abp.model.ABPMagazineCategory;
import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.model.ABPNotification;
import br.com.dordazo.abp.model.ABPSponsor;
import br.com.dordazo.abp.model.ABPTag;
import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.service.sync.model.SyncRequest;
import br.com.dordazo.abp.service.sync.model.SyncResponse;
import br.com.dordazo.http.BaseService;
import br.com.dordazo.http.device.DeviceController;

import io.realm.Realm;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class SyncService extends BaseService<SyncRequest, SyncResponse> {

    /**
     * Set by run and cleared at the start of every callback below; while it is true, run returns
     * at once.
     */
    private boolean isRunning = false;

    public SyncService() {
        super("SyncService", SyncResponse.class);
    }

    @Override
    protected String getUrl() {
        // Base URL comes from a string resource, with the sync path appended.
        return AbpApplication.getInstance().getString(R.string.URL) + "/sync";
    }

    @Override
    protected void run() throws IOException {
        // A run already in progress ends this call with no request and no listener notification.
        if (isRunning) return;
        else isRunning = true;

        ListenerController.getInstance().notifyOnSyncStart();

        DeviceController deviceController = new DeviceController(this);
        SyncRequest request = new SyncRequest();
        request.setDeviceInformation(deviceController.fillDeviceInformation());
        // The stored value is epoch milliseconds, sent as a decimal string, so a device that has
        // never synced sends "0".
        request.setLastSyncDate(String.valueOf(PreferencesManager.getInstance().getLastSync()));

        httpClient.doRequest(request);

        // Sent once doRequest returns, separate from the success or error notification that the
        // callbacks send.
        ListenerController.getInstance().notifyOnSyncFinish();
    }

    @Override
    public void onSuccess(SyncResponse response) {
        int notifications = 0;
        boolean change = false;
        // Cleared before any processing, so a run can start again even if the writes below throw.
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onSuccess"));

        AlarmSyncController.cancelAlarm();

        // All writes share one transaction: either everything below is committed, or the catch
        // block cancels it all.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        try {
            // Each section runs only for a non-null, non-empty list, and it sets change so
            // listeners can tell whether anything arrived.
            if (response.getSponsorList() != null && !response.getSponsorList().isEmpty()) {
                // Sincronizar patrocinadores.
                for (ABPSponsor obj : response.getSponsorList()) {
                    realm.copyToRealmOrUpdate(obj);
                }
                change = true;
            }

            // Categories are written before messages because each message below looks up its
            // category by guid in this same transaction.
            if (response.getMessageCategoryList() != null && !response.getMessageCategoryList().isEmpty()) {
                // Sincronizar categorias de mensagens.
                for (ABPCategory obj : response.getMessageCategoryList()) {
                    realm.copyToRealmOrUpdate(obj);
                }
                change = true;
            }

            if (response.getMessageList() != null && !response.getMessageList().isEmpty()) {
                // Sincronizar mensagens.
                for (ABPMessage obj : response.getMessageList()) {
                    // copyToRealmOrUpdate returns the managed object; tags and category must be
                    // attached to that object, not to the plain one from the response.
                    ABPMessage realmObj = realm.copyToRealmOrUpdate(obj);

                    if (obj.getTagList() != null) {
                        for (ABPTag tag : obj.getTagList()) {
                            realmObj.getTags().add(realm.copyToRealmOrUpdate(tag));
                        }
                    }

                    // findFirst yields null when no category has this guid, so the message is then
                    // left with no category.
                    ABPCategory category = realm.where(ABPCategory.class)
                            .equalTo("guid", obj.getMessageCategoryGuid())
                            .findFirst();

                    realmObj.setCategory(category);
                }
                change = true;
            }

            // All congresses are stored, but only the first one in the list gets its tracks,
            // speakers, schedules and exhibitors linked below.
            if (response.getCongresses() != null && !response.getCongresses().isEmpty()) {
                // Sincronizando congressos.
                for (ABPCongress obj : response.getCongresses()) {
                    realm.copyToRealmOrUpdate(obj);
                }
                change = true;
            }

            ABPCongress congress;
            if (response.getCongresses() == null || response.getCongresses().isEmpty()) {
                congress = null;
            } else {
                congress = response.getCongresses().get(0);
            }

            if (congress != null) {
                // Copying again returns the managed congress that the related lists are added to.
                ABPCongress congressResult = realm.copyToRealmOrUpdate(congress);

                // Tracks and speakers are stored before schedules, because each schedule looks
                // both of them up by guid.
                if (congress.getTrackList() != null) {
                    for (ABPCongressTrack track : congress.getTrackList()) {
                        congressResult.getTracks().add(realm.copyToRealmOrUpdate(track));
                    }
                }
                if (congress.getSpeakerList() != null) {
                    for (ABPCongressSpeaker speaker : congress.getSpeakerList()) {
                        congressResult.getSpeakers().add(realm.copyToRealmOrUpdate(speaker));
                    }
                }
                if (congress.getScheduleList() != null) {
                    for (ABPCongressSchedule schedule : congress.getScheduleList()) {
                        // When the schedule already exists, its stored agenda flag is copied onto
                        // the incoming object before the overwrite, so the local flag is kept
                        // instead of being replaced by the response value.
                        ABPCongressSchedule storedSchedule = realm.where(ABPCongressSchedule.class)
                                .equalTo("guid", schedule.getGuid())
                                .findFirst();

                        if (storedSchedule != null) {
                            schedule.setAgenda(storedSchedule.isAgenda());
                        }
                        ABPCongressSchedule scheduleResult = realm.copyToRealmOrUpdate(schedule);
                        scheduleResult.setCongress(congressResult);

                        // The speaker is set only when the schedule names one and it is found;
                        // otherwise setSpeaker is not called.
                        if (schedule.getSpeakerGuid() != null) {
                            ABPCongressSpeaker speaker = realm.where(ABPCongressSpeaker.class)
                                    .equalTo("guid", schedule.getSpeakerGuid())
                                    .findFirst();
                            if (speaker != null) {
                                scheduleResult.setSpeaker(speaker);
                            }
                        }

                        // Unlike the speaker, the track is always set, even to null when no track
                        // matches the guid.
                        ABPCongressTrack track = realm.where(ABPCongressTrack.class)
                                .equalTo("guid", schedule.getTrackGuid())
                                .findFirst();
                        scheduleResult.setTrack(track);
                        congressResult.getSchedules().add(scheduleResult);
                    }
                }
                if (congress.getExhibitorList() != null) {
                    for (ABPCongressExhibitor exhibitor : congress.getExhibitorList()) {
                        congressResult.getExhibitors().add(realm.copyToRealmOrUpdate(exhibitor));
                    }
                }
                change = true;
            }

            if (response.getNotificationList() != null && !response.getNotificationList().isEmpty()) {
                // Sincronizar notificações.
                for (ABPNotification obj : response.getNotificationList()) {
                    // Only notifications whose guid is not stored yet are inserted and counted;
                    // existing ones stay untouched. Example: 3 in the response with 1 already
                    // stored gives notifications = 2.
                    ABPNotification notification = realm.where(ABPNotification.class)
                            .equalTo("guid", obj.getGuid())
                            .findFirst();

                    if (notification == null) {
                        ABPNotification notificationRealm = realm.copyToRealmOrUpdate(obj);

                        notificationRealm.setMessage(
                                realm.where(ABPMessage.class)
                                        .equalTo("guid", obj.getMessageGuid())
                                        .findFirst()
                        );

                        notifications++;
                    }
                }
                // Set even when every notification was already stored and none were inserted.
                change = true;
            }

            if (response.getEventList() != null && !response.getEventList().isEmpty()) {
                // Sincronizar agenda.
                for (ABPEvent obj : response.getEventList()) {
                    realm.copyToRealmOrUpdate(obj);
                }
                change = true;
            }

            if (response.getMagazineCategoryList() != null && !response.getMagazineCategoryList().isEmpty()) {
                // Sincronizando categorias de artigos.
                for (ABPMagazineCategory obj : response.getMagazineCategoryList()) {
                    realm.copyToRealmOrUpdate(obj);
                }
                change = true;
            }

            if (response.getMagazineList() != null && !response.getMagazineList().isEmpty()) {
                // Sincronizando artigos.
                for (ABPMagazine obj : response.getMagazineList()) {
                    ABPMagazine objResult = realm.copyToRealmOrUpdate(obj);
                    // A missing publish date becomes the current time, so every stored article has
                    // a date.
                    if (objResult.getPublishDate() == null) {
                        objResult.setPublishDate(new Date());
                    }
                    // Magazine categories are written in the section above, so this lookup can
                    // find ones from this same response.
                    ABPMagazineCategory objCategory = realm.where(ABPMagazineCategory.class).equalTo("guid", obj.getCategoryGuid()).findFirst();
                    objResult.setCategory(objCategory);
                }
                change = true;
            }

            // The server clock, not the device clock, sets the next lastSyncDate;
            // getServerDateTime must be non-null, or the exception cancels the whole transaction.
            PreferencesManager.getInstance().setLastSync(response.getServerDateTime().getTime());

            // Adds to the stored total instead of replacing it. Example: 5 stored plus 2 new gives
            // 7.
            notifications += PreferencesManager.getInstance().getNotifications();
            PreferencesManager.getInstance().setNotifications(notifications);

            // Preferences are written just before this commit, so both updates happen on the same
            // path.
            realm.commitTransaction();
        } catch (RuntimeException e) {
            // A failed write is undone, so the next sync can write again.
            realm.cancelTransaction();
            // After the cancel and the close in finally, the exception goes on to the caller, and
            // notifyOnSyncSuccess is not sent.
            throw e;
        } finally {
            realm.close();
        }

        // Sent after the Realm instance is closed; change is true if any section above had data.
        ListenerController.getInstance().notifyOnSyncSuccess(change);
    }

    @Override
    public void onUnauthorized(SyncResponse response) {
        // Every failure callback follows the same pattern: clear the running flag, log, and send a
        // sync error to listeners.
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onUnauthorized"));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onForbidden(SyncResponse response) {
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onForbidden"));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onNotFound(SyncResponse response) {
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onNotFound"));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onUpgrade(int newVersionAvailable, String url, String message) {
        // An optional upgrade notice is treated as a sync failure too, so no data is written.
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onUpgrade"));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onUpgradeRequired(SyncResponse response, int newVersionAvailable, String url, String message) {
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onUpgradeRequired"));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onInternalServerError(SyncResponse response) {
        isRunning = false;
        // Only this callback and onException add the response or exception message to the log
        // line.
        Log.d(getLogTag(), String.format("%s - %s: %s", getName(), "onInternalServerError", response.getMessage()));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onBadRequest(SyncResponse response) {
        isRunning = false;
        Log.d(getLogTag(), String.format("%s - %s", getName(), "onBadRequest"));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    public void onException(Throwable throwable) {
        isRunning = false;
        // Also covers failures that never produced an HTTP response; the running flag is cleared
        // so a later sync can start.
        Log.d(getLogTag(), String.format("%s - %s: %s", getName(), "onException", throwable.getMessage()));

        ListenerController.getInstance().notifyOnSyncError();
    }

    @Override
    protected String getLogTag() {
        // Uses the app-wide tag, so sync log lines appear together with the rest of the app's
        // logs.
        return AbpApplication.LOG_TAG;
    }

}
