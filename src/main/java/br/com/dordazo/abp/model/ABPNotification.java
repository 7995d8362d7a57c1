/*
 * A notification that Realm stores and Jackson fills from JSON, with unknown properties ignored.
 * It has a text, a read flag, and a reference to an ABPMessage, kept both as a stored object link
 * and as messageGuid. The two are set separately, and nothing here keeps them matched.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPNotification extends RealmObject {
    @PrimaryKey
    private long guid;
    private boolean inactive;

    private boolean read;
    // A stored link that can be null. setMessage does not change messageGuid.
    private ABPMessage message;

    // A primitive long, so when it is not set it holds 0, never null.
    private long messageGuid;
    private String text;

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
    public boolean isRead() {
        return read;
    }
    public void setRead(boolean read) {
        this.read = read;
    }
    public ABPMessage getMessage() {
        return message;
    }
    public void setMessage(ABPMessage message) {
        this.message = message;
    }

    public long getMessageGuid() {
        return messageGuid;
    }

    public void setMessageGuid(long messageGuid) {
        this.messageGuid = messageGuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
