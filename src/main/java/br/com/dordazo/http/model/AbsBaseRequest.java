package br.com.dordazo.http.model;

/**
 * Base of every request; Jackson writes its properties into the request body.
 */
public abstract class AbsBaseRequest {

    private String appKey;
    private String userToken;
    private DeviceInformation deviceInformation;
    /**
     * Epoch milliseconds of the last sync, as text.
     */
    private String lastSyncDate;

    public AbsBaseRequest() {
    }

    public AbsBaseRequest(String appKey, String userToken) {
        this.appKey = appKey;
        this.userToken = userToken;
    }

    public AbsBaseRequest(String appKey, String userToken, DeviceInformation deviceInformation) {
        this(appKey, userToken);
        this.deviceInformation = deviceInformation;
    }

    /**
     * Version of the API, which HttpClient puts into the Accept header.
     */
    public abstract String getApiVersion();

    public String getAppKey() {
        return appKey;
    }

    public String getUserToken() {
        return userToken;
    }

    public DeviceInformation getDeviceInformation() {
        return deviceInformation;
    }

    public void setDeviceInformation(DeviceInformation deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }
}
