/*
 * A broadcast receiver whose onReceive does nothing, so any broadcast sent to it is dropped.
 */
package br.com.dordazo.abp.broadcast.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AbpGCMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
