/*
 * Persists the SDK's base settings in a private SharedPreferences file and loads the saved base
 * configuration JSON into ConfigManager as soon as an instance is built. The constructor opens the
 * preferences and one shared editor, then applyBaseConfig passes the stored configuration to
 * ConfigManager.init, and only then creates the BaseConfigHelper. Reads go straight to the
 * preferences and return the caller's default if the read throws. Writes go through the shared
 * editor under one lock and commit synchronously. updateConfiguration saves only the JSON that
 * ConfigManager accepts.
 */
package com.tm.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.tm.sdk.config.ConfigManager;
import com.tm.sdk.utils.Logger;

/**
 * 基础参数存储类
 * 
 */
public class BaseConfig {

    public static final String TAG = "SavedBaseConfig";

    /**
     * 配置文件名称
     */
    public static final String PREFERENCE_NAME = "matosdk_base_preference";

    /**
     * 基础配置key
     */
    public static final String BASE_CONFIGURATION_KEY = "baseConfiguration";
    
    public static final String USER_INFO_TOKEN_KEY = "userInfoToken";
    
    public static final String CHECK_HEALTH_TIMESTAMP_KEY = "checkHealthTimeStamp";

    public final SharedPreferences preferences;
    /**
     * A single editor is shared by every put method, so each put and its commit must run as one
     * step under the lock.
     */
    public final SharedPreferences.Editor editor;
    /**
     * Serializes writes made through this instance; reads do not take it.
     */
    public final Lock lock = new ReentrantLock();

	/**
	 * Built last, after ConfigManager.init has run, and given this already prepared instance.
	 */
	public final BaseConfigHelper helper;
    public BaseConfig(Context context) {

        preferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Must come after preferences is assigned, because getBaseConfiguration reads from it.
        applyBaseConfig();
        helper = new BaseConfigHelper(this);
    }
    
    private void applyBaseConfig(){
    	ConfigManager.init(getBaseConfiguration());
    }


    /**
     * A key stored with another type makes getInt throw, and the default is returned instead.
     */
    public int getIntValue(String key, int def) {
        try {
            return preferences.getInt(key, def);
        } catch (Exception ignored) {

        }
        return def;
    }

    public long getLongValue(String key, long def) {
        try {
            return preferences.getLong(key, def);
        } catch (Exception ignored) {

        }
        return def;
    }
    
    public BaseConfigHelper getHelper(){
    	
    	return helper;
    }

    public String getStringValue(String key, String def) {
        try {
            return preferences.getString(key, def);
        } catch (Exception ignored) {

        }
        return def;
    }


    /**
     * The JSON is stored only after reconfigure returns true, so a rejected configuration leaves
     * the saved one unchanged for the next start.
     */
    public void updateConfiguration(String jsonConf) {
        if(ConfigManager.getInstance().reconfigure(jsonConf)){
        	setBaseConfiguration(jsonConf);
        }else{
        	Logger.d(TAG, "reconfiguration failed");
        }
    }
    
    public String getBaseConfiguration() {
        // Returns "" when nothing has been saved yet, so on a first run ConfigManager.init
        // receives an empty string.
        return getStringValue(BASE_CONFIGURATION_KEY, "");
    }

    public void setBaseConfiguration(String value) {
    	putString(BASE_CONFIGURATION_KEY, value);
    }



    /**
     * commit writes to disk before it returns, and returns false if the write fails.
     */
    public boolean putInt(String key, int value) {
        lock.lock();
        try {
        	editor.putInt(key, value);
            return editor.commit();

        } finally {
            lock.unlock();
        }

    }

    /**
     * 如果返回true write写入成功
     */

    public boolean putLong(String key, long value) {
        lock.lock();
        try {
            editor.putLong(key, value);
            return editor.commit();
        } finally {
           lock.unlock();
        }

    }

    /**
     * 如果返回true write写入成功
     */

    public boolean putString(String key, String value) {
        lock.lock();
        try {
        	editor.putString(key, value);
            return editor.commit();
        } finally {
            lock.unlock();
        }
    }

	public String getUserInfoToken() {
		return getStringValue(USER_INFO_TOKEN_KEY, "");
	}

	public void setUserInfoToken(String value) {
		putString(USER_INFO_TOKEN_KEY, value);
	}
	
	public void setCheckHealthTimeStamp(long value){
		putLong(CHECK_HEALTH_TIMESTAMP_KEY, value);
	}
	
	public long getCheckHealthTimeStamp(){
		// Returns 0 until a timestamp has been stored.
		return getLongValue(CHECK_HEALTH_TIMESTAMP_KEY, 0);
	}

}
