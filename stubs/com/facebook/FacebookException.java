// Stand-in for the Facebook Android SDK: the error a failed sign-in reports.
package com.facebook;

/**
 * A failed sign-in, such as no account being set.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
