/*
 * Pairs a string getter and setter for each of six card fields.
 */
package io.realm;

/** Accessors that Card overrides; mirrors the interface Realm's annotation processor generates. */
public interface CardRealmProxyInterface {
    String realmGet$cardCategoryId();
    String realmGet$cardDesc();
    String realmGet$cardFilePath();
    String realmGet$cardId();
    String realmGet$cardName();
    String realmGet$cardType();
    void realmSet$cardCategoryId(String cardCategoryId);
    void realmSet$cardDesc(String cardDesc);
    void realmSet$cardFilePath(String cardFilePath);
    void realmSet$cardId(String cardId);
    void realmSet$cardName(String cardName);
    void realmSet$cardType(String cardType);
}
