// Stand-in for the Facebook SDK's graph object (not served here): the JSON of a Graph reply.
package com.facebook;

import org.json.JSONObject;

public class GraphObject {

    private final JSONObject json;

    GraphObject(JSONObject json) {
        this.json = json;
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }
}
