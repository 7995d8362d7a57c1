/*
 * Track record with a guid key, an inactive flag and a name. Jackson reads it from JSON and
 * ignores unknown fields.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Track of a congress; schedules link to it and the schedule list filters by it.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPCongressTrack extends RealmObject {
    // Realm primary key, so one stored track per guid.
    @PrimaryKey
    private long guid;
    // Left false when the JSON omits it.
    private boolean inactive;

    private String name;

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
}
