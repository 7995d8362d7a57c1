/*
 * A single shared registry that passes sync lifecycle events to each registered SyncListener, in
 * the order they were added. The list has no locking, so add, remove and notify calls must not run
 * at the same time on different threads. A listener must also not be added or removed while a
 * notify loop is running.
 */
package br.com.dordazo.abp.listener;

import java.util.ArrayList;
import java.util.List;

public final class ListenerController {

	private static ListenerController instance;

	/**
	 * Duplicates are allowed: a listener added twice gets every event twice, and each remove takes
	 * out only one copy.
	 */
	private List<SyncListener> syncListeners = new ArrayList<>();

	private ListenerController() {

	}

	public synchronized static ListenerController getInstance() {
		if (instance == null) {
			instance = new ListenerController();
		}

		return instance;
	}

	public void addSyncListener(SyncListener listener) {
		syncListeners.add(listener);
	}

	public void removeSyncListener(SyncListener listener) {
		syncListeners.remove(listener);
	}

	public void notifyOnSyncStart() {
		for (SyncListener listener : syncListeners) {
			listener.onSyncStart();
		}
	}

	public void notifyOnSyncFinish() {
		for (SyncListener listener : syncListeners) {
			listener.onSyncFinish();
		}
	}

	public void notifyOnSyncSuccess(boolean changed) {
		for (SyncListener listener : syncListeners) {
			listener.onSyncSuccess(changed);
		}
	}

	public void notifyOnSyncError() {
		for (SyncListener listener : syncListeners) {
			listener.onSyncError();
		}
	}
}
