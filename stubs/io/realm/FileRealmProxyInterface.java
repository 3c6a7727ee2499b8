package io.realm;

import java.util.Date;

/** Accessors that File overrides; mirrors the interface Realm's annotation processor generates. */
public interface FileRealmProxyInterface {
    Date realmGet$fileCreatedAt();
    String realmGet$fileCreatedBy();
    Date realmGet$fileDeletedAt();
    String realmGet$fileDeletedBy();
    String realmGet$fileDesc();
    String realmGet$fileId();
    String realmGet$fileIsDownloadable();
    String realmGet$fileMessageId();
    String realmGet$fileName();
    String realmGet$fileOptions();
    String realmGet$filePath();
    String realmGet$fileStatus();
    String realmGet$fileTtlDownloads();
    String realmGet$fileTtlViewed();
    String realmGet$fileType();
    Date realmGet$fileUpdatedAt();
    String realmGet$fileUpdatedBy();
    void realmSet$fileCreatedAt(Date fileCreatedAt);
    void realmSet$fileCreatedBy(String fileCreatedBy);
    void realmSet$fileDeletedAt(Date fileDeletedAt);
    void realmSet$fileDeletedBy(String fileDeletedBy);
    void realmSet$fileDesc(String fileDesc);
    void realmSet$fileId(String fileId);
    void realmSet$fileIsDownloadable(String fileIsDownloadable);
    void realmSet$fileMessageId(String fileMessageId);
    void realmSet$fileName(String fileName);
    void realmSet$fileOptions(String fileOptions);
    void realmSet$filePath(String filePath);
    void realmSet$fileStatus(String fileStatus);
    void realmSet$fileTtlDownloads(String fileTtlDownloads);
    void realmSet$fileTtlViewed(String fileTtlViewed);
    void realmSet$fileType(String fileType);
    void realmSet$fileUpdatedAt(Date fileUpdatedAt);
    void realmSet$fileUpdatedBy(String fileUpdatedBy);
}
