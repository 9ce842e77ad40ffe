package com.teltaria.zhanqiAndroid.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.Adapter.PropsPageAdapter;

public class LocationService extends Service {
      private String lastLatitude = "loading...";
      private String lastLongitude = "loading...";
      private String latitude = "loading...";
      private String longitude = "loading...";
      private String convertedLocationA = "loading...";
      private String convertedLocationB = "loading...";
      private String convertedLocationC = "loading...";
      private boolean started;
      private LocationCallback listener;
      private PropsPageAdapter.LocationListener locationCallback = new PropsPageAdapter.LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                  latitude = String.valueOf(location.getLatitude());
                  longitude = String.valueOf(location.getLongitude());
                  convertedLocationA = PropsPageAdapter.getLocationText(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  convertedLocationB = PropsPageAdapter.getRegionText(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  convertedLocationC = PropsPageAdapter.getAddressText(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  if (listener != null) {
                        listener.onGetLocation(lastLatitude, lastLongitude, latitude, longitude, convertedLocationA, convertedLocationB, convertedLocationC);
                  }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void getLastKnownLocation(Location location) {
                  lastLatitude = String.valueOf(location.getLatitude());
                  lastLongitude = String.valueOf(location.getLongitude());
                  convertedLocationA = PropsPageAdapter.getLocationText(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
                  convertedLocationB = PropsPageAdapter.getRegionText(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
                  convertedLocationC = PropsPageAdapter.getAddressText(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
                  if (listener != null) {
                        listener.onGetLocation(lastLatitude, lastLongitude, latitude, longitude, convertedLocationA, convertedLocationB, convertedLocationC);
                  }
            }
      };

      public void setListener(LocationCallback listener) {
            this.listener = listener;
      }

      @Nullable
      @Override
      public IBinder onBind(Intent intent) {
            return new LocationBinder();
      }

      @Override
      public void onCreate() {
            super.onCreate();
            new Thread(new Runnable() {
                  @Override
                  public void run() {
                        Looper.prepare();
                        started=PropsPageAdapter.startLocation(0L, 0L, locationCallback);
                        Looper.loop();
                  }
            }).start();
      }

      @Override
      public void onDestroy() {
            PropsPageAdapter.stopLocation();
            listener = null;
            super.onDestroy();
      }

      public class LocationBinder extends Binder {
            public LocationService getService() {
                  return LocationService.this;
            }
      }

      public interface LocationCallback {
            void onGetLocation(String lastLatitude,String lastLongitude,String latitude,String longitude,String locationA,String locationB,String locationC);
      }
}
