package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Post of the page's social feed, built from a Graph post and keyed by the post's id.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPFeed extends RealmObject {
    @PrimaryKey
    private String remoteGuid;

    private String author;
    private String text;
    private String url;
    // Stored column that nothing fills yet.
    private String network;
    private Date date;

    public String getRemoteGuid() {
        return remoteGuid;
    }
    public void setRemoteGuid(String remoteGuid) {
        this.remoteGuid = remoteGuid;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public Date getDate() {
        return date;
    }
    public void setDate(Date date) {
        this.date = date;
    }
}
