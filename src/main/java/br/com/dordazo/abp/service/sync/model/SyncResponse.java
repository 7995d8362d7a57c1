/*
 * Holds the decoded reply of a sync call: lists of messages and their categories, notifications,
 * events, magazines and their categories, sponsors and congresses, plus one separate congress. It
 * carries data only: each setter stores the given reference as it is and each getter returns that
 * same reference, so callers share the list objects with it. Jackson fills the fields through
 * these setters, and any field whose key is absent from the JSON keeps its default of null rather
 * than an empty list.
 */
package br.com.dordazo.abp.service.sync.model;

import br.com.dordazo.abp.model.ABPCategory;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.model.ABPMagazine;
import br.com.dordazo.abp.model.ABPMagazineCategory;
import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.model.ABPNotification;
import br.com.dordazo.abp.model.ABPSponsor;
import br.com.dordazo.http.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Keys in the JSON that match no property here are skipped instead of failing deserialization, so
 * extra server fields do not break the sync.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SyncResponse extends BaseResponse {

    private List<ABPMessage> messageList;
    private List<ABPCategory> messageCategoryList;
    /**
     * A single congress, kept apart from the congresses list below; neither field is derived from
     * the other.
     */
    private ABPCongress congress;
    private List<ABPNotification> notificationList;
    private List<ABPEvent> eventList;
    private List<ABPMagazineCategory> magazineCategoryList;
    private List<ABPMagazine> magazineList;
    private List<ABPSponsor> sponsorList;
    private List<ABPCongress> congresses;

    public List<ABPMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ABPMessage> messageList) {
        this.messageList = messageList;
    }

    public List<ABPCategory> getMessageCategoryList() {
        return messageCategoryList;
    }

    public void setMessageCategoryList(List<ABPCategory> messageCategoryList) {
        this.messageCategoryList = messageCategoryList;
    }

    public ABPCongress getCongress() {
        return congress;
    }

    public void setCongress(ABPCongress congress) {
        this.congress = congress;
    }

    public List<ABPNotification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<ABPNotification> notificationList) {
        this.notificationList = notificationList;
    }

    public List<ABPEvent> getEventList() {
        return eventList;
    }

    public void setEventList(List<ABPEvent> eventList) {
        this.eventList = eventList;
    }

    public List<ABPMagazineCategory> getMagazineCategoryList() {
        return magazineCategoryList;
    }

    public void setMagazineCategoryList(List<ABPMagazineCategory> magazineCategoryList) {
        this.magazineCategoryList = magazineCategoryList;
    }

    public List<ABPMagazine> getMagazineList() {
        return magazineList;
    }

    public void setMagazineList(List<ABPMagazine> magazineList) {
        this.magazineList = magazineList;
    }

    public List<ABPSponsor> getSponsorList() {
        return sponsorList;
    }

    public void setSponsorList(List<ABPSponsor> sponsorList) {
        this.sponsorList = sponsorList;
    }

    public List<ABPCongress> getCongresses() {
        return congresses;
    }

    public void setCongresses(List<ABPCongress> congresses) {
        this.congresses = congresses;
    }
}
