package com.dalvono.link.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.apple.dnssd.DNSSDEmbedded;
import com.apple.dnssd.TXTRecord;
import com.baidu.mtjstatsdk.StatSDKService;
import com.dalvono.link.util.LogCat;
import com.dalvono.link.util.Util;

import java.util.ArrayList;

public class Device {

	private MdnsService advertiser;

	MdnsService browser;
	
	private MdnsService resolver;

	private WifiManager.MulticastLock multicastLock;

	ArrayList deviceList = new ArrayList();
	private Context context;

	int unusedCountA = 0;
	int unusedCountB = 0;
	boolean unusedFlag = false;
	boolean sessionFlag;
	public static final String TAG = "Device";
	private Handler handler;
	
	protected BroadcastReceiver mMyMessageEvtReceiver = null;
	
	
	public Device(Activity activity){
		context = activity;
		Util.mContext = context.getApplicationContext();
		Util.mActivity = activity;
		LogCat.d(TAG,"~~~~~~~~~~~Device~~~~~~~~~~~~~~"+Util.bbrowsing);
		if(!Util.bbrowsing){
			init();
		}
	}
	
	private void init(){
		LogCat.d(TAG,"~~~~~~~~~~~init~~~~~~~~~~~~~~");
		mMyMessageEvtReceiver = new ActionReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.hpplaysdk.happycast.disconnectdevice");
		intentFilter.addAction("com.hpplaysdk.happycast.searchdevice");
		intentFilter.addAction("com.hpplaysdk.happycast.connectfail");
		intentFilter.addAction("com.hpplaysdk.happycast.airplaysrub");
		intentFilter.addAction("com.hpplaysdk.happycast.exitbrowse");
		intentFilter.addAction("com.hpplaysdk.happycast.airplayloading");
		intentFilter.addAction("com.hpplaysdk.happycast.airplayplaying");
		intentFilter.addAction("com.hpplaysdk.happycast.airplaypaused");
		intentFilter.addAction("com.hpplaysdk.happycast.airplaystopped");
		intentFilter.addAction("com.hpplaysdk.happycast.airplayended");
		intentFilter.addAction("com.hpplaysdk.happycast.airplayerror");
		intentFilter.addAction("com.hpplaysdk.happycast.setpositionend");
		intentFilter.addAction("com.hpplaysdk.happycast.updatemirrorport");
		intentFilter.addAction("com.hpplaysdk.happycast.seldevice");
		intentFilter.addAction("com.hpplaysdk.happycast.mirrorstarting");
		intentFilter.addAction("com.hpplaysdk.happycast.showscreencodedialog");
		intentFilter.addAction("com.hpplaysdk.happycast.forbidden");
		context.registerReceiver(mMyMessageEvtReceiver, intentFilter);
		if(Looper.getMainLooper() != null){
			handler = new DelayedHandler(this,Looper.getMainLooper());
			 handler.postDelayed(null, 10 * 1000);
		}
		StatSDKService.setDebugOn(false, " YOUR_APP_KEY");
		StatSDKService.setAppChannel(context, "zhuaqi.1008", true, " YOUR_APP_KEY");
		StatSDKService.setAppVersionName("zhuaqi.1008", "YOUR_APP_KEY");
	}
	

	public void startBrowse(){
		
		new Thread(new BrowseRunnable(Device.this)).start();
		
	}
	
	
	public void stopBrowse(){
		exitBrowse();
	}

	final void doBrowse() {
		LogCat.d(TAG, "EmbededMDNS doBrowse Util.bbrowsing=" + Util.bbrowsing);
		if (deviceList != null) {
			deviceList.clear();
			LogCat.i(TAG, "doBrowse mLastcastdevice.clear");
		}
		acquireLock();
		DNSSDEmbedded.listeners.clear();
		DNSSDEmbedded.init(new BrowseListener(Device.this));
		
	}




	private void exitBrowse() {
		
		if (browser != null) {
			browser.stop();
			browser = null;
		}
		if (resolver != null) {
			resolver.stop();
			resolver = null;
		}
		if (advertiser != null) {
			advertiser.stop();
			advertiser = null;
		}
		
		DNSSDEmbedded.exit();
		LogCat.d(TAG,"exitBrowse Util.bbrowsing=" + Util.bbrowsing);
		releaseLock();
		
		if (deviceList != null) {
			deviceList.clear();
		}
		
		if(mMyMessageEvtReceiver != null){
			context.unregisterReceiver(mMyMessageEvtReceiver);
			mMyMessageEvtReceiver = null;
		}

		
		LogCat.d(TAG,"EmbededMDNS exitBrowse");
	}

	

	private void acquireLock() {
		releaseLock();
		android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService("wifi");
		multicastLock = wifi.createMulticastLock("MDNS");
		multicastLock.setReferenceCounted(true);
		multicastLock.acquire();
	}

	private void releaseLock() {
		if (multicastLock != null) {
			multicastLock.release();
			multicastLock = null;
		}
	}

	protected void finalize() {
		stopBrowse();
	}

	public ArrayList getDeviceList() {
		return deviceList;
	}
	
	protected void ready() {
		advertiser = new MdnsService(this, "_leboremote._tcp", true);
		TXTRecord leboremotetxt = new TXTRecord();
		leboremotetxt.set("airplay", "1.1.0.9");
		leboremotetxt.set("port", "1.1.0.9");
		leboremotetxt.set("raop", "1.1.0.9");
		leboremotetxt.set("remote", "8080");
		leboremotetxt.set("version", "false");
		leboremotetxt.set("features", "0x9DD");
		leboremotetxt.set("srcvers", "150.33");
		leboremotetxt.set("flags", "4");
		leboremotetxt.set("mirror", "1");
		leboremotetxt.set("apkversion", "AppleTV2,1");
		leboremotetxt.set("sdktype", "AppleTV2,1");
		leboremotetxt.set("voc", "1.1.0.9");
		leboremotetxt.set("vocversion", "1.1.0.9");
	}
	
	
	

	/** The search's commands, sent as broadcasts by the window and Util. */
	static class ActionReceiver extends BroadcastReceiver {
		private final Device device;

		ActionReceiver(Device device) {
			this.device = device;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogCat.d(TAG, "action " + intent.getAction());
			if ("com.hpplaysdk.happycast.searchdevice".equals(intent.getAction())) {
				device.startBrowse();
			} else if ("com.hpplaysdk.happycast.exitbrowse".equals(intent.getAction())) {
				device.stopBrowse();
			}
		}
	}

	/** Ten seconds after the start the listeners are told to read the device list. */
	static class DelayedHandler extends Handler {
		private final Device device;

		DelayedHandler(Device device, Looper looper) {
			super(looper);
			this.device = device;
		}

		@Override
		public void handleMessage(Message msg) {
			LogCat.d(TAG, "found " + device.deviceList.size());
			Util.sendBroadCastEvent("com.hpplaysdk.happycast.updatedevice");
		}
	}

	static class BrowseRunnable implements Runnable {
		private final Device device;

		BrowseRunnable(Device device) {
			this.device = device;
		}

		@Override
		public void run() {
			device.doBrowse();
		}
	}

	/** Once the daemon is up, this phone is advertised and the receivers' type browsed. */
	static class BrowseListener implements DNSSDEmbedded.Listener {
		private final Device device;

		BrowseListener(Device device) {
			this.device = device;
		}

		@Override
		public void onInit() {
			Util.bbrowsing = true;
			device.ready();
			device.browser = new MdnsService(device, "_airplay._tcp", false);
		}
	}
}
