// Stand-in for the Facebook SDK's LoggingBehavior (an analytics service): what the SDK logs.
package com.facebook;

/**
 * Holds only APP_EVENTS; the SDK's enum has more behaviors.
 */
public enum LoggingBehavior { APP_EVENTS }
