// Stand-in for Firebase Remote Config's ConfigContainer: the key/value configs with their fetch time.
package fa;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class d_2 {
    /** The fetch time that marks defaults. */
    public static final Date f = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public d_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
