/*
 * Posts a request object as JSON with OkHttp on the calling thread, blocking until the reply
 * arrives, and reports the status code to a Listener. Jackson serializes the request and, for 200
 * and 500, turns the body into the response class. The server's X-NEW-VERSION headers drive two
 * extra callbacks. onUpgrade fires after a handled reply when an update is offered, and
 * onUpgradeRequired fires on 426. Without a listener the reply is only logged.
 */
package br.com.dordazo.http;

import android.util.Log;

import br.com.dordazo.http.model.AbsBaseRequest;
import br.com.dordazo.http.model.BaseResponse;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient<REQ extends AbsBaseRequest, RESP extends BaseResponse> {

    /**
     * In milliseconds, as doRequest passes it, so the shorter constructors give a 30 s timeout.
     */
    private static final int DEFAULT_TIMEOUT = 30000;
    private String logTag;
    private String url;
    /**
     * Null when built with a constructor that takes no listener; handleResponse then does nothing
     * after logging.
     */
    private Listener<RESP> listener;
    private long timeout;

    private Class<RESP> classResp;

    public interface Listener<RESP> {
        void onInternalServerError(RESP resp);
        void onException(Throwable exception);
        void onUpgradeRequired(RESP resp, int newVersionAvailable, String url, String message);
        void onUpgrade(int newVersionAvailable, String url, String message);
        void onSuccess(RESP resp);
        void onNotFound(RESP resp);
        void onForbidden(RESP resp);
        void onBadRequest(RESP resp);
        void onUnauthorized(RESP resp);
    }

    public HttpClient(String logTag, String url, long timeout, Listener<RESP> listener, Class<RESP> classResp) {
        this.logTag = logTag;
        this.url = url;
        this.timeout = timeout;
        this.listener = listener;
        this.classResp = classResp;
    }

    public HttpClient(String logTag, String url, long timeout, Class<RESP> classResp) {
        this(logTag, url, timeout, null, classResp);
    }

    public HttpClient(String logTag, String url, Listener<RESP> listener, Class<RESP> classResp) {
        this(logTag, url, DEFAULT_TIMEOUT, listener, classResp);
    }

    public HttpClient(String logTag, String url, Class<RESP> classResp) {
        this(logTag, url, DEFAULT_TIMEOUT, null, classResp);
    }

    public void doRequest(REQ request) throws IOException {
        // A new OkHttpClient is made per call, using the same timeout in ms for connect, read and
        // write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        String json = new ObjectMapper().writeValueAsString(request);
        Log.d(logTag, String.format("request >>> %s", json));
        // The API version is carried in the Accept media type; for example a version of 2 yields
        // application/vnd.dordazo.versioning-v2+json.
        String accept = String.format("application/vnd.dordazo.versioning-v%s+json; charset=utf-8", request.getApiVersion());
        // The body gets no media type from OkHttp; the Content-Type header below sets it instead.
        RequestBody body = RequestBody.create(null, json);
        Request requestOkHttp = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", accept)
                .build();
        // execute blocks; network failures and timeouts come out as IOException to the caller, not
        // through the listener.
        Response response = client.newCall(requestOkHttp).execute();
        handleResponse(response);

    }

    private void handleResponse(Response response) throws IOException {
        // The body is read whole before the listener check, so it is logged even when no listener
        // is set.
        String json = response.body().string();
        Log.d(logTag, String.format("response <<< %s", json));
        if (listener != null) {
            int statusCode = response.code();
            ObjectMapper mapper = new ObjectMapper();
            // Only 200 and 500 bodies are deserialized into classResp; other handled codes pass
            // null. Codes not listed here are reported as an exception.
            switch (statusCode) {
                case HttpURLConnection.HTTP_OK:
                    // onSuccess runs before handleUpgrade, so the result is delivered before any
                    // update notice; a body that does not fit classResp makes readValue throw an
                    // IOException to the caller.
                    listener.onSuccess(mapper.readValue(json, classResp));
                    handleUpgrade(response);
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    listener.onInternalServerError(mapper.readValue(json, classResp));
                    handleUpgrade(response);
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    listener.onForbidden(null);
                    handleUpgrade(response);
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    listener.onUnauthorized(null);
                    handleUpgrade(response);
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    listener.onNotFound(null);
                    handleUpgrade(response);
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    listener.onBadRequest(null);
                    handleUpgrade(response);
                    break;
                // 426 Upgrade Required parses no body and calls onUpgradeRequired with a null
                // response, whatever the version header holds.
                case 426:
                    handleUpgradeRequired(response);
                    break;
                default:
                    // For example a 503 reaches the listener as an IOException with message "HTTP
                    // 503", and its upgrade headers are not read.
                    listener.onException(new IOException("HTTP " + statusCode));
                    break;
            }
        }
    }

    private void handleUpgrade(Response response) {
        int newVersionAvailable = upgradeNewVersion(response);
        // Only a header value of exactly 1 triggers onUpgrade; a missing header gives 0 and any
        // other number is ignored.
        if (newVersionAvailable == 1) {
            listener.onUpgrade(newVersionAvailable, upgradeUrl(response), upgradeMessage(response));
        }

    }

    private void handleUpgradeRequired(Response response) {
        int newVersionAvailable = upgradeNewVersion(response);
        listener.onUpgradeRequired(null, newVersionAvailable, upgradeUrl(response), upgradeMessage(response));
    }

    private int upgradeNewVersion(Response response) {
        String newVersion = response.headers().get("X-NEW-VERSION-AVAILABLE");
        // Missing header means 0; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        return newVersion != null ? Integer.parseInt(newVersion) : 0;
    }

    private String upgradeUrl(Response response) {
        String upgradeUrl = response.headers().get("X-NEW-VERSION-URL");
        // An absent header becomes an empty string, so the listener never gets null for the url.
        return upgradeUrl == null ? "" : upgradeUrl;
    }

    private String upgradeMessage(Response response) {
        String message = response.headers().get("X-NEW-VERSION-MESSAGE");
        // Like the url, a missing message is passed on as an empty string.
        return message == null ? "" : message;
    }

}
