/*
 * Exposes the module entry points that the hybrid web layer calls, each taking a UZModuleContext
 * that carries the call's arguments. Most entry points log a flow message, fetch the shared
 * SingletonFaceMD by calling getInstance(null, null, null) and forward the context to the matching
 * method when that call returns non-null. A few are handled here. getEncrypted packs payment
 * fields into JSON, encodes it with quickReg_encode and returns it through the context. trackEvent
 * reports analytics through TCAgent. setNativeSettings pushes the cache size and app version back
 * into the WebView as a JavaScript call.
 */
package com.dorrobex.battlestandard;

import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

class SingletonEventMD
{
	//--------------------------------------单例模式
    private static SingletonEventMD m_Event = null;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call; the constructor is private, so this is the only way to get one.
     */
    public static SingletonEventMD getInstance()
    {
        if (m_Event == null)
        {
            m_Event = new SingletonEventMD();
        }
        return m_Event;
    }

    private SingletonEventMD()
    {

    }

    /**
     * Encodes sSource by adding a repeating key to each character, keeping the low 8 bits, and
     * returning the bytes as Base64 text. sKey must be non-empty: with length 0 the loop resets s
     * to 0 and then charAt(0) throws.
     */
    public String quickReg_encode(String sSource, String sKey)
    {
        int source_len = sSource.length();
        int key_len = sKey.length();

        int s, i;
        s = i = 0;
        StringBuffer sKeyNew = new StringBuffer();
        // Builds a key stream as long as the source by cycling through sKey, so source "abcde"
        // with key "xy" gives "xyxyx".
        while (i < source_len)
        {
            if(s == key_len)
            {
                s = 0;
            }
            sKeyNew.append(sKey.charAt(s));
            s++;
            i++;
        }
        byte[] cipher = new byte[source_len];
        for (i = 0; i < source_len; i++)
        {
            // Because % binds tighter than +, the key character is reduced mod 256 first, and the
            // sum is then narrowed by the byte cast. For example 'a' (97) plus 'k' (107) gives
            // 204, which is stored as the byte -52.
            cipher[i] = (byte)(sSource.charAt(i) + sKeyNew.charAt(i) % 256);
        }

        // The Base64 output is pure ASCII, so building the String with the default charset gives
        // the same text on any device.
        Base64 _b = new Base64();
        String outEncoded = new String(_b.encode(cipher));
        return outEncoded;
    }

    /**
     * Reads askid, amount and payFrom, serialises them as a JSON object, encodes it with the fixed
     * key and returns {"data": <encoded>} as a success result.
     */
    public void getEncrypted(UZModuleContext moduleContext)
    {
        String askid = moduleContext.optString("askid");
        String amount = moduleContext.optString("amount");
        String payFrom = moduleContext.optString("payFrom");

        // The amount must parse as a float; otherwise parseFloat throws and no result is sent back
        // to the caller.
        float amountF = Float.parseFloat(amount);

        JSONObject json = new JSONObject();
        try
        {
            json.put("askid", askid);
            json.put("amount", amountF);
            json.put("payFrom", payFrom);
        }
        catch (JSONException e)
        {
            Logger.e("input encode JSON Exception:"+e.getMessage());
        }

        String data = json.toString();
        String retString = quickReg_encode(data, "www.livestream.example");
        JSONObject ret = new JSONObject();
        try
        {
            ret.put("data", retString);
        }
        catch (JSONException e)
        {
            Logger.e("encode retString JSON Exception:"+e.getMessage());
        }
        // Sent even if a put above failed and was only logged, in which case the encoded JSON
        // lacks that field.
        moduleContext.success(ret, true);

        Logger.v("流程:EventMD, getEncrypted.");
    }

	//--------------------------------------入口事件方法
    public void onGetSettingDataFromWeb(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onGetSettingDataFromWeb.");
        // This same forward-if-non-null pattern is repeated by the event methods below, so each
        // one does nothing when getInstance returns null.
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        	md.onGetSettingDataFromWeb(moduleContext);
    }
	//--------------------------------------事件定义
    public void onLoginSuccess(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onLoginSuccess.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        	md.onLoginSuccess(moduleContext);
    }

