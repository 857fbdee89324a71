// Stand-in for a JSON object builder library under the name the code uses, over org.json's JSONObject: reset adds a string property, toString gives the JSON text.
package params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsBuilder extends JSONObject {
    public void reset(String name, String value) {
        try {
            put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
