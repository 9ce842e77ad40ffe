/*
 * Builds signed query strings for stream CDN URLs through a native library, plus small helpers for
 * native HTTP fetches and MD5. initLibrary must run first: it records the app's native library
 * directory and loads the library behind every native method. buildAuthQuery asks the native side
 * for a secret keyed by CDN type and checks the status prefix with parseNotify. It then formats a
 * type-specific string from the secret, stream name and current time, hashes it with MD5 and
 * formats the query. buildSignedUrl attaches that query to a URL.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.util.Log;

import app.core.Base64Codec;
import app.util3.Md5Util;

import java.io.File;

public class cdnDictionary {

    //状态回调接口
    public interface StatusListener{
        void onStatus(int event,int param);
    }

    public native static void getNewSo(String libraryPath);
    public native static String getVerStr();
    private native static String getHTTPText(String HostName,int timeout);
    private native static String getcdnQuerybb(int mode,String key,String libraryPath);
    private native static String getmdfive(String source);

    public static String md5(String source){
        return getmdfive(source);
    }
    /**
     * Native replies take the form event|message, and only event 0 yields the message: 0|abc gives
     * abc, while 3|abc gives null. A reply holding only an event also gives null, and a
     * non-numeric event makes parseInt throw NumberFormatException.
     */
    private static String parseNotify(String notify) {
        if (notify == null) return null;
        String[] results = notify.split("\\|");
        int event = 255;
        String message = null;
        if (results.length==1){
            event = Integer.parseInt(results[0]);
        }else if (results.length>=2){
            event = Integer.parseInt(results[0]);
            message = results[1];
        }
        if (event != 0) {
            return null;
        }
        return message;
    }

    /**
     * mkdirs also creates missing parent directories; its boolean result is ignored.
     */
    public static void ensureDir(String path){
        File f = new File(path);
        if (!f.exists()){
            f.mkdirs();
        }
    }

    /**
     * Only event 0 with param up to 16 gets a description; messageIndexes folds the 17 param
     * values onto six labels, so param 4 maps to index 3. Any other event, or a param above 16,
     * gives the unknown-parameter text.
     */
    public static String describeStatus(int event, int param) {
        int[] messageIndexes = {0, 1, 2, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5};
        String[] messages = {"操作成功", "无效的函数", "库文件下载失败", "获取版本失败", "找不到本地库文件", "指定位置不能写"};
        return event == 0 && param <= 16 ? messages[messageIndexes[param]] : "未知参数";
    }

    public static final int
        CDN_TYPE_1 = 1
        ,CDN_TYPE_2 = 2
        ,CDN_TYPE_3 = 3
        ,CDN_TYPE_4 = 4
        ,CDN_TYPE_5 = 5
        ,CDN_TYPE_6 = 6
        ,CDN_TYPE_7 = 7
        ,CDN_TYPE_8 = 8
        ,CDN_TYPE_9 = 9
        ,CDN_TYPE_10= 10
        ,CDN_TYPE_11= 11
        ,CDN_TYPE_12= 12
        ,CDN_TYPE_13= 13
        ,CDN_TYPE_14= 14
        ,CDN_TYPE_15= 15
        ,CDN_TYPE_16= 16
        ,CDN_TYPE_17= 17
            ;
    public static final int
        MODE_NONE = 0
        ,MODE_ONE =  1
        ,MODE_TWO =  2
        ,MODE_FOUR = 4
        ,MODE_EIGHT = 8
        ,MODE_SIXTEEN= 16
            ;

    public static final int DEFAULT_MODE = MODE_NONE;

    /**
     * Indexed directly by cdnType, with types above 17 using entry 0. The entry at the same index
     * in URL_FORMATS belongs with each one, and %x or %d decides whether the timestamp is written
     * in hex or in decimal.
     */
    private static String[] QUERY_FORMATS ={
            "k=%s&t=%x",  //1
            "k=%s&t=%x",  //2
            "k=%s&t=%x",  //3
            "k=%s&t=%x",  //4
            "k=%s&t=%x",  //5
            "k=%s&t=%d",  //6
            "k=%s&t=%d",  //7
            "k=%s&t=%x",  //8
            "k=%s&t=%x",  //9
            "AUTH=%s&TIME=%x",//10
            "k=%s&t=%x", //11
            "key=%s&time=%x", //12
            "k=%s&t=%s", //13
            "token=%s&time=%x&expire=%d",//14
            "auth_token=%s&auth_time=%x", //15
            "k=%s&t=%d", //16
            "k=%s&t=%x", //17
            "k=%s&t=%x", //18
    };

    /**
     * These hash-input templates sit at the same indexes. Most take secret, stream name and
     * timestamp in that order, while entry 13 takes timestamp, secret, stream and expiry.
     */
    private static String[] URL_FORMATS ={
            "%s/zqlive/%s%x",  //1
            "%s/zqlive/%s%x",  //2
            "%s/zqlive/%s%x",  //3
            "%s/zqlive/%s%x",  //4
            "%s/zqlive/%s%x",  //5
            "%s/zqlive/%s%d",  //6
            "%s/zqlive/%s%d",  //7
            "%s/zqlive/%s%x",  //8
            "%s/zqlive/%s%x",  //9
            "dd/%s/zqlive/%s/%x",//10
            "%s/zqlive/%s%x", //11
            "%s%s%x", //12
            "%szqlive/%s%x", //13
            "%x%s%s%d",//14
            "%s/zqlive/%s%x", //15
            "%szqlive%s%d", //16
            "%s/zqlive/%s%x", //17
            "%s/zqlive/%s%x", //18
    };

    private static String battleStandardTag = "BattleStandard";

    /**
     * Must run before any native method or buildAuthQuery, which passes nativeLibraryDir to native
     * code.
     */
    public static void initLibrary(Context context){
        nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        Log.d("cdnDictionary", "LibraryPath: " + nativeLibraryDir);
        Runtime.getRuntime().loadLibrary("ddmd");
    }

    public static String fetchHttpText(String HostName,String FileName)
    {
        return getHTTPText("http://"+HostName+FileName,1550);
    }


    private static Base64Codec encoder = new Base64Codec();


    /**
     * Appends the auth query with & when the URL already has a query string, otherwise with ?.
     * Returns null whenever no query could be built.
     */
    public static String buildSignedUrl(String URL, String name, String mParameterSign, int mStreamCdn) {
        String query = buildAuthQuery(name, mStreamCdn, mParameterSign);
        if (URL.contains("?")) {
            return query == null ? null : URL + "&" + query;
        } else {
            return query == null ? null : String.format("%s?%s", URL, query);
        }
    }

    public static String nativeLibraryDir=null;

    public static String buildAuthQuery(String cdnStream, int cdnType, String parameterSign) {
        String secert = null;
        if (parameterSign != null && !parameterSign.isEmpty()) {
            // The sign parameter is Base64-encoded before being handed to native code together
            // with the CDN type and the library directory.
            String bytes = new String(Base64Codec.encode(parameterSign.getBytes()));
            Log.v("hanmeimei","111111qqq");
            String notify = getcdnQuerybb(cdnType,bytes,nativeLibraryDir);
            Log.v("hanmeimei","22222222qqq");
            secert = parseNotify(notify);
        }
        // A missing sign parameter, a native failure status and a null reply all end here with
        // null.
        if (secert == null) return null;
        long time = System.currentTimeMillis()/1000;
        // The timestamp is the current Unix time in seconds plus one.
        time = time+1;
        String query;
        // Type 13 is the only one with an expiry: both the hash input and the query carry a fixed
        // 300 after the timestamp.
        if(cdnType==13){
            String url = String.format(URL_FORMATS[13], time, secert, cdnStream,300);
            String word = Md5Util.md5(url);
            query = String.format(QUERY_FORMATS[13], word, time, 300);
        }else {
            // All other types follow the same two steps: MD5 of the formatted URL, then a query
            // holding that hash and the same timestamp. For example, type 6 writes the time in
            // decimal and type 5 in hex.
            String url = String.format(URL_FORMATS[cdnType > 17 ? 0 : cdnType], secert, cdnStream, time);
            String word = Md5Util.md5(url);
            query = String.format(QUERY_FORMATS[cdnType > 17 ? 0 : cdnType], word, time);
        }
        return query;
    }

    /**
     * The same native fetch as fetchHttpText, but with a full URL and a timeout chosen by the
     * caller.
     */
    public static String fetchText(String url, int timeout) {
            return getHTTPText(url,timeout);
    }
}
