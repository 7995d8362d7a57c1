/*
 * A congress schedule entry that Realm stores and Jackson fills from JSON, with unknown properties
 * ignored. Its title, times and description are plain fields. Each link to a congress, track and
 * speaker is kept twice: once as a stored object reference and once as a nullable guid. Nothing in
 * this class keeps the pair in step. The JSON property "eventGuid" is read into congressGuid.
 * getDescription is the only accessor that changes a value, returning an empty string instead of
 * null.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPCongressSchedule extends RealmObject {
    // The primary key, unique among stored schedule entries.
    @PrimaryKey
    private long guid;
    private boolean inactive;

    private Date begin;
    private Date end;
    private String title;
    private String description;

    private boolean agenda;

    // The stored object links. They can be null, and setting them does not touch the guid fields
    // below.
    private ABPCongress congress;
    private ABPCongressTrack track;
    private ABPCongressSpeaker speaker;
    // Long rather than long, so a missing reference is null instead of 0.
    private Long trackGuid;
    private Long speakerGuid;
    // The JSON key "eventGuid" is bound to this field, so the congress reference arrives under
    // that name.
    @JsonProperty ("eventGuid")
    private Long congressGuid;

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

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    // Callers never get null: a missing description comes back as "", for example, null gives "".
    public String getDescription() {
        return description == null ? "" : description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public ABPCongress getCongress() {
        return congress;
    }
    public void setCongress(ABPCongress congress) {
        this.congress = congress;
    }

    public ABPCongressTrack getTrack() {
        return track;
    }
    public void setTrack(ABPCongressTrack track) {
        this.track = track;
    }

    public ABPCongressSpeaker getSpeaker() {
        return speaker;
    }
    public void setSpeaker(ABPCongressSpeaker speaker) {
        this.speaker = speaker;
    }
    public boolean isAgenda() {
        return agenda;
    }
    public void setAgenda(boolean agenda) {
        this.agenda = agenda;
    }

    public Long getTrackGuid() {
        return trackGuid;
    }

    public void setTrackGuid(Long trackGuid) {
        this.trackGuid = trackGuid;
    }

    public Long getSpeakerGuid() {
        return speakerGuid;
    }

    public void setSpeakerGuid(Long speakerGuid) {
        this.speakerGuid = speakerGuid;
    }

    public Long getCongressGuid() {
        return congressGuid;
    }

    public void setCongressGuid(Long congressGuid) {
        this.congressGuid = congressGuid;
    }
}
