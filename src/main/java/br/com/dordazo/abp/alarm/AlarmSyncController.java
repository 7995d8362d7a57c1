/*
 * Drives periodic background sync through AlarmManager alarms that are sent back to this receiver.
 * Any broadcast it receives, except boot completed, calls runService. runService starts
 * SyncService when it is not already running, and otherwise schedules the 5-minute repeating
 * alarm. Every alarm uses the same request code and the same target Intent, so a new schedule
 * replaces the old one, and cancelAlarm removes whichever schedule is active. The Context always
 * comes from AbpApplication.getInstance.
 */
package br.com.dordazo.abp.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.service.sync.SyncService;

public class AlarmSyncController extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// startService can throw IllegalStateException when the platform refuses to start a
		// service from the background. It is caught and printed so that onReceive returns
		// normally.
		try
		{
			// Boot broadcasts are ignored; every other broadcast triggers a sync
			if(!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && intent != null)
			{
				AlarmSyncController.runService();
			}
		}
		catch(IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

    public synchronized static void runService() {
		Context context = AbpApplication.getInstance();
		// If a sync is already running, the service is not started again. Instead the 5-minute
		// alarm is scheduled, so another attempt follows later.
		if (!SyncService.isRunning(SyncService.class)) {
			Log.d(AbpApplication.LOG_TAG, "ABP.AlarmSyncController: starting SyncService");
			context.startService(new Intent(context, SyncService.class));
		} else {
			scheduleRepeatingAlarm();
		}
    }
    public synchronized static void scheduleRepeatingAlarm() {
        Context context = AbpApplication.getInstance();
        // Request code 0 together with an Intent aimed at this class gives a PendingIntent that
        // matches the other methods' ones. Setting a new alarm with it replaces any earlier one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmSyncController.class), PendingIntent.FLAG_IMMUTABLE);

        // schedule alarm every 5 minutes
        long when = System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3; // 5m
        final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3 is 900000 / 3 = 300000 ms, or 5 minutes. The
        // first alarm fires that long after now. Because the alarm is inexact, the system may
        // shift each delivery.
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, when, AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3 /* 5m */, alarmIntent);
    }
	public synchronized static void scheduleRepeatingOneHourAlarm() {
		Context context = AbpApplication.getInstance();
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmSyncController.class), PendingIntent.FLAG_IMMUTABLE);

		// schedule alarm every an hour (1h)
		long when = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR; // 1h
		final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The interval is INTERVAL_HOUR, 3600000 ms. Because the PendingIntent matches, this
		// replaces a 5-minute schedule if one was set.
		manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, when, AlarmManager.INTERVAL_HOUR, alarmIntent);
	}
	public synchronized static void cancelAlarm() {
		Context context = AbpApplication.getInstance();
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmSyncController.class), PendingIntent.FLAG_IMMUTABLE);

		final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancels by matching the PendingIntent, so it removes the alarm whether the 5-minute or
		// the hourly method set it.
		manager.cancel(alarmIntent);
	}
}
