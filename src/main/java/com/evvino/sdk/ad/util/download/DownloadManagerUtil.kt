/*
 * Queues APK downloads through the system DownloadManager and records each enqueued download id
 * against its Ad in a companion map. download() skips an Ad that is already in the map, builds a
 * request that saves "<name>.apk" in the app's external Downloads folder, and stores the id only
 * when enqueue produced a nonzero id. DownloadReceiver reads this map when a download completes
 * and removes the entry, so an entry lasts from enqueue until that handling.
 * ensureDownloadEnabled() works on its own: it reports whether the system downloads provider is
 * enabled and opens its settings when it is not.
 */
package com.evvino.sdk.ad.util.download

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import ad.log.Logger
import com.evvino.sdk.ad.net.bean.Ad

class DownloadManagerUtil(private val mContext: Context) {

    private fun removeDownload(downloadId: Long){
        val downloader =
            mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        try {
            downloader.remove(downloadId)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
    }

    private fun extractFileName(path: String):String{//取最后一个"/"与最后一个"."之间的内容作为文件名
        val point = path.lastIndexOf("/")
        val point2 = path.lastIndexOf(".")
        if(point==-1 || point2 <= point + 1){//无法获取到正确的文件名时默认将当前时间作为文件名
            return ""+ System.currentTimeMillis()
        }else{
            return path.substring(point+1,point2)
        }
    }

    /**
     * Returns true only when the downloads provider is in none of the three disabled states. Any
     * exception from the lookup also gives false.
     */
    fun ensureDownloadEnabled():Boolean{
        val packageName = "com.android.providers.downloads"
        try {//disabled、disabled user、disabled until used
            val state = mContext.packageManager
                .getApplicationEnabledSetting(packageName)
            if (state == COMPONENT_ENABLED_STATE_DISABLED
                || state == COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                // Tries the provider's app details page first and falls back to the general app
                // list when no activity handles that intent.
                try {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.parse("package:$packageName")
                    intent.data = uri
                    mContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                    mContext.startActivity(intent)
                }
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    fun download(url:String,ad: Ad){
        // containsValue matches by Ad equality across the whole map, so an ad whose earlier
        // download is still recorded is not queued again.
        if(hmDownload.containsValue(ad)){
            return
        }

        val apkUri = Uri.parse(url)
        val filename = extractFileName(url)//通过url获取文件名称
        val downloadRequest = DownloadManager.Request(apkUri).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE) //允许WiFi和移动网络下载
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //下载中及完成后通知栏显示
            setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "${filename}.apk")
            setTitle(filename)
            setDescription("正在下载安装文件")
            setMimeType("application/vnd.android.package-archive")
            allowScanningByMediaScanner()
            setVisibleInDownloadsUi(true)
        }

        val downloader = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Stays 0 when enqueue throws, so a failed enqueue adds no map entry.
        var downloadId: Long = 0
        try {
            downloadId = downloader.enqueue(downloadRequest)
        }catch (e: Exception){
            Logger.error("DownloadManagerUtil","找不到下载文件")
        }


        if(downloadId!=0L)
            hmDownload[downloadId] = ad
    }


    /**
     * Shared by every instance and read directly by DownloadReceiver, keyed by DownloadManager id.
     */
    companion object DownloadMapHolder {
        var hmDownload = HashMap<Long, Ad>()
    }



}
