/*
 * A congress record that Realm stores and Jackson fills from JSON, with unknown JSON properties
 * ignored. guid identifies the row. CongressController reads the inactive and end fields to pick
 * the current congress. Each child collection appears twice. The RealmList fields hold the stored
 * links to tracks, speakers, schedules and exhibitors. The @Ignore List fields of the same element
 * types live only in memory: Realm neither saves nor loads them. The accessors just get and set
 * fields, with no checks.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPCongress extends RealmObject {
    // The primary key: it must be unique among stored congresses, and Realm rejects a plain insert
    // of a second object with the same guid.
    @PrimaryKey
    private long guid;
    // CongressController only considers congresses whose inactive is false.
    private boolean inactive;

    private Date begin;
    // CongressController sorts by this field in descending order and takes the first row, so the
    // active congress with the latest end becomes the current one. After the migration this column
    // can be null.
    private Date end;
    private String registerUrl;
    private String exhibitorUrl;
    private String title;
    private String description;
    // Fields marked @Ignore are not stored. On an object read back from Realm they are null until
    // something sets them.
    @Ignore
    private List<ABPCongressTrack> trackList;
    // On an object managed by Realm, getTracks returns the live stored list, and changing it needs
    // an open write transaction.
    private RealmList<ABPCongressTrack> tracks;
    @Ignore
    private List<ABPCongressSpeaker> speakerList;
    private RealmList<ABPCongressSpeaker> speakers;
    @Ignore
    private List<ABPCongressSchedule> scheduleList;
    private RealmList<ABPCongressSchedule> schedules;
    @Ignore
    private List<ABPCongressExhibitor> exhibitorList;
    // The migration from schema version 1 adds this stored link to the renamed exhibitor table.
    private RealmList<ABPCongressExhibitor> exhibitors;

    public long getGuid() {
        return guid;
    }
    public void setGuid(long guid) {
        this.guid = guid;
    }
    public boolean isInactive() {
        return inactive;
    }
    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }
    public Date getBegin() {
        return begin;
    }
    public void setBegin(Date begin) {
        this.begin = begin;
    }
    public Date getEnd() {
        return end;
    }
    public void setEnd(Date end) {
        this.end = end;
    }
    public String getRegisterUrl() {
        return registerUrl;
    }
    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }
    public String getExhibitorUrl() {
        return exhibitorUrl;
    }
    public void setExhibitorUrl(String exhibitorUrl) {
        this.exhibitorUrl = exhibitorUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public RealmList<ABPCongressTrack> getTracks() {
        return tracks;
    }
    public void setTracks(RealmList<ABPCongressTrack> tracks) {
        this.tracks = tracks;
    }
    public RealmList<ABPCongressSpeaker> getSpeakers() {
        return speakers;
    }
    public void setSpeakers(RealmList<ABPCongressSpeaker> speakers) {
        this.speakers = speakers;
    }
    public RealmList<ABPCongressSchedule> getSchedules() {
        return schedules;
    }
    public void setSchedules(RealmList<ABPCongressSchedule> schedules) {
        this.schedules = schedules;
    }
    public RealmList<ABPCongressExhibitor> getExhibitors() {
        return exhibitors;
    }
    public void setExhibitors(RealmList<ABPCongressExhibitor> exhibitors) {
        this.exhibitors = exhibitors;
    }
    // Returns only what was set on this Java object. It is null for congresses loaded from Realm
    // unless something set it after loading.
    public List<ABPCongressTrack> getTrackList() {
        return trackList;
    }
    public void setTrackList(List<ABPCongressTrack> trackList) {
        this.trackList = trackList;
    }
    public List<ABPCongressSpeaker> getSpeakerList() {
        return speakerList;
    }
    public void setSpeakerList(List<ABPCongressSpeaker> speakerList) {
        this.speakerList = speakerList;
    }
    public List<ABPCongressSchedule> getScheduleList() {
        return scheduleList;
    }
    public void setScheduleList(List<ABPCongressSchedule> scheduleList) {
        this.scheduleList = scheduleList;
    }
    public List<ABPCongressExhibitor> getExhibitorList() {
        return exhibitorList;
    }
    public void setExhibitorList(List<ABPCongressExhibitor> exhibitorList) {
        this.exhibitorList = exhibitorList;
    }
}
