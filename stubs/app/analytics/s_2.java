/*
 * Stand-in: the Facebook SDK's Graph API response under its scrambled name (no served jar holds
 * it): the error, if any, and the JSON reply, which the SDK keeps under two names.
 */
package app.analytics;

import com.facebook.FacebookException;

import org.json.JSONObject;

public class s_2 {
    public final JSONObject b;
    public final FacebookException c;
    public final JSONObject d;

    public s_2(JSONObject json, FacebookException error) {
        this.b = json;
        this.c = error;
        this.d = json;
    }
}
