package io.realm;

/** Accessors that Session overrides; mirrors the interface Realm's annotation processor generates. */
public interface SessionRealmProxyInterface {
    String realmGet$sessionId();
    void realmSet$sessionId(String sessionId);
}
