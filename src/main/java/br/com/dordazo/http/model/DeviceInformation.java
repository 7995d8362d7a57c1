/*
 * Plain bean holding the platform, OS version, manufacturer, model and app version as strings.
 * DeviceController fills it, and AbsBaseRequest carries it, so Jackson writes these fields into
 * request bodies.
 */
package br.com.dordazo.http.model;

/**
 * Facts of the device and of the app version that every request carries.
 */
public class DeviceInformation {

    /**
     * DeviceController always sets "android" here.
     */
    private String platform;
    private String osVersion;
    private String manufacturer;
    private String model;
    /**
     * Stays null when DeviceController cannot read the package's version name.
     */
    private String appVersion;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
