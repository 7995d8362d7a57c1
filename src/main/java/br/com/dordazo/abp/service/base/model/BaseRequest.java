/*
 * Request base for the app's service calls: each constructor passes app key, user token and device
 * information straight to AbsBaseRequest, and every request reports API version 2.2.
 */
package br.com.dordazo.abp.service.base.model;

import br.com.dordazo.http.model.AbsBaseRequest;
import br.com.dordazo.http.model.DeviceInformation;

public class BaseRequest extends AbsBaseRequest {

    public BaseRequest() {
        super();
    }

    public BaseRequest(String appKey, String userToken) {
        super(appKey, userToken);
    }

    public BaseRequest(String appKey, String userToken, DeviceInformation deviceInformation) {
        super(appKey, userToken, deviceInformation);
    }

    @Override
    public String getApiVersion() {
        return "2.2";
    }
}
