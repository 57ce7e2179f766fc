// Stand-in for Firebase Analytics (Firebase is not served here), with the members the app calls: getInstance
// and the internal recorder `a` whose f(origin, name, params, ...) the importer calls as logEvent. Events are
// written to logcat and kept in memory (events), nothing leaves the device.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Names of the events logged so far, oldest first. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.f(null, name, params, false, true, null);
    }

    /** The measurement recorder behind logEvent. */
    public static final class Recorder {
        public void f(String origin, String name, Bundle params, boolean fromUser, boolean checkName, Long timestamp) {
            events.add(name);
            Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
        }
    }
}
