package br.com.dordazo.http.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import br.com.dordazo.http.model.DeviceInformation;

/**
 * Reads the facts of this device and app version that the requests carry.
 */
public class DeviceController {

    private Context context;

    public DeviceController(Context context) {
        this.context = context;
    }

    public DeviceInformation fillDeviceInformation() {
        DeviceInformation deviceInformation = new DeviceInformation();
        deviceInformation.setPlatform("android");
        deviceInformation.setOsVersion(Build.VERSION.RELEASE);
        deviceInformation.setManufacturer(Build.MANUFACTURER);
        deviceInformation.setModel(Build.MODEL);
        try {
            deviceInformation.setAppVersion(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; the version is left out otherwise.
        }
        return deviceInformation;
    }
}
