/*
 * Calendar event with a date, title, place and description. Jackson reads it from JSON, skipping
 * unknown fields, and Realm keeps it keyed by guid.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Event of the calendar, listed by month of its date.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPEvent extends RealmObject {
    // Realm primary key: at most one stored event per guid.
    @PrimaryKey
    private long guid;
    // Stays false when the JSON lacks the field.
    private boolean inactive;

    // A java.util.Date, which has no zone of its own; it is null when the JSON has no date.
    private Date date;
    private String title;
    private String place;
    private String description;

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
    public Date getDate() {
        return date;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPlace() {
        return place;
    }
    public void setPlace(String place) {
        this.place = place;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
