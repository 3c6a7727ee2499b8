package io.realm;

import com.sylevex.me.entity.Card;
import java.util.Date;

/** Accessors that Message overrides; mirrors the interface Realm's annotation processor generates. */
public interface MessageRealmProxyInterface {
    Card realmGet$card();
    RealmList realmGet$files();
    String realmGet$messageCardId();
    Date realmGet$messageCreatedAt();
    String realmGet$messageCreatedBy();
    Date realmGet$messageDeletedAt();
    String realmGet$messageDeletedBy();
    String realmGet$messageEmailFrom();
    String realmGet$messageEmailTo();
    String realmGet$messageId();
    String realmGet$messageKey();
    String realmGet$messageParentId();
    String realmGet$messagePwd();
    String realmGet$messageReceiverName();
    String realmGet$messageStatus();
    String realmGet$messageSubject();
    String realmGet$messageText();
    Date realmGet$messageUpdatedAt();
    String realmGet$messageUpdatedBy();
    String realmGet$messageValidFrom();
    String realmGet$messageValidTo();
    void realmSet$card(Card card);
    void realmSet$files(RealmList files);
    void realmSet$messageCardId(String messageCardId);
    void realmSet$messageCreatedAt(Date messageCreatedAt);
    void realmSet$messageCreatedBy(String messageCreatedBy);
    void realmSet$messageDeletedAt(Date messageDeletedAt);
    void realmSet$messageDeletedBy(String messageDeletedBy);
    void realmSet$messageEmailFrom(String messageEmailFrom);
    void realmSet$messageEmailTo(String messageEmailTo);
    void realmSet$messageId(String messageId);
    void realmSet$messageKey(String messageKey);
    void realmSet$messageParentId(String messageParentId);
    void realmSet$messagePwd(String messagePwd);
    void realmSet$messageReceiverName(String messageReceiverName);
    void realmSet$messageStatus(String messageStatus);
    void realmSet$messageSubject(String messageSubject);
    void realmSet$messageText(String messageText);
    void realmSet$messageUpdatedAt(Date messageUpdatedAt);
    void realmSet$messageUpdatedBy(String messageUpdatedBy);
    void realmSet$messageValidFrom(String messageValidFrom);
    void realmSet$messageValidTo(String messageValidTo);
}
