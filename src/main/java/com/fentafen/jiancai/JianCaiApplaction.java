/*
 * Application class that keeps a static reference to itself and starts and binds PushService at
 * launch. It tracks whether the UI is alive: while the UI is alive, polling is stopped;
 * setAlive(false), which MainActivity calls on exit, starts polling. It also reads the telephony
 * device id and the wlan0 MAC address.
 */
package com.fentafen.jiancai;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.fentafen.app.YiduApplaction;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class JianCaiApplaction extends YiduApplaction {

	/**
	 * Assigned in onCreate; null before the application has been created.
	 */
	private static JianCaiApplaction theJianCai;

	/**
	 * Hides the inherited static app(), so calls made through this class return the JianCai
	 * instance.
	 */
	public static YiduApplaction app() {
		return jianCaiApp();
	}

	public static JianCaiApplaction jianCaiApp() {
		return theJianCai;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		theJianCai = this;
		// Passing true skips pushService.start(). That matters because pushService stays null
		// until the bind below connects.
		this.setAlive(true);
		Intent intent = new Intent();
		intent.setClass(this, PushService.class);
		// The service is started as well as bound, so Android keeps it running independently of
		// this binding.
		startService(intent);
		bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName className, IBinder service) {
				PushService.PushBinder pushBinder = (PushService.PushBinder) service;
				pushService = pushBinder.getPushService();
				// The app is alive at launch, so polling is cancelled as soon as the service is
				// reachable.
				pushService.stop();
			}

			@Override
			public void onServiceDisconnected(ComponentName className) {
			}

		}, Context.BIND_AUTO_CREATE);
	}
	
	private PushService pushService;
	
	private boolean isAlive = false;
	
	public boolean isAlive() {
		return isAlive;
	}

	/**
	 * Setting false calls pushService.start(), so the service must already be connected; setting
	 * true changes only the flag.
	 */
	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
		if (! this.isAlive) {
			pushService.start();
		}
	}
	
	/**
	 * 获得设备ID
	 */
	public String getTelephonyDeviceId(){
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission.
		return tm.getDeviceId();
	}
	
	/**
	 * 获得设备mac地址
	 */
	public String getMac(){
		String macSerial = null;
	    String str = "";
	    try {
	        // Reads the wlan0 address file through a shell cat. The result is null if the file has
	        // no line or reading throws.
	        Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
	        InputStreamReader ir = new InputStreamReader(pp.getInputStream());
	        LineNumberReader input = new LineNumberReader(ir);

	        // str starts as an empty string so the loop runs at least once. The loop keeps the
	        // first non-null line, trimmed, and stops when readLine returns null.
	        for (;null != str;) {
	            str = input.readLine();
	            if (str != null) {
	            	macSerial = str.trim();// 去空格

	            	break;
	            }
	        }
	        input.close();
	        pp.destroy();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
		return macSerial;
	}
}
