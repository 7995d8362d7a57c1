/*
 * Builds the sync request by passing "sync" as both constructor arguments of BaseRequest.
 */
package br.com.dordazo.abp.service.sync.model;

import br.com.dordazo.abp.service.base.model.BaseRequest;

public class SyncRequest extends BaseRequest {

    public SyncRequest() {
        super("sync", "sync");
    }
}
