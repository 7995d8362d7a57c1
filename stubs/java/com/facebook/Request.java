// Stand-in for the Facebook SDK's Request (not served here): an HTTP request of a Graph path on
// the base URL set by the system property facebook.graph.url (Facebook's by default).
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The app passes no parameters and no callback, so this stand-in sends none and calls none. */
public class Request {

    private final Session session;
    private final String graphPath;
    private final HttpMethod httpMethod;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.httpMethod = httpMethod;
    }

    /** Runs the request on the calling thread; any failure gives a Response without graph object. */
    public Response executeAndWait() {
        GraphObject graphObject = null;
        try {
            String url = System.getProperty("facebook.graph.url", "https://graph.facebook.com") + graphPath;
            String token = session.getAccessToken().getToken();
            if (!token.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + "access_token=" + URLEncoder.encode(token, "UTF-8");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(httpMethod.name());
            if (connection.getResponseCode() / 100 == 2) {
                String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                graphObject = new GraphObject(new JSONObject(body));
            }
        } catch (Exception e) {
            // I/O error or a body that is not a JSON object: no graph object.
        }
        return new Response(graphObject);
    }

    public interface Callback {
    }
}
