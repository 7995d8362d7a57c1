/*
 * Base for IntentServices that each make one HTTP call per intent on the worker thread and receive
 * the outcome as HttpClient.Listener callbacks. For each intent it marks the concrete class as
 * running, builds a new HttpClient from the subclass's url, timeout and log tag with itself as
 * listener, and calls run(). An IOException from run is passed to onException. The mark is removed
 * at the end, so isRunning reports whether an intent of that class is being handled.
 */
package br.com.dordazo.http;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import br.com.dordazo.http.model.AbsBaseRequest;
import br.com.dordazo.http.model.BaseResponse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseService<REQ extends AbsBaseRequest, RESP extends BaseResponse> extends IntentService
    implements HttpClient.Listener<RESP> {

    /**
     * Static and keyed by concrete service class, so it is shared by every instance in the
     * process; concurrent, as the services' worker threads and the UI thread use it.
     */
    private static Map<Class, Boolean> running = new ConcurrentHashMap<>();

    protected HttpClient<REQ, RESP> httpClient;
    private String name;
    private Class<RESP> responseClass;

    public BaseService(String name, Class<RESP> responseClass) {
        super(name);

        this.name = name;
        this.responseClass = responseClass;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        running.put(getClass(), true);

        Log.d(getLogTag(), String.format("[IN] %s", name));

        // Built per intent, so run() must use httpClient and not a reference kept from an earlier
        // intent.
        httpClient = new HttpClient<>(getLogTag(), getUrl(), getTimeout(), this, responseClass);
        try {
            run();
        } catch (IOException e) {
            onException(e);
        }

        Log.d(getLogTag(), String.format("[OUT] %s", name));

        // Removing by class means two services of the same class share one flag.
        running.remove(getClass());
    }

    protected abstract void run() throws IOException;

    public static boolean isRunning(Class clazz) {
        // True only between the put and remove in onHandleIntent for that class.
        return running.get(clazz) != null;
    }

    protected String getName() {
        return name;
    }

    protected abstract String getUrl();

    protected long getTimeout() {
        // In milliseconds, since HttpClient uses the value as ms: 90000 gives 90 seconds for
        // connect, read and write.
        return 90000;
    }

    protected abstract String getLogTag();
}
