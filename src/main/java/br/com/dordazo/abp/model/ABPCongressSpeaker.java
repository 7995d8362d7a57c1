/*
 * Speaker record with a name, a description, a job description and an avatar URL. Jackson fills it
 * from JSON, skipping unknown fields, and Realm keeps it under its guid.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Speaker of a congress. Schedules link to the speaker by speakerGuid.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPCongressSpeaker extends RealmObject {
    // Realm primary key: at most one stored speaker per guid.
    @PrimaryKey
    private long guid;
    // Stays false unless the JSON sets it. The speaker list shows active speakers only, so setting
    // this hides the speaker there.
    private boolean inactive;

    private String name;
    private String description;
    private String jobDescription;
    // The avatar is kept as a URL string and is null when the JSON omits it.
    private String avatarUrl;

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
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getJobDescription() {
        return jobDescription;
    }
    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
