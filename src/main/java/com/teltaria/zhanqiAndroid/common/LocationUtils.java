/*
 * Static helpers around the platform LocationManager. They check whether GPS or network location
 * is on, open the location settings screen, read a cached or continuous position, and
 * reverse-geocode coordinates into address text. requestLocation stores the manager and the
 * caller's OnLocationChangeListener in static fields. The private LocationUpdateListener forwards
 * platform updates to whichever listener was stored last. stopLocation removes updates and clears
 * the manager, so requestLocation must run again before further updates arrive.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationUtils {

    /**
     * Set by requestLocation and cleared by stopLocation; isLocationEnabled reuses it when it is
     * set.
     */
    private static LocationManager locationManager;
    /**
     * One shared platform listener, created lazily and reused across requests until stopLocation
     * drops it.
     */
    private static LocationUpdateListener locationUpdateListener;
    /**
     * Holds the last listener passed to requestLocation; a later call replaces it for all future
     * updates.
     */
    private static OnLocationChangeListener locationListener;

    private LocationUtils(){
	throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断Gps是否可用
     */
    public static boolean isGpsEnabled() {
	LocationManager lm = (LocationManager) ZhanqiApplication.mContext.getSystemService(Context.LOCATION_SERVICE);
	return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断定位是否可用
     */
    public static boolean isLocationEnabled() {
	// When no request has stored a manager yet, the check looks the service up directly, so it
	// works before requestLocation.
	LocationManager locationManager = LocationUtils.locationManager;
	if (locationManager != null) {
	    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	} else {
	    LocationManager lm = (LocationManager) ZhanqiApplication.mContext.getSystemService(Context.LOCATION_SERVICE);
	    return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
    }

    /**
     * 打开定位设置界面
     */
    public static void openLocationSettings() {
	Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	// NEW_TASK is required because the activity is started from the application context rather
	// than from an activity.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	ZhanqiApplication.mContext.startActivity(intent);
    }


    /**
     * @param minTime     更新位置的间隔，为0则只获取一次位置
     * @param minDistance 更新位置的位移，为0则只获取一次位置
     * @param listener    实现OnLocationChangeListener接口
     * @return true:定位服务可用， false:无法定位
     */
    public static boolean requestLocation(long minTime, long minDistance, OnLocationChangeListener listener) {

	// A null listener returns false before the manager or any shared state is touched.
	if (listener == null) {
	    return false;
	}

	locationManager = (LocationManager) ZhanqiApplication.mContext.getSystemService(Context.LOCATION_SERVICE);
	// Stored before the enabled check, so even a request that fails replaces the previous
	// listener.
	locationListener = listener;

	// 判断是否开启了GPS或网络定位
	if (!isLocationEnabled()) {
	    Toast.makeText(ZhanqiApplication.mContext, "无法定位，请打开定位服务", Toast.LENGTH_SHORT).show();
	    openLocationSettings();
	    return false;
	}

	// 0. 尝试获取一次最近的地址
	String provider = locationManager.getBestProvider(createCriteria(), true);
	// The provider is the best enabled match for createCriteria.
	Location location = locationManager.getLastKnownLocation(provider);

	if (location == null) {
	    // When the best provider has no cached fix, each enabled provider is tried in turn and the
	    // first non-null fix wins.
	    for (String p : locationManager.getProviders(true)) {
		location = locationManager.getLastKnownLocation(p);
		if (location != null) break;
	    }
	    if (location == null) {
		Toast.makeText(ZhanqiApplication.mContext, "无法定位，请检查手机设置", Toast.LENGTH_SHORT).show();
	    } else {
		listener.getLastKnownLocation(location);
	    }
	} else {
	    listener.getLastKnownLocation(location);
	}

	// 1. 监听位置变化
	if (locationUpdateListener == null) locationUpdateListener = new LocationUpdateListener();
	// Updates are registered only when both thresholds are nonzero; if either is zero, only the
	// cached fix is delivered. Example: minTime 1000 with minDistance 0 registers nothing.
	if (minTime != 0 && minDistance != 0) {
	    // 2. 尝试获取最新的地址
	    locationManager.requestLocationUpdates(provider, minTime, minDistance, locationUpdateListener);
	}
	// Returns true whenever location services are on, even when no cached fix was found.
	return true;
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
	if (locationManager != null) {
	    if (locationUpdateListener != null) {
		// Updates are removed before the field is cleared, so the old listener instance stops
		// receiving them.
		locationManager.removeUpdates(locationUpdateListener);
		locationUpdateListener = null;
	    }
	    locationManager = null;
	}
    }

    /**
     * 创建定位条件
     */
    private static Criteria createCriteria() {
	Criteria criteria = new Criteria();
	// 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
	criteria.setAccuracy(Criteria.ACCURACY_FINE);
	// 设置是否要求速度
	criteria.setSpeedRequired(false);
	// 设置是否允许运营商收费
	criteria.setCostAllowed(false);
	// 设置是否需要方位信息
	criteria.setBearingRequired(false);
	// 设置是否需要海拔信息
	criteria.setAltitudeRequired(false);
	// 设置对电源的需求
	criteria.setPowerRequirement(Criteria.POWER_LOW);
	return criteria;
    }

    /**
     * Returns the first geocoder match, or null when there is no match or an IOException occurs.
     * The lookup runs synchronously on the calling thread.
     */
    public static Address getAddress(double latitude, double longitude) {
	Geocoder geocoder = new Geocoder(ZhanqiApplication.mContext, Locale.getDefault());
	List<Address> addresses = null;
	try {
	    addresses = geocoder.getFromLocation(latitude, longitude, 1); // 解析经纬度
	    if (addresses != null && addresses.size() > 0) {
		return addresses.get(0);
	    }
	} catch (IOException e) {
	    e.printStackTrace();
	}
	return null;
    }

    /**
     * "unknown" marks a failed lookup; a found address can still return null for the requested
     * field.
     */
    public static String getCountryName(double latitude, double longitude) {
	Address address = getAddress(latitude, longitude);
	return address == null ? "unknown" : address.getCountryName();
    }

    public static String getLocality(double latitude, double longitude) {
	Address address = getAddress(latitude, longitude);
	return address == null ? "unknown" : address.getLocality();
    }

    public static String getAddressLine(double latitude, double longitude) {
	Address address = getAddress(latitude, longitude);
	return address == null ? "unknown" : address.getAddressLine(0);
    }

    /**
     * 位置改变的监听器
     */
    public interface OnLocationChangeListener {
	/**
	 * 获取最后一次保留的坐标
	 */
	void getLastKnownLocation(Location location);

	/**
	 * 当位置改变
	 */
	void onLocationChanged(Location location);

	/**
	 * 当位置状态改变
	 */
	void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * 位置改变的监听器
     */
    private static class LocationUpdateListener implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
	    if (locationListener != null) {
		locationListener.onLocationChanged(location);
	    }
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	    if (locationListener != null) {
		locationListener.onStatusChanged(provider, status, extras);
	    }
	    // The switch only logs; the caller's listener has already been notified above.
	    switch (status) {
		case LocationProvider.AVAILABLE:
		    Log.d("onStatusChanged", "当前GPS状态为可见状态");
		    break;
		case LocationProvider.OUT_OF_SERVICE:
		    Log.d("onStatusChanged", "当前GPS状态为服务区外状态");
		    break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
		    Log.d("onStatusChanged", "当前GPS状态为暂停服务状态");
		    break;
	    }
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
    }

}
