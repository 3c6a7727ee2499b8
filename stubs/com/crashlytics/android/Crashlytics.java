// Stand-in for Crashlytics (Fabric's crash reporting kit): a kit that reports nothing.
package com.crashlytics.android;

/**
 * Passed to Fabric.with; it does nothing.
 */
public class Crashlytics {
}
