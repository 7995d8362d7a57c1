/*
 * Exhibitor record that Jackson reads from JSON, skipping unknown fields, and that Realm keeps
 * under its guid. Plain getters and setters carry the name, contact addresses, image, description
 * and place.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Exhibitor of a congress, listed through the congress's exhibitors.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPCongressExhibitor extends RealmObject {
    // Realm primary key: at most one stored exhibitor per guid.
    @PrimaryKey
    private long guid;
    // Stays false when the JSON has no such field. The exhibitor list leaves inactive exhibitors
    // out, as CongressTest shows.
    private boolean inactive;

    private String name;
    private String email;
    private String siteUrl;
    // URLs are kept as plain text, and nothing here checks their form.
    private String imageUrl;
    // Like every String field here, this is null when the JSON leaves it out.
    private String description;
    private String place;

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
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getSiteUrl() {
        return siteUrl;
    }
    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getPlace() {
        return place;
    }
    public void setPlace(String place) {
        this.place = place;
    }
}
