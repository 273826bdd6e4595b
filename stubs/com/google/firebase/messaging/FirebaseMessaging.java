/*
 * Stand-in: Firebase Cloud Messaging's entry point (not served; no push service is had). j is the
 * task of its topic subscriber, which keeps topic subscriptions on this device; a is its app, g its
 * auto-init setting, g() starts the token sync, which has no push service to reach here.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import messaging.TopicSubscriber;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Task<TopicSubscriber> j = Tasks.forResult(new TopicSubscriber());
    public final appcore.AppInstance a = appcore.AppInstance.getDefault();
    public final a_2 g = new a_2();

    /** Auto-init: a() marks it read; c is the setting made for this app, null when none was. */
    public static final class a_2 {
        public boolean b;
        public Boolean c;

        public synchronized void a() {
            b = true;
        }
    }

    public void g() {
    }

    public static synchronized FirebaseMessaging c() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public static FirebaseMessaging getInstance(appcore.AppInstance app) {
        return c();
    }
}
