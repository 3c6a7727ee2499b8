// Stand-in for Crashlytics (Fabric's crash reporting kit): a kit that reports nothing.
package com.a.a;

/**
 * Passed to KitManager.with; it does nothing.
 */
public class ReportingKit {
}
