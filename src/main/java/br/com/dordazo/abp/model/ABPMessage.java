/*
 * A news message that Realm stores and Jackson fills from JSON, with unknown properties ignored.
 * It holds text, image and link URLs, a publish date, and the flags featured and read. It links to
 * one category as a stored reference, and the same category also appears as the nullable guid
 * messageCategoryGuid. Tags are stored as a RealmList. tagList is an @Ignore plain List that lives
 * only in memory. Accessors just get and set fields.
 */
package br.com.dordazo.abp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class ABPMessage extends RealmObject {
	// The primary key, unique among stored messages.
	@PrimaryKey
	private long guid;
	private boolean inactive;

	private String description;
	private String imageUrl;
	private String title;
	// After the migration this column can be null, so callers must handle a missing date.
	private Date publishDate;
	private String linkUrl;
	private String featureImageUrl;
	private boolean featured;
	// A plain stored flag. Nothing in this class sets it on its own.
	private boolean read;

	// A stored link that can be null. setCategory does not update messageCategoryGuid.
	private ABPCategory category;
	// Not stored by Realm. On a message loaded from Realm it is null until something sets it.
	@Ignore
	private List<ABPTag> tagList;
	private RealmList<ABPTag> tags;

	// Long rather than long, so a missing category reference is null, not 0.
	private Long messageCategoryGuid;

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

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Date getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getFeatureImageUrl() {
		return featureImageUrl;
	}
	public void setFeatureImageUrl(String featureImageUrl) {
		this.featureImageUrl = featureImageUrl;
	}
	public boolean isFeatured() {
		return featured;
	}
	public void setFeatured(boolean featured) {
		this.featured = featured;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public ABPCategory getCategory() {
		return category;
	}
	public void setCategory(ABPCategory category) {
		this.category = category;
	}
	public RealmList<ABPTag> getTags() {
		return tags;
	}
	public void setTags(RealmList<ABPTag> tags) {
		this.tags = tags;
	}

	public Long getMessageCategoryGuid() {
		return messageCategoryGuid;
	}

	public void setMessageCategoryGuid(Long messageCategoryGuid) {
		this.messageCategoryGuid = messageCategoryGuid;
	}

	public List<ABPTag> getTagList() {
		return tagList;
	}

	public void setTagList(List<ABPTag> tagList) {
		this.tagList = tagList;
	}
}
