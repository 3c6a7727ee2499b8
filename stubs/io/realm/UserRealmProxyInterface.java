package io.realm;

/** Accessors that User overrides; mirrors the interface Realm's annotation processor generates. */
public interface UserRealmProxyInterface {
    String realmGet$userEmail();
    String realmGet$userFbId();
    String realmGet$userGcmId();
    int realmGet$userId();
    String realmGet$userImage();
    String realmGet$userName();
    String realmGet$userPassword();
    String realmGet$userReceiverName();
    void realmSet$userEmail(String userEmail);
    void realmSet$userFbId(String userFbId);
    void realmSet$userGcmId(String userGcmId);
    void realmSet$userId(int userId);
    void realmSet$userImage(String userImage);
    void realmSet$userName(String userName);
    void realmSet$userPassword(String userPassword);
    void realmSet$userReceiverName(String userReceiverName);
}
