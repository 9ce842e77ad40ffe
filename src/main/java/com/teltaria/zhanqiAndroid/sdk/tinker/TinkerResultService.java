/*
 * Receives the outcome of a patch install from Tinker. It stops the patch service process and
 * shows a toast on the main thread. On success it deletes the raw patch file and may end this
 * process, either at once or when the screen next turns off.
 */
package com.teltaria.zhanqiAndroid.sdk.tinker;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import app.patch.util.TinkerUtils;

import java.io.File;

/**
 * optional, you can just use DefaultTinkerResultService
 */
public class TinkerResultService extends DefaultTinkerResultService {
	public static final String logTag = "Tinker.TinkerResultService";

	@Override
	public void onPatchResult(final PatchResult result) {
		if (result == null) {
			TinkerLog.e(logTag, "TinkerResultService received null result!!!!");
			return;
		}
		TinkerLog.i(logTag, "TinkerResultService receive result: %s", result.toString());

		//first, we want to kill the recover process
		TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

		// Posting through a main-looper Handler puts the toast on the main thread, whichever
		// thread delivers the result.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (result.isSuccess) {
					Toast.makeText(getApplicationContext(), "patch success, please restart process", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "patch fail, please check reason", Toast.LENGTH_LONG).show();
				}
			}
		});

		if (result.isSuccess) {
			deleteRawPatchFile(new File(result.rawPatchFilePath));
			// checkIfNeedKill comes from the default service; when it returns false, the patch
			// version counts as already installed and the process keeps running.
			if (checkIfNeedKill(result)) {
				// A true result from getInstalled ends the process immediately; otherwise a
				// ScreenOffReceiver delays the kill until the screen turns off.
				if (TinkerUtils.getInstalled()) {
					// it is in background, just restart process
					TinkerLog.i(logTag, "it is in background, just restart process");
					killProcessQuietly();
				} else {
					//tinker wait screen off to restart process
					TinkerLog.i(logTag, "tinker wait screen to restart process");
					new TinkerUtils.ScreenOffReceiver(getApplicationContext(), new TinkerUtils.ScreenOffReceiver.ScreenOffCallback() {
						@Override
						public void onScreenOff() {
							killProcessQuietly();
						}
					});
				}
			} else {
				TinkerLog.i(logTag, "I have already install the newly patch version!");
			}
		}
	}

	private void killProcessQuietly() {
		TinkerLog.i(logTag, "app is background now, i can kill quietly");
		// Killing the process by its own pid ends the app abruptly, with no shutdown callbacks.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
