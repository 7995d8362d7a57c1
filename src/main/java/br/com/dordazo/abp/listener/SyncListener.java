/*
 * Callbacks for sync lifecycle events, which ListenerController passes to each registered
 * listener.
 */
package br.com.dordazo.abp.listener;

public interface SyncListener {
	void onSyncStart();
	void onSyncFinish();
	void onSyncSuccess(boolean changed);
	void onSyncError();
}
