/*
 * Handles download-complete and package-added broadcasts. For a completed download it acts only on
 * ids recorded in DownloadManagerUtil.hmDownload. It reports APP_INSTALL for the Ad, then
 * installApk gets the downloaded file's content URI and starts a view intent for the package
 * installer. The map entry is removed whether or not that URI was found. The package-added branch
 * only logs.
 */
package com.evvino.sdk.ad.util.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import ad.log.Logger
import ad.view.ReportManager
import com.evvino.sdk.ad.util.Constants

class DownloadReceiver: BroadcastReceiver() {

    private val TAG = "DownloadReceiver"


    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            //done download
            Logger.error(TAG,"下载完成")
            // A missing extra yields -1. Downloads not started by DownloadManagerUtil are ignored
            // because their ids are not in the map.
            val downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if( DownloadManagerUtil.hmDownload.containsKey(downloadApkId)){
                //install Apk

                ReportManager.instance.reportTracking(DownloadManagerUtil.hmDownload[downloadApkId]!!,Constants.TrackingType.APP_INSTALL)


                installApk(context, downloadApkId)
            }
        }else if( intent.action.equals("android.intent.action.PACKAGE_ADDED")){
            val packageName = intent.data
            // The package: URI's scheme-specific part is the installed package name.
            val app = packageName!!.schemeSpecificPart
            Logger.error(TAG,"安装完成")
        }
    }

    private fun installApk(context: Context, downloadApkId: Long){
        val downloader = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val installApkIntent = Intent(Intent.ACTION_VIEW)
        // Null when DownloadManager has no successfully downloaded file for this id.
        val downloadFileUri: Uri? =
            downloader.getUriForDownloadedFile(downloadApkId)
        if (downloadFileUri != null) {
            installApkIntent.setDataAndType(
                downloadFileUri,
                "application/vnd.android.package-archive"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
                // Lets the installer read the content URI returned by DownloadManager.
                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Needed because a receiver's context is not an Activity.
            installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (installApkIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(installApkIntent)
                // APP_INSTALL_SUCCESS is reported as soon as the installer screen is launched, not
                // when installation finishes.
                ReportManager.instance.reportTracking(DownloadManagerUtil.hmDownload[downloadApkId]!!,Constants.TrackingType.APP_INSTALL_SUCCESS)
            } else {
                Log.e("installApk", "自动安装失败，请手动安装")
            }
            Logger.error(TAG,"开始安装")


            // Removal must come after the lookup above, because the !! there needs the entry to
            // still exist.
            DownloadManagerUtil.hmDownload.remove(downloadApkId)

        } else {
            Log.e("DownloadManager", "download error")
            DownloadManagerUtil.hmDownload.remove(downloadApkId)
        }
    }


}
