package io.realm;

/** Accessors that Page overrides; mirrors the interface Realm's annotation processor generates. */
public interface PageRealmProxyInterface {
    String realmGet$pageContent();
    String realmGet$pageId();
    String realmGet$pagePermalink();
    String realmGet$pageTitle();
    void realmSet$pageContent(String pageContent);
    void realmSet$pageId(String pageId);
    void realmSet$pagePermalink(String pagePermalink);
    void realmSet$pageTitle(String pageTitle);
}
