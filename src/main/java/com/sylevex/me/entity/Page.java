/*
 * Models a page that Gson fills from JSON and Realm stores as a row keyed by pageId, with an extra
 * name constant for looking pages up by permalink. Each public getter and setter forwards to its
 * realmGet$ or realmSet$ counterpart, and only those counterparts touch the fields, so a subclass
 * overriding them controls every read and write.
 */
package com.sylevex.me.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.PageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Page extends RealmObject implements PageRealmProxyInterface {

    /**
     * Realm query names for the id and permalink fields. Each must equal its Java field name, so
     * renaming a field means changing its constant too.
     */
    public static final String FIELD_PAGE_ID = "pageId";
    public static final String FIELD_PAGE_PERMALINK = "pagePermalink";

    @PrimaryKey
    @SerializedName("pageId")
    private String pageId;
    /**
     * The permalink is not a primary key, so Realm does not stop two pages from sharing one, and a
     * lookup by permalink can match more than one row.
     */
    @SerializedName("pagePermalink")
    private String pagePermalink;
    @SerializedName("pageTitle")
    private String pageTitle;
    @SerializedName("pageContent")
    private String pageContent;

    /**
     *
     * @return
     * The pageId
     */
    public String getPageId() {
        return realmGet$pageId();
    }

    /**
     *
     * @param pageId
     * The pageId
     */
    public void setPageId(String pageId) {
        realmSet$pageId(pageId);
    }

    /**
     *
     * @return
     * The pagePermalink
     */
    public String getPagePermalink() {
        return realmGet$pagePermalink();
    }

    /**
     *
     * @param pagePermalink
     * The pagePermalink
     */
    public void setPagePermalink(String pagePermalink) {
        realmSet$pagePermalink(pagePermalink);
    }

    /**
     *
     * @return
     * The pageTitle
     */
    public String getPageTitle() {
        return realmGet$pageTitle();
    }

    /**
     *
     * @param pageTitle
     * The pageTitle
     */
    public void setPageTitle(String pageTitle) {
        realmSet$pageTitle(pageTitle);
    }

    /**
     *
     * @return
     * The pageContent
     */
    public String getPageContent() {
        return realmGet$pageContent();
    }

    /**
     *
     * @param pageContent
     * The pageContent
     */
    public void setPageContent(String pageContent) {
        // Like every setter here, this passes through realmSet$pageContent, so the subclass that
        // overrides it decides where the text is written.
        realmSet$pageContent(pageContent);
    }

    // Field accessors required by the Realm proxy interface

    @Override
    public String realmGet$pageContent() {
        return pageContent;
    }

    @Override
    public String realmGet$pageId() {
        return pageId;
    }

    @Override
    public String realmGet$pagePermalink() {
        return pagePermalink;
    }

    @Override
    public String realmGet$pageTitle() {
        return pageTitle;
    }

    @Override
    public void realmSet$pageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    @Override
    public void realmSet$pageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void realmSet$pagePermalink(String pagePermalink) {
        this.pagePermalink = pagePermalink;
    }

    @Override
    public void realmSet$pageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

}
