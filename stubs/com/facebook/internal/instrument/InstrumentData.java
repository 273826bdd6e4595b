/*
 * Stand-in: the Facebook SDK's crash/error report (the served class has other member names): the
 * report's file name (a) and its time; newer reports sort first, reports without a time last.
 */
package com.facebook.internal.instrument;

public final class InstrumentData {
    public final String a;
    public final Long timestamp;

    public InstrumentData(String a, Long timestamp) {
        this.a = a;
        this.timestamp = timestamp;
    }

    public int a(InstrumentData other) {
        if (timestamp == null) {
            return -1;
        }
        if (other.timestamp == null) {
            return 1;
        }
        return other.timestamp.compareTo(timestamp);
    }
}
