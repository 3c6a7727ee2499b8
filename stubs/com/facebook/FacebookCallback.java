// Stand-in for the Facebook Android SDK: outcome callback of a sign-in.
package com.facebook;

/**
 * Told how a sign-in ended.
 */
public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
