/*
 * Models a message record that Gson fills from JSON using each @SerializedName key and that Realm
 * stores as a row keyed by messageId. The public getters and setters never touch the fields
 * directly. Each one forwards to a realmGet$ or realmSet$ method from MessageRealmProxyInterface,
 * and only those methods read or write the fields. On a plain instance that path ends at the field
 * itself, while a subclass overriding the realmGet$/realmSet$ methods takes over every read and
 * write without the getters changing. A linked Card and a list of File objects are stored next to
 * the scalar fields.
 */
package com.sylevex.me.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.MessageRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Message extends RealmObject implements MessageRealmProxyInterface {

    /**
     * Query name for the id field. It must stay equal to the Java field name messageId, because
     * Realm queries address fields by that name, so renaming the field without changing this
     * string breaks such lookups.
     */
    public static final String FIELD_MESSAGE_ID = "messageId";

    @PrimaryKey
    @SerializedName("messageId")
    @Expose
    private String messageId;
    /**
     * Held as a plain string rather than a Realm link, so nothing checks that a Message with this
     * id actually exists.
     */
    @SerializedName("messageParentId")
    @Expose
    private String messageParentId;
    /**
     * Kept apart from the card link below. Setting one never changes the other, so callers that
     * need both to agree must set both.
     */
    @SerializedName("messageCardId")
    @Expose
    private String messageCardId;
    @SerializedName("messageReceiverName")
    @Expose
    private String messageReceiverName;
    @SerializedName("messageKey")
    @Expose
    private String messageKey;
    @SerializedName("messagePwd")
    @Expose
    private String messagePwd;
    @SerializedName("messageSubject")
    @Expose
    private String messageSubject;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * The validity bounds are strings, so neither Gson nor Realm parses them as dates, and any
     * comparison made on them compares text, not time.
     */
    @SerializedName("messageValidFrom")
    @Expose
    private String messageValidFrom;
    @SerializedName("messageValidTo")
    @Expose
    private String messageValidTo;
    @SerializedName("messageEmailTo")
    @Expose
    private String messageEmailTo;
    @SerializedName("messageEmailFrom")
    @Expose
    private String messageEmailFrom;
    @SerializedName("messageStatus")
    @Expose
    private String messageStatus;
    /**
     * The audit timestamps are Date values, so Gson converts them with whatever date format its
     * builder sets. A JSON value that does not match that format makes parsing of the whole
     * message fail.
     */
    @SerializedName("messageCreatedAt")
    @Expose
    private Date messageCreatedAt;
    @SerializedName("messageCreatedBy")
    @Expose
    private String messageCreatedBy;
    @SerializedName("messageUpdatedAt")
    @Expose
    private Date messageUpdatedAt;
    @SerializedName("messageUpdatedBy")
    @Expose
    private String messageUpdatedBy;
    @SerializedName("messageDeletedAt")
    @Expose
    private Date messageDeletedAt;
    @SerializedName("messageDeletedBy")
    @Expose
    private String messageDeletedBy;

    /**
     * Linked Card object, null until one is set or present in the JSON. When a Message is copied
     * into Realm, the linked object is copied along with it.
     */
    @SerializedName("card")
    @Expose
    private Card card;
    /**
     * Starts as an empty list so that a newly constructed Message returns an empty list from
     * getFiles instead of null. Calling setFiles(null) still replaces it with null.
     */
    @SerializedName("files")
    @Expose
    private RealmList<File> files = new RealmList<>();

    /**
     * 
     * @return
     *     The messageId
     */
    public String getMessageId() {
        // Reads through realmGet$messageId rather than the field, so an overriding subclass's
        // accessor is used. Reading the field here directly would bypass that override.
        return realmGet$messageId();
    }

    /**
     * 
     * @param messageId
     *     The messageId
     */
    public void setMessageId(String messageId) {
        // As with every setter in this class, the value reaches the field only through its
        // realmSet$ method, so an overriding subclass decides where the value is written.
        realmSet$messageId(messageId);
    }

    /**
     * 
     * @return
     *     The messageParentId
     */
    public String getMessageParentId() {
        return realmGet$messageParentId();
    }

    /**
     * 
     * @param messageParentId
     *     The messageParentId
     */
    public void setMessageParentId(String messageParentId) {
        realmSet$messageParentId(messageParentId);
    }

    /**
     * 
     * @return
     *     The messageCardId
     */
    public String getMessageCardId() {
        return realmGet$messageCardId();
    }

    /**
     * 
     * @param messageCardId
     *     The messageCardId
     */
    public void setMessageCardId(String messageCardId) {
        realmSet$messageCardId(messageCardId);
    }

    /**
     * 
     * @return
     *     The messageReceiverName
     */
    public String getMessageReceiverName() {
        return realmGet$messageReceiverName();
    }

    /**
     * 
     * @param messageReceiverName
     *     The messageReceiverName
     */
    public void setMessageReceiverName(String messageReceiverName) {
        realmSet$messageReceiverName(messageReceiverName);
    }

    /**
     * 
     * @return
     *     The messageKey
     */
    public String getMessageKey() {
        return realmGet$messageKey();
    }

    /**
     * 
     * @param messageKey
     *     The messageKey
     */
    public void setMessageKey(String messageKey) {
        realmSet$messageKey(messageKey);
    }

    /**
     * 
     * @return
     *     The messagePwd
     */
    public String getMessagePwd() {
        return realmGet$messagePwd();
    }

    /**
     * 
     * @param messagePwd
     *     The messagePwd
     */
    public void setMessagePwd(String messagePwd) {
        realmSet$messagePwd(messagePwd);
    }

    /**
     * 
     * @return
     *     The messageSubject
     */
    public String getMessageSubject() {
        return realmGet$messageSubject();
    }

    /**
     * 
     * @param messageSubject
     *     The messageSubject
     */
    public void setMessageSubject(String messageSubject) {
        realmSet$messageSubject(messageSubject);
    }

    /**
     * 
     * @return
     *     The messageText
     */
    public String getMessageText() {
        return realmGet$messageText();
    }

    /**
     * 
     * @param messageText
     *     The messageText
     */
    public void setMessageText(String messageText) {
        realmSet$messageText(messageText);
    }

    /**
     * 
     * @return
     *     The messageValidFrom
     */
    public String getMessageValidFrom() {
        return realmGet$messageValidFrom();
    }

    /**
     * 
     * @param messageValidFrom
     *     The messageValidFrom
     */
    public void setMessageValidFrom(String messageValidFrom) {
        realmSet$messageValidFrom(messageValidFrom);
    }

    /**
     * 
     * @return
     *     The messageValidTo
     */
    public String getMessageValidTo() {
        return realmGet$messageValidTo();
    }

    /**
     * 
     * @param messageValidTo
     *     The messageValidTo
     */
    public void setMessageValidTo(String messageValidTo) {
        realmSet$messageValidTo(messageValidTo);
    }

    /**
     * 
     * @return
     *     The messageEmailTo
     */
    public String getMessageEmailTo() {
        return realmGet$messageEmailTo();
    }

    /**
     * 
     * @param messageEmailTo
     *     The messageEmailTo
     */
    public void setMessageEmailTo(String messageEmailTo) {
        realmSet$messageEmailTo(messageEmailTo);
    }

    /**
     * 
     * @return
     *     The messageEmailFrom
     */
    public String getMessageEmailFrom() {
        return realmGet$messageEmailFrom();
    }

    /**
     * 
     * @param messageEmailFrom
     *     The messageEmailFrom
     */
    public void setMessageEmailFrom(String messageEmailFrom) {
        realmSet$messageEmailFrom(messageEmailFrom);
    }

    /**
     * 
     * @return
     *     The messageStatus
     */
    public String getMessageStatus() {
        return realmGet$messageStatus();
    }

    /**
     * 
     * @param messageStatus
     *     The messageStatus
     */
    public void setMessageStatus(String messageStatus) {
        realmSet$messageStatus(messageStatus);
    }

    /**
     * 
     * @return
     *     The messageCreatedAt
     */
    public Date getMessageCreatedAt() {
        // On a plain instance this returns the very Date object held in the field, so a caller
        // that mutates it changes this message's value as well.
        return realmGet$messageCreatedAt();
    }

    /**
     * 
     * @param messageCreatedAt
     *     The messageCreatedAt
     */
    public void setMessageCreatedAt(Date messageCreatedAt) {
        // On a plain instance the given Date is kept by reference, not copied, so later changes
        // the caller makes to it show through here.
        realmSet$messageCreatedAt(messageCreatedAt);
    }

    /**
     * 
     * @return
     *     The messageCreatedBy
     */
    public String getMessageCreatedBy() {
        return realmGet$messageCreatedBy();
    }

    /**
     * 
     * @param messageCreatedBy
     *     The messageCreatedBy
     */
    public void setMessageCreatedBy(String messageCreatedBy) {
        realmSet$messageCreatedBy(messageCreatedBy);
    }

    /**
     * 
     * @return
     *     The messageUpdatedAt
     */
    public Date getMessageUpdatedAt() {
        return realmGet$messageUpdatedAt();
    }

    /**
     * 
     * @param messageUpdatedAt
     *     The messageUpdatedAt
     */
    public void setMessageUpdatedAt(Date messageUpdatedAt) {
        realmSet$messageUpdatedAt(messageUpdatedAt);
    }

    /**
     * 
     * @return
     *     The messageUpdatedBy
     */
    public String getMessageUpdatedBy() {
        return realmGet$messageUpdatedBy();
    }

    /**
     * 
     * @param messageUpdatedBy
     *     The messageUpdatedBy
     */
    public void setMessageUpdatedBy(String messageUpdatedBy) {
        realmSet$messageUpdatedBy(messageUpdatedBy);
    }

    /**
     * 
     * @return
     *     The messageDeletedAt
     */
    public Date getMessageDeletedAt() {
        return realmGet$messageDeletedAt();
    }

    /**
     * 
     * @param messageDeletedAt
     *     The messageDeletedAt
     */
    public void setMessageDeletedAt(Date messageDeletedAt) {
        realmSet$messageDeletedAt(messageDeletedAt);
    }

    /**
     * 
     * @return
     *     The messageDeletedBy
     */
    public String getMessageDeletedBy() {
        return realmGet$messageDeletedBy();
    }

    /**
     * 
     * @param messageDeletedBy
     *     The messageDeletedBy
     */
    public void setMessageDeletedBy(String messageDeletedBy) {
        realmSet$messageDeletedBy(messageDeletedBy);
    }

    /**
     * Returns the list object itself, so on a plain instance adding or removing entries changes
     * this message's files directly.
     */
    public RealmList<File> getFiles() {
        return realmGet$files();
    }

    /**
     * Replaces the whole list reference instead of copying elements into the current list. A list
     * obtained earlier from getFiles is no longer this message's list afterwards.
     */
    public void setFiles(RealmList<File> files) {
        realmSet$files(files);
    }

    /**
     * Returns null when no card was set and the JSON had no card key, since the field has no
     * initial value.
     */
    public Card getCard() {
        return realmGet$card();
    }

    /**
     * Only the link changes here; messageCardId keeps its previous value.
     */
    public void setCard(Card card) {
        realmSet$card(card);
    }

    // Field accessors required by the Realm proxy interface

    @Override
    public Card realmGet$card() {
        // The realmGet$ and realmSet$ methods below are the only code that reads or writes the
        // fields. Every public getter and setter above reaches state solely through them, so
        // changing one of these changes every access path for that field.
        return card;
    }

    /**
     * The proxy interface declares this with the raw RealmList type, so no element type is checked
     * here. getFiles hands the result out as RealmList<File> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public String realmGet$messageCardId() {
        return messageCardId;
    }

    @Override
    public Date realmGet$messageCreatedAt() {
        return messageCreatedAt;
    }

    @Override
    public String realmGet$messageCreatedBy() {
        return messageCreatedBy;
    }

    @Override
    public Date realmGet$messageDeletedAt() {
        return messageDeletedAt;
    }

    @Override
    public String realmGet$messageDeletedBy() {
        return messageDeletedBy;
    }

    @Override
    public String realmGet$messageEmailFrom() {
        return messageEmailFrom;
    }

    @Override
    public String realmGet$messageEmailTo() {
        return messageEmailTo;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public String realmGet$messageKey() {
        return messageKey;
    }

    @Override
    public String realmGet$messageParentId() {
        return messageParentId;
    }

    @Override
    public String realmGet$messagePwd() {
        return messagePwd;
    }

    @Override
    public String realmGet$messageReceiverName() {
        return messageReceiverName;
    }

    @Override
    public String realmGet$messageStatus() {
        return messageStatus;
    }

    @Override
    public String realmGet$messageSubject() {
        return messageSubject;
    }

    @Override
    public String realmGet$messageText() {
        return messageText;
    }

    @Override
    public Date realmGet$messageUpdatedAt() {
        return messageUpdatedAt;
    }

    @Override
    public String realmGet$messageUpdatedBy() {
        return messageUpdatedBy;
    }

    @Override
    public String realmGet$messageValidFrom() {
        return messageValidFrom;
    }

    @Override
    public String realmGet$messageValidTo() {
        return messageValidTo;
    }

    @Override
    public void realmSet$card(Card card) {
        this.card = card;
    }

    @Override
    public void realmSet$files(RealmList files) {
        // Stores the given reference as is, including null. The parameter is a raw RealmList, so
        // lists of any element type are accepted.
        this.files = files;
    }

    @Override
    public void realmSet$messageCardId(String messageCardId) {
        this.messageCardId = messageCardId;
    }

    @Override
    public void realmSet$messageCreatedAt(Date messageCreatedAt) {
        this.messageCreatedAt = messageCreatedAt;
    }

    @Override
    public void realmSet$messageCreatedBy(String messageCreatedBy) {
        this.messageCreatedBy = messageCreatedBy;
    }

    @Override
    public void realmSet$messageDeletedAt(Date messageDeletedAt) {
        this.messageDeletedAt = messageDeletedAt;
    }

    @Override
    public void realmSet$messageDeletedBy(String messageDeletedBy) {
        this.messageDeletedBy = messageDeletedBy;
    }

    @Override
    public void realmSet$messageEmailFrom(String messageEmailFrom) {
        this.messageEmailFrom = messageEmailFrom;
    }

    @Override
    public void realmSet$messageEmailTo(String messageEmailTo) {
        this.messageEmailTo = messageEmailTo;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        // Plain assignment with no checks here, so a null or empty id is accepted. Only Realm's
        // own primary-key handling applies once the object is stored.
        this.messageId = messageId;
    }

    @Override
    public void realmSet$messageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    @Override
    public void realmSet$messageParentId(String messageParentId) {
        this.messageParentId = messageParentId;
    }

    @Override
    public void realmSet$messagePwd(String messagePwd) {
        this.messagePwd = messagePwd;
    }

    @Override
    public void realmSet$messageReceiverName(String messageReceiverName) {
        this.messageReceiverName = messageReceiverName;
    }

    @Override
    public void realmSet$messageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public void realmSet$messageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    @Override
    public void realmSet$messageText(String messageText) {
        this.messageText = messageText;
    }

    @Override
    public void realmSet$messageUpdatedAt(Date messageUpdatedAt) {
        this.messageUpdatedAt = messageUpdatedAt;
    }

    @Override
    public void realmSet$messageUpdatedBy(String messageUpdatedBy) {
        this.messageUpdatedBy = messageUpdatedBy;
    }

    @Override
    public void realmSet$messageValidFrom(String messageValidFrom) {
        this.messageValidFrom = messageValidFrom;
    }

    @Override
    public void realmSet$messageValidTo(String messageValidTo) {
        this.messageValidTo = messageValidTo;
    }
}
