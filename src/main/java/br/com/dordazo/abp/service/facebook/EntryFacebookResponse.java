/*
 * Plain Jackson bean for one feed post: its id, message text, update time, link, and the author
 * nested in a From object. Each field stays null when its JSON key is absent, and unknown keys are
 * skipped at both levels.
 */
package br.com.dordazo.abp.service.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * One post of a Graph page feed. Unknown JSON fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntryFacebookResponse {

    private String id;
    private String message;
    /**
     * The JSON key is updated_time, so this mapping is needed. Without it, Jackson would skip that
     * key as unknown and leave the field null.
     */
    @JsonProperty("updated_time")
    private Date updatedTime;
    private String link;
    /**
     * Nested object; null when the post carries no from field.
     */
    private From from;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Date updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    /**
     * The author of the post.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class From {

        /**
         * The only author field read; other keys under from are ignored.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
