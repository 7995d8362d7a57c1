package br.com.dordazo.abp.controller;

import br.com.dordazo.abp.model.ABPCongress;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Process-wide singleton for queries about congresses.
 */
public class CongressController {

    private static CongressController instance;
    private CongressController() {

    }
    public synchronized static CongressController getInstance() {
        if (instance == null) {
            instance = new CongressController();
        }

        return instance;
    }

    /**
     * Returns the active congress with the latest end date, or null when there is none. The result
     * is a live object tied to the calling thread, valid while that thread's screen holds Realm
     * open (see BaseActivity).
     */
    public ABPCongress getCurrentCongress() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ABPCongress> congresses = realm
                .where(ABPCongress.class)
                .equalTo("inactive", false)
                .findAllSorted("end", Sort.DESCENDING);

        ABPCongress congress = !congresses.isEmpty() ? congresses.first() : null;
        realm.close();
        return congress;
    }

}
