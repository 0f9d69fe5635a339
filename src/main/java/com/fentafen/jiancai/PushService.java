/*
 * Background poller for push messages. JianCaiApplaction calls stop() while the UI is alive and
 * start() when it exits. start() schedules run() after 10 seconds, and run() sends a PushInfoAsk.
 * Each reply, success or failure, schedules the next run after POLL_PERIOD, but only while the app
 * is not alive. Item ids that were already notified are recorded in the _push_ preferences, so
 * each item is notified only once.
 */
package com.fentafen.jiancai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.fentafen.YiduException;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.util.Time;

import java.util.List;

public class PushService extends Service implements Runnable, Mvc.OnAskResponse {

	/**
	 * While the app is closed, the next poll follows each reply, whether it succeeded or failed.
	 */
	private static final int POLL_PERIOD = 2 * Time.HOUR;

	/**
	 * Handed out by onBind. It returns this service instance directly, which works for clients in
	 * the same process.
	 */
	private PushBinder pushBinder = new PushBinder();

	public class PushBinder extends Binder {
		public PushService getPushService() {
			return PushService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return pushBinder;
	}

	/**
	 * Created in onCreate on the main thread, so run() and the rescheduling all happen on the main
	 * looper.
	 */
	private Handler handler;
	private SharedPreferences preference = null;

	@Override
	public void onCreate() {
		super.onCreate();
		preference = getSharedPreferences("_push_",Context.MODE_PRIVATE);
		handler = new Handler();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(this);
	}

	public void start() {
		// Removing pending callbacks first means repeated start() calls leave exactly one
		// scheduled run.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 10000);
	}
	
	public void stop() {
		// Cancels only a pending run. A request already sent still replies, but the isAlive checks
		// keep it from rescheduling.
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		PushInfoAsk pushInfoAsk = new PushInfoAsk(this);
		pushInfoAsk.ask(new PushInfoParam());
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		// A reply that arrives after the app became alive again neither notifies nor schedules
		// another poll.
		if (! JianCaiApplaction.jianCaiApp().isAlive()) {
			PushInfoEntity pushInfoEntity = (PushInfoEntity) entity;
			List<PushInfoEntity_> list = pushInfoEntity.getArray();
			for (PushInfoEntity_ pushInfo : list) {
				// The id is marked as seen before the notification is built, so the same item
				// never notifies twice.
				if (preference != null && (! preference.contains(pushInfo.getId()))) {
					preference.edit().putString(pushInfo.getId(), "check").commit();
					NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					Notification n = new Notification();
					n.icon = R.drawable.ic_launcher;
					n.tickerText = "示例家装平台";
					n.when = System.currentTimeMillis();
					n.flags = Notification.FLAG_AUTO_CANCEL;
					n.defaults |= Notification.DEFAULT_SOUND;//设置声音
					Intent i = new Intent(this, MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The same request code and notification id are used every time, so a new
					// notification replaces the previous one.
					PendingIntent contentIntent = PendingIntent.getActivity(this, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
					n.setLatestEventInfo(this, "示例家装平台", pushInfo.getContent(),contentIntent);
					nm.notify(R.string.app_name, n);
					// Stops after the first unseen item. The rest are handled by later polls, one
					// per period.
					break;
				}
			}
			handler.postDelayed(this, POLL_PERIOD);
		}
	}

	@Override
	public void onAskStart(int askId, String name, Object tag) {
	}

	/**
	 * A failed request still schedules the next poll, so polling continues through network errors.
	 */
	@Override
	public void onAskFail(int askId, String name, YiduException e) {
		if (! JianCaiApplaction.jianCaiApp().isAlive()) {
			handler.postDelayed(this, POLL_PERIOD);
		}
	}

}
