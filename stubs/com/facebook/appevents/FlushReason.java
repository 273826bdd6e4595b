package com.facebook.appevents;

/** Stand-in: why the Facebook app-events queue is flushed (Facebook SDK not served). */
public enum FlushReason {
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
