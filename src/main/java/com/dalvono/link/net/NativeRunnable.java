package com.dalvono.link.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class NativeRunnable implements Runnable{
	private Handler handler;
	 int taskId;
	
	RefreshUIInterface refreshUI;
	
	public NativeRunnable(RefreshUIInterface refreshUI, int taskId) {
		super();
		this.taskId = taskId;
		this.refreshUI = refreshUI;
		start();
	}
	
	private void start(){
		handler = new UiResultHandler(this,Looper.getMainLooper());
		ThreadPoolManager.executeThread(this);
	}
	
	public abstract Object doInBackground();
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = doInBackground();
		handler.sendMessage(msg);
	}

}
