/*
 * File record stored by Realm and mapped from JSON by Gson, keyed by fileId, with seventeen
 * fields: three Dates and fourteen Strings. The three TYPE constants are the values kept in
 * fileType. The video adapter builds unmanaged instances, setting only path, name and TYPE_VID.
 * Every public getter and setter routes through a realmGet$ or realmSet$ accessor from
 * FileRealmProxyInterface. On an unmanaged object those accessors touch the private fields
 * directly. On a managed one Realm's proxy subclass overrides them, so the same getters serve both
 * cases. Each field carries @Expose, so a Gson built to skip unexposed fields still reads and
 * writes all of them.
 */
package com.sylevex.me.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.FileRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class File extends RealmObject implements FileRealmProxyInterface {

    /**
     * Each FIELD constant equals its Java field name, the name Realm queries use, e.g.
     * equalTo(FIELD_FILE_TYPE, TYPE_VID) for video files.
     */
    public static final String FIELD_FILE_ID = "fileId";
    public static final String FIELD_FILE_TYPE = "fileType";
    public static final String FIELD_FILE_MESSAGE_ID = "fileMessageId";

    /**
     * Type codes are strings, not ints, so comparisons must use equals:
     * TYPE_VID.equals(file.getFileType()) is true for the value "3" the adapter sets.
     */
    public static final String TYPE_IMG = "1";
    public static final String TYPE_AUD = "2";
    public static final String TYPE_VID = "3";

    /**
     * Primary key, so Realm holds at most one stored file for each fileId; instances built by the
     * video adapter leave it null.
     */
    @PrimaryKey
    @Expose
    @SerializedName("fileId")
    private String fileId;

    /**
     * Ties the file to a message id through a plain string, not a Realm link, so lookups go
     * through a query on FIELD_FILE_MESSAGE_ID.
     */
    @Expose
    @SerializedName("fileMessageId")
    private String fileMessageId;

    @Expose
    @SerializedName("fileName")
    private String fileName;

    @Expose
    @SerializedName("fileDesc")
    private String fileDesc;

    @Expose
    @SerializedName("filePath")
    private String filePath;

    /**
     * Holds one of TYPE_IMG, TYPE_AUD or TYPE_VID wherever this code sets it; the field itself
     * accepts any string.
     */
    @Expose
    @SerializedName("fileType")
    private String fileType;

    /**
     * Stored as one opaque string; no code shown parses it.
     */
    @Expose
    @SerializedName("fileOptions")
    private String fileOptions;

    @Expose
    @SerializedName("fileStatus")
    private String fileStatus;

    /**
     * Flag and counters below are strings, so any test or arithmetic needs the caller to parse
     * them, e.g. Integer.parseInt on a counter, which throws NumberFormatException on null-free
     * but non-numeric text and NullPointerException-style failure on null.
     */
    @Expose
    @SerializedName("fileIsDownloadable")
    private String fileIsDownloadable;

    @Expose
    @SerializedName("fileTtlDownloads")
    private String fileTtlDownloads;

    @Expose
    @SerializedName("fileTtlViewed")
    private String fileTtlViewed;

    /**
     * Date fields are filled by Gson using whatever date format its builder is configured with; a
     * string that format cannot parse makes deserialisation fail.
     */
    @Expose
    @SerializedName("fileCreatedAt")
    private Date fileCreatedAt;

    @Expose
    @SerializedName("fileCreatedBy")
    private String fileCreatedBy;

    @Expose
    @SerializedName("fileUpdatedAt")
    private Date fileUpdatedAt;

    @Expose
    @SerializedName("fileUpdatedBy")
    private String fileUpdatedBy;

    /**
     * A deleted-at date and deleted-by value sit alongside the others, so a deleted record can
     * still be stored; filtering such rows is left to queries.
     */
    @Expose
    @SerializedName("fileDeletedAt")
    private Date fileDeletedAt;

    @Expose
    @SerializedName("fileDeletedBy")
    private String fileDeletedBy;

    /**
     * Getters read through the accessor so a managed proxy can return the stored value instead of
     * the unset private field.
     */
    public String getFileId() {
        return realmGet$fileId();
    }

    /**
     * Setters likewise write through the accessor, so on a managed object the change goes to Realm
     * and needs an open write transaction.
     */
    public void setFileId(String fileId) {
        realmSet$fileId(fileId);
    }

    public String getFileMessageId() {
        return realmGet$fileMessageId();
    }

    public void setFileMessageId(String fileMessageId) {
        realmSet$fileMessageId(fileMessageId);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public String getFileDesc() {
        return realmGet$fileDesc();
    }

    public void setFileDesc(String fileDesc) {
        realmSet$fileDesc(fileDesc);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public String getFileType() {
        return realmGet$fileType();
    }

    public void setFileType(String fileType) {
        realmSet$fileType(fileType);
    }

    public String getFileOptions() {
        return realmGet$fileOptions();
    }

    public void setFileOptions(String fileOptions) {
        realmSet$fileOptions(fileOptions);
    }

    public String getFileStatus() {
        return realmGet$fileStatus();
    }

    public void setFileStatus(String fileStatus) {
        realmSet$fileStatus(fileStatus);
    }

    public String getFileIsDownloadable() {
        return realmGet$fileIsDownloadable();
    }

    public void setFileIsDownloadable(String fileIsDownloadable) {
        realmSet$fileIsDownloadable(fileIsDownloadable);
    }

    public String getFileTtlDownloads() {
        return realmGet$fileTtlDownloads();
    }

    public void setFileTtlDownloads(String fileTtlDownloads) {
        realmSet$fileTtlDownloads(fileTtlDownloads);
    }

    public String getFileTtlViewed() {
        return realmGet$fileTtlViewed();
    }

    public void setFileTtlViewed(String fileTtlViewed) {
        realmSet$fileTtlViewed(fileTtlViewed);
    }

    /**
     * Returns the Date reference held by the field or the proxy, so on an unmanaged object a
     * caller that mutates it changes this record's value.
     */
    public Date getFileCreatedAt() {
        return realmGet$fileCreatedAt();
    }

    public void setFileCreatedAt(Date fileCreatedAt) {
        realmSet$fileCreatedAt(fileCreatedAt);
    }

    public String getFileCreatedBy() {
        return realmGet$fileCreatedBy();
    }

    public void setFileCreatedBy(String fileCreatedBy) {
        realmSet$fileCreatedBy(fileCreatedBy);
    }

    public Date getFileUpdatedAt() {
        return realmGet$fileUpdatedAt();
    }

    public void setFileUpdatedAt(Date fileUpdatedAt) {
        realmSet$fileUpdatedAt(fileUpdatedAt);
    }

    public String getFileUpdatedBy() {
        return realmGet$fileUpdatedBy();
    }

    public void setFileUpdatedBy(String fileUpdatedBy) {
        realmSet$fileUpdatedBy(fileUpdatedBy);
    }

    public Date getFileDeletedAt() {
        return realmGet$fileDeletedAt();
    }

    public void setFileDeletedAt(Date fileDeletedAt) {
        realmSet$fileDeletedAt(fileDeletedAt);
    }

    public String getFileDeletedBy() {
        return realmGet$fileDeletedBy();
    }

    public void setFileDeletedBy(String fileDeletedBy) {
        realmSet$fileDeletedBy(fileDeletedBy);
    }

    /**
     * Accessor implementations; for unmanaged files they are the only code that reads or writes
     * the private fields.
     */
    @Override
    public Date realmGet$fileCreatedAt() {
        return fileCreatedAt;
    }

    @Override
    public String realmGet$fileCreatedBy() {
        return fileCreatedBy;
    }

    @Override
    public Date realmGet$fileDeletedAt() {
        return fileDeletedAt;
    }

    @Override
    public String realmGet$fileDeletedBy() {
        return fileDeletedBy;
    }

    @Override
    public String realmGet$fileDesc() {
        return fileDesc;
    }

    @Override
    public String realmGet$fileId() {
        return fileId;
    }

    @Override
    public String realmGet$fileIsDownloadable() {
        return fileIsDownloadable;
    }

    @Override
    public String realmGet$fileMessageId() {
        return fileMessageId;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$fileOptions() {
        return fileOptions;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public String realmGet$fileStatus() {
        return fileStatus;
    }

    @Override
    public String realmGet$fileTtlDownloads() {
        return fileTtlDownloads;
    }

    @Override
    public String realmGet$fileTtlViewed() {
        return fileTtlViewed;
    }

    @Override
    public String realmGet$fileType() {
        return fileType;
    }

    @Override
    public Date realmGet$fileUpdatedAt() {
        return fileUpdatedAt;
    }

    @Override
    public String realmGet$fileUpdatedBy() {
        return fileUpdatedBy;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date object show through
     * this unmanaged record.
     */
    @Override
    public void realmSet$fileCreatedAt(Date fileCreatedAt) {
        this.fileCreatedAt = fileCreatedAt;
    }

    @Override
    public void realmSet$fileCreatedBy(String fileCreatedBy) {
        this.fileCreatedBy = fileCreatedBy;
    }

    @Override
    public void realmSet$fileDeletedAt(Date fileDeletedAt) {
        this.fileDeletedAt = fileDeletedAt;
    }

    @Override
    public void realmSet$fileDeletedBy(String fileDeletedBy) {
        this.fileDeletedBy = fileDeletedBy;
    }

    @Override
    public void realmSet$fileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    /**
     * Sets the primary key on an unmanaged instance; the value must be unique before the object is
     * stored.
     */
    @Override
    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public void realmSet$fileIsDownloadable(String fileIsDownloadable) {
        this.fileIsDownloadable = fileIsDownloadable;
    }

    @Override
    public void realmSet$fileMessageId(String fileMessageId) {
        this.fileMessageId = fileMessageId;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$fileOptions(String fileOptions) {
        this.fileOptions = fileOptions;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void realmSet$fileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    @Override
    public void realmSet$fileTtlDownloads(String fileTtlDownloads) {
        this.fileTtlDownloads = fileTtlDownloads;
    }

    @Override
    public void realmSet$fileTtlViewed(String fileTtlViewed) {
        this.fileTtlViewed = fileTtlViewed;
    }

    /**
     * Accepts any string, so keeping fileType to the TYPE constants rests with the callers.
     */
    @Override
    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$fileUpdatedAt(Date fileUpdatedAt) {
        this.fileUpdatedAt = fileUpdatedAt;
    }

    @Override
    public void realmSet$fileUpdatedBy(String fileUpdatedBy) {
        this.fileUpdatedBy = fileUpdatedBy;
    }
}
