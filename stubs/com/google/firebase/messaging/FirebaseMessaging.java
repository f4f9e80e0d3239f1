/*
 * Stand-in for the push service's topic subscriptions (a push service, not rebuilt here): the
 * topics are only recorded, as no push server is reached.
 */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging sInstance = new FirebaseMessaging();
    private final Set<String> mTopics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    public void subscribeToTopic(String topic) {
        mTopics.add(topic);
        Log.d("FirebaseMessaging", "subscribed to " + mTopics);
    }
}
