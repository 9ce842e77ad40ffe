/*
 * Validates download records stored in the "video++_os_download" preference file when constructed.
 * It reads all entries as the map's toString text, strips the braces and splits it into
 * "key=value" records. If the files directory, app sign and download path all pass
 * ValidationUtil.check, each record whose key appended to the download path fails the check is
 * removed. Otherwise the whole file is cleared.
 */
package cn.com.zalrivik.norvarex.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.norvarex.common.utils.NumberFormatUtil;
import cn.com.norvarex.common.utils.PreferenceUtil;
import cn.com.norvarex.common.utils.ValidationUtil;
import cn.com.zalrivik.norvarex.app.AppInfo;

public class DownloadStructorCheckHelper {
    private Context context;
    public DownloadStructorCheckHelper(Context context){
        this.context=context;
        loadRecords();
    }

    private void loadRecords() {
        SharedPreferences preferences=PreferenceUtil.getPreferences(context,"video++_os_download");
        if(preferences.getAll() != null) {
            String allInfo=preferences.getAll().toString();
            // "{}" is what an empty map prints, so an empty file skips validation.
            if(!TextUtils.isEmpty(allInfo.trim()) && allInfo.length()>2 && !TextUtils.equals("{}",allInfo)){ //判断是不是空的preference *.xml文件
                // Drops the surrounding braces, e.g. "{a=1}" becomes "a=1".
                allInfo=allInfo.substring(1,allInfo.length()-1);
                String[] records= NumberFormatUtil.splitEntries(allInfo);
                verifyRecords(records);
            }
        }
    }

    private void removeInvalidEntries(String[] records) {
        String appSign= AppInfo.getDownloadPath(context);
        for(int i=0;records != null && i<records.length; i++) {
            String temp=records[i];
            // The key is the text before the first "="; a record with no "=" makes substring
            // throw.
            String id=temp.substring(0,temp.indexOf("="));
            if(!ValidationUtil.check(appSign + id)){
                PreferenceUtil.removeKeys(context, "video++_os_download",new String[]{id});
            }

        }

        }

    private void verifyRecords(String[] records) { //验证记录
        //若*&已被删除，或key与文件目录不匹配，则删除所有的下载记录
        if(ValidationUtil.check(context.getApplicationContext().getFilesDir().getAbsolutePath())
                && ValidationUtil.check( ValidationUtil.getAppSign(context))
                && ValidationUtil.check(AppInfo.getDownloadPath(context))){
            removeInvalidEntries(records);
        } else{
            clearRecords();
        }
    }

    private void clearRecords() {
        if (PreferenceUtil.getPreferences(context,"video++_os_download") == null) {
            return;
        }
        PreferenceUtil.clear(context,"video++_os_download");
    }



}
