/*
 * Category record that Realm stores under a numeric guid, with an inactive flag and a display
 * name. Jackson fills it from JSON and skips any JSON field the class does not declare.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Message category, shown in the category panel and used to filter the news.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPCategory extends RealmObject {
    // Realm primary key, so at most one stored category exists per guid.
    @PrimaryKey
    private long guid;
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
