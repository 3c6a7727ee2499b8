/*
 * Card record stored by Realm and mapped from JSON by Gson, with six string fields keyed by
 * cardId. Each public getter and setter goes through a realmGet$ or realmSet$ accessor from
 * CardRealmProxyInterface instead of touching the field directly. On an unmanaged card those
 * accessors read and write the private fields. Realm's proxy subclass overrides them for managed
 * cards, so callers get the same getters whether or not the object is stored.
 */
package com.sylevex.me.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.CardRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Card extends RealmObject implements CardRealmProxyInterface {

    /**
     * Matches the Java field name, which is what Realm queries filter on, e.g.
     * equalTo(FIELD_CARD_ID, id).
     */
    public static final String FIELD_CARD_ID = "cardId";

    /**
     * Primary key, so Realm holds at most one stored card for each cardId value.
     */
    @PrimaryKey
    @SerializedName("cardId")
    private String cardId;

    /**
     * Each JSON key equals its field name, so renaming a field without keeping its annotation
     * keeps JSON parsing unchanged but changes the Realm column.
     */
    @SerializedName("cardCategoryId")
    private String cardCategoryId;

    @SerializedName("cardName")
    private String cardName;

    @SerializedName("cardDesc")
    private String cardDesc;

    @SerializedName("cardFilePath")
    private String cardFilePath;

    @SerializedName("cardType")
    private String cardType;

    /**
     * Reads through the accessor so a managed proxy can supply the stored value.
     */
    public String getCardId() {
        return realmGet$cardId();
    }

    public void setCardId(String cardId) {
        realmSet$cardId(cardId);
    }

    public String getCardCategoryId() {
        return realmGet$cardCategoryId();
    }

    public void setCardCategoryId(String cardCategoryId) {
        realmSet$cardCategoryId(cardCategoryId);
    }

    public String getCardName() {
        return realmGet$cardName();
    }

    public void setCardName(String cardName) {
        realmSet$cardName(cardName);
    }

    public String getCardDesc() {
        return realmGet$cardDesc();
    }

    public void setCardDesc(String cardDesc) {
        realmSet$cardDesc(cardDesc);
    }

    public String getCardFilePath() {
        return realmGet$cardFilePath();
    }

    public void setCardFilePath(String cardFilePath) {
        realmSet$cardFilePath(cardFilePath);
    }

    public String getCardType() {
        return realmGet$cardType();
    }

    public void setCardType(String cardType) {
        realmSet$cardType(cardType);
    }

    /**
     * Accessor implementations; for unmanaged cards they are the only place the fields are read or
     * written.
     */
    @Override
    public String realmGet$cardCategoryId() {
        return cardCategoryId;
    }

    @Override
    public String realmGet$cardDesc() {
        return cardDesc;
    }

    @Override
    public String realmGet$cardFilePath() {
        return cardFilePath;
    }

    @Override
    public String realmGet$cardId() {
        return cardId;
    }

    @Override
    public String realmGet$cardName() {
        return cardName;
    }

    @Override
    public String realmGet$cardType() {
        return cardType;
    }

    @Override
    public void realmSet$cardCategoryId(String cardCategoryId) {
        this.cardCategoryId = cardCategoryId;
    }

    @Override
    public void realmSet$cardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    @Override
    public void realmSet$cardFilePath(String cardFilePath) {
        this.cardFilePath = cardFilePath;
    }

    @Override
    public void realmSet$cardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void realmSet$cardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public void realmSet$cardType(String cardType) {
        this.cardType = cardType;
    }
}
