/*
 * Magazine article with a title, document and cover URLs, a description and a publish date.
 * Jackson reads it from JSON, skipping unknown fields, and Realm keeps it under its guid. The two
 * category fields are independent: setting one leaves the other as it was. Code that relies on the
 * link must therefore set it from categoryGuid itself.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Magazine article. categoryGuid holds the JSON reference, and category links to the stored
 * category.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPMagazine extends RealmObject {
    // Realm primary key: at most one stored article per guid.
    @PrimaryKey
    private long guid;
    // False when the JSON leaves it out.
    private boolean inactive;

    private String title;
    private String magazineUrl;
    private String coverUrl;
    private String description;
    // Null when the JSON has no publish date.
    private Date publishDate;

    // Realm link to a stored category. It stays null until it is set, whatever categoryGuid holds.
    private ABPMagazineCategory category;
    // Boxed, so a missing JSON value stays null.
    private Long categoryGuid;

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
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getMagazineUrl() {
        return magazineUrl;
    }
    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }
    public String getCoverUrl() {
        return coverUrl;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public Date getPublishDate() {
        return publishDate;
    }
    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }
    public ABPMagazineCategory getCategory() {
        return category;
    }
    public void setCategory(ABPMagazineCategory category) {
        this.category = category;
    }
    public Long getCategoryGuid() {
        return categoryGuid;
    }
    public void setCategoryGuid(Long categoryGuid) {
        this.categoryGuid = categoryGuid;
    }
}
