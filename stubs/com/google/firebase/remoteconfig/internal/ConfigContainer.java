// Stand-in for Firebase Remote Config's ConfigContainer: the key/value configs with their fetch time.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    /** The fetch time that marks defaults. */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) throws JSONException {
        // The experiments and personalization arguments are dropped, while Firebase's
        // ConfigContainer keeps them.
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
