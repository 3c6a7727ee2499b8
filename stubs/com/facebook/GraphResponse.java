// Stand-in for the Facebook Android SDK: the response that goes with a graph result; empty here.
package com.facebook;

/**
 * Goes along with a graph result. It carries nothing.
 */
public class GraphResponse {
}
