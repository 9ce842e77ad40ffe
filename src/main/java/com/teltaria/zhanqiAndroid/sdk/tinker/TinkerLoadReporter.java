/*
 * Passes Tinker's patch-load outcomes to PatchReporter after the default reporter has handled each
 * one. Each override calls super first and then reports the matching event, except the
 * version-change case, which only defers to super. After every load result, a one-shot idle
 * handler asks UpgradePatchRetry to retry a pending patch and reports when that call returns true.
 */
package com.teltaria.zhanqiAndroid.sdk.tinker;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import app.base.common.patch.util.PatchReporter;

import java.io.File;

/**
 * optional, you can just use DefaultLoadReporter
 * 加载补丁结果回调，根据结果不同进行上报。
 注意，每次补丁加载流程结束后，我们都会尝试加载RetryPatch。
 */
public class TinkerLoadReporter extends DefaultLoadReporter {
	public static final String logTag = "Tinker.TinkerLoadReporter";
	public TinkerLoadReporter(Context context) {
		super(context);
	}

	/**
	 * try to do the retry logic
	 */
	@Override
	public void onLoadResult(File patchDirectory, int loadCode, long cost) {
		super.onLoadResult(patchDirectory, loadCode, cost);
		// Only ERROR_LOAD_OK is reported here, along with the load cost; the retry below is
		// scheduled whatever the code.
		if (loadCode == ShareConstants.ERROR_LOAD_OK) {
			PatchReporter.reportLoadSuccess(cost);
		}
		Looper.getMainLooper().myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				if (UpgradePatchRetry.getInstance(context).onPatchRetryLoad()) {
					PatchReporter.reportPatchRetry();
				}
				// Returning false removes the idle handler after its first run, so each load
				// result triggers at most one retry attempt.
				return false;
			}
		});
	}

	@Override
	public void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
		super.onLoadFileNotFound(file, fileType, isDirectory);
		// Only the file type is passed on; the file path is not reported.
		PatchReporter.reportFileNotFound(fileType);
	}

	@Override
	public void onLoadFileMd5Mismatch(File file, int fileType) {
		super.onLoadFileMd5Mismatch(file, fileType);
		PatchReporter.reportMd5Mismatch(fileType);
	}

	@Override
	public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String patchName) {
		// Version changes are left to the default reporter and never reach PatchReporter.
		super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectory, patchName);
	}

	@Override
	public void onLoadException(Throwable throwable, int errorCode) {
		super.onLoadException(throwable, errorCode);
		PatchReporter.reportLoadException(throwable, errorCode);
	}

	@Override
	public void onLoadPackageCheckFail(File patchFile, int errorCode) {
		super.onLoadPackageCheckFail(patchFile, errorCode);
		PatchReporter.reportPackageCheckFail(errorCode);
	}

	@Override
	public void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
		super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchInfoFile);
		PatchReporter.reportPatchInfoCorrupted();
	}

	@Override
	public void onLoadPatchListenerReceiveFail(File patchFile, int errorCode) {
		super.onLoadPatchListenerReceiveFail(patchFile, errorCode);
		PatchReporter.reportListenerReceiveFail(errorCode);
	}

	@Override
	public void onLoadInterpret(int type, Throwable e) {
		super.onLoadInterpret(type, e);
		PatchReporter.reportInterpret(type, e);
	}
}
