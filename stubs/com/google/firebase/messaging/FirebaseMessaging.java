/*
 * Stand-in: Firebase Cloud Messaging's entry point (not served; no push service is had). j is the
 * task of its topic subscriber, which keeps topic subscriptions on this device.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import messaging.TopicSubscriber;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Task<TopicSubscriber> j = Tasks.forResult(new TopicSubscriber());

    public static synchronized FirebaseMessaging c() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public static FirebaseMessaging getInstance(appcore.AppInstance app) {
        return c();
    }
}
