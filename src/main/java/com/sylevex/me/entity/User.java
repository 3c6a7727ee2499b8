/*
 * Models a user record with one numeric id and seven string fields, which Gson fills from JSON and
 * Realm stores. Each public getter and setter forwards to a realmGet$ or realmSet$ method that
 * alone reads or writes its field, so an overriding subclass takes over all access. No field is
 * marked as a primary key, so Realm keeps every stored User as its own row, even when ids match.
 */
package com.sylevex.me.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;

public class User extends RealmObject implements UserRealmProxyInterface {

    /**
     * A primitive int, so when the JSON lacks userId or gives it as null, Gson leaves the default
     * 0. For example, parsing {"userName":"a"} yields getUserId() == 0.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("userFbId")
    private String userFbId;
    @SerializedName("userPassword")
    private String userPassword;
    @SerializedName("userGcmId")
    private String userGcmId;
    /**
     * Separate from Message's messageReceiverName; nothing in these classes copies one into the
     * other.
     */
    @SerializedName("userReceiverName")
    private String userReceiverName;
    @SerializedName("userImage")
    private String userImage;

    /**
     * 
     * @return
     *     The userId
     */
    public int getUserId() {
        // Returns 0 for a user never given an id, which cannot be told apart from a real id of 0.
        return realmGet$userId();
    }

    /**
     * 
     * @param userId
     *     The userId
     */
    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    /**
     * 
     * @return
     *     The userName
     */
    public String getUserName() {
        return realmGet$userName();
    }

    /**
     * 
     * @param userName
     *     The userName
     */
    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    /**
     * 
     * @return
     *     The userEmail
     */
    public String getUserEmail() {
        return realmGet$userEmail();
    }

    /**
     * 
     * @param userEmail
     *     The userEmail
     */
    public void setUserEmail(String userEmail) {
        realmSet$userEmail(userEmail);
    }

    /**
     * 
     * @return
     *     The userFbId
     */
    public String getUserFbId() {
        return realmGet$userFbId();
    }

    /**
     * 
     * @param userFbId
     *     The userFbId
     */
    public void setUserFbId(String userFbId) {
        realmSet$userFbId(userFbId);
    }

    /**
     * 
     * @return
     *     The userPassword
     */
    public String getUserPassword() {
        return realmGet$userPassword();
    }

    /**
     * 
     * @param userPassword
     *     The userPassword
     */
    public void setUserPassword(String userPassword) {
        realmSet$userPassword(userPassword);
    }

    /**
     * 
     * @return
     *     The userGcmId
     */
    public String getUserGcmId() {
        return realmGet$userGcmId();
    }

    /**
     * 
     * @param userGcmId
     *     The userGcmId
     */
    public void setUserGcmId(String userGcmId) {
        realmSet$userGcmId(userGcmId);
    }

    /**
     * 
     * @return
     *     The userReceiverName
     */
    public String getUserReceiverName() {
        return realmGet$userReceiverName();
    }

    /**
     * 
     * @param userReceiverName
     *     The userReceiverName
     */
    public void setUserReceiverName(String userReceiverName) {
        realmSet$userReceiverName(userReceiverName);
    }

    /**
     * 
     * @return
     *     The userImage
     */
    public String getUserImage() {
        return realmGet$userImage();
    }

    /**
     * 
     * @param userImage
     *     The userImage
     */
    public void setUserImage(String userImage) {
        realmSet$userImage(userImage);
    }

    // Field accessors required by the Realm proxy interface

    @Override
    public String realmGet$userEmail() {
        return userEmail;
    }

    @Override
    public String realmGet$userFbId() {
        return userFbId;
    }

    @Override
    public String realmGet$userGcmId() {
        return userGcmId;
    }

    /**
     * The only primitive accessor pair. The proxy interface fixes the type as int, so changing the
     * field to long or Integer means changing both realmGet$userId and realmSet$userId as well.
     */
    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$userImage() {
        return userImage;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$userPassword() {
        return userPassword;
    }

    @Override
    public String realmGet$userReceiverName() {
        return userReceiverName;
    }

    /**
     * Each realmSet$ method is a plain assignment with no checks, so null, empty or duplicate
     * values are stored as given.
     */
    @Override
    public void realmSet$userEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @Override
    public void realmSet$userFbId(String userFbId) {
        this.userFbId = userFbId;
    }

    @Override
    public void realmSet$userGcmId(String userGcmId) {
        this.userGcmId = userGcmId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userImage(String userImage) {
        this.userImage = userImage;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$userPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public void realmSet$userReceiverName(String userReceiverName) {
        // The last field accessor. Since each one carries @Override, a field added to this class
        // needs a matching pair declared in UserRealmProxyInterface, or compilation fails.
        this.userReceiverName = userReceiverName;
    }

}