	//--------------------------------------事件定义
    public void onLoginOut(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onLoginOut.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.onLoginOut(moduleContext);
        }
    }

	//--------------------------------------事件定义
    public void onBackToLiveScene(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onBackToLiveScene.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        	md.onBackToLiveScene(moduleContext);
    }

	//--------------------------------------事件定义
    public void onTokenUpdated(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onTokenUpdated.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.onTokenUpdated(moduleContext);
        }
    }

    /**
     * Reads the event name, label and a JSON object of string pairs from the context, then reports
     * them as one TCAgent event.
     */
    public void trackEvent(UZModuleContext moduleContext)
    {
    	String event = moduleContext.optString("event");
    	String lable = moduleContext.optString("lable");
    	String params = moduleContext.optString("params");
        GsonBuilder gb =new GsonBuilder();
        Gson g = gb.create();
        // Parses params as a flat JSON object of string keys and values; text that is not valid
        // JSON makes Gson throw before anything is reported.
        Map<String,String> map = g.fromJson(params, new TypeToken<Map<String,String>>() {}.getType());
    	TCAgent.onEvent(moduleContext.getContext(), event, lable, map);

        Logger.v("流程: EventMD, trackEvent.");
    }

    public void printLog(UZModuleContext moduleContext)
    {
    	String msg = moduleContext.optString("msg");
    	Log.v("printLog", msg);
        Logger.v("流程: EventMD, printLog:" + msg);
    }

    public void orientationDidChanged(UZModuleContext moduleContext)
    {
        Logger.v("流程: EventMD, orientationDidChanged");
    }

    public void showNonWifiDialog(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, showNonWifiDialog.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        	md.showNonWifiDialog(moduleContext);
    }

    public void sendGiftToAnchor(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, sendGiftToAnchor.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        	md.sendGiftToAnchor(moduleContext);
    }

    public void closeGiftFrame(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, closeGiftFrame.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.closeGiftFrame(moduleContext);
        }
    }

    /**
     * Reports the app cache size and the package version to the page by calling its
     * setNativeSettings JavaScript function.
     */
    public void setNativeSettings(final UZAppActivity context, final UZWebView webView)
    {
        // Posted to the UI thread because WebView.loadUrl must be called on that thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                long CacheSize = DataCleanManager.getAppCacheSize(context);
                String packName = context.getPackageName();
                // Stays empty if the package lookup fails, in which case the page receives "v" as
                // the version.
                String verName = "";
                try
                {
                    verName = context.getPackageManager().getPackageInfo(packName, 0).versionName;
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    Logger.e("包版本获取异常:"+e.getMessage());
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cache", CacheSize);
                    // Prefixes the version name, so a versionName of "2.3.1" becomes "v2.3.1".
                    jsonObject.put("ver", String.format("v%s", verName));

                    // The JSON text is placed directly as the argument, producing a call like
                    // setNativeSettings({"cache":1024,"ver":"v2.3.1"}).
                    webView.loadUrl("javascript:setNativeSettings("+jsonObject.toString()+")");
                } catch (JSONException e) {
                    Logger.e("版本缓存 json 异常:"+e.getMessage());
                }

                Logger.d("软件包名称:"+packName + "\n软件包版本:"+ verName + "\n当前缓存大小:" + DataCleanManager.getFormatSize(CacheSize));
            }
        });
    }

    /**
     * Does the same work as setNativeSettings, adding only a flow log line.
     */
    public void getNativeSettings(final UZAppActivity context, final UZWebView webView)
    {
        Logger.v("流程:EventMD, getNativeSettings.");
        setNativeSettings(context, webView);
    }

    public void clearCurrentCache(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, clearCurrentCache.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.clearCurrentCache(moduleContext);
        }
    }

    public void onPayForProduct(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onPayForProduct.");
    }
    
    public void destroyMD(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, destroyMD.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        	md.destroyMD(moduleContext);
    }

    public void sendMsgToServer(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, sendMsgToServ.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.sendMsgToServer(moduleContext);
        }
    }

    public void setTrigerInfo(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, setTrigerInfo.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.setTrigerInfo(moduleContext);
        }
    }

    public void initTrigerInfo(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, initTrigerInfo.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	// Unlike the other forwards, this one passes no context to the face module.
        	md.initTrigerInfo();
        }
    }

    public void onCloseRecharge(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onCloseRecharge.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.onCloseRecharge(moduleContext);
        }
    }

    public void OnplayVideoRecord(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, OnPlayVideoRecord.");
    	// The value read from the "VideoLevels" field is what gets passed on as the video id,
    	// together with the play count and title.
    	String videoID = moduleContext.optString("VideoLevels");
    	int PlayCnt = moduleContext.optInt("playCnt");
    	String title = moduleContext.optString("title");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.OnPlayVideoRecord(videoID, PlayCnt, title);
        }
    }

    public void OnPressFollowEvent(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, OnPressFollowEvent.");
        SingletonFaceMD md = SingletonFaceMD.getInstance(null, null, null);
        if (md != null)
        {
        	md.OnPressFollowEvent();
        }
    }

    public void onMDClean()
    {
        Logger.v("流程:EventMD, onMDClean.");

    }

    public void closeBFsdk(UZModuleContext moduleContext)
    {
    	// Clears the static isBFSdk flag on zhanqiMD; the context argument is not read.
    	zhanqiMD.isBFSdk = false;
    }
    
    public void onAppDestroyed(UZModuleContext moduleContext)
    {
        Logger.v("流程:EventMD, onAppDestroyed.");
    }
    
}
