/*
 * Tracks the device location for bound clients and turns each fix into three address strings.
 * onCreate starts a worker thread that prepares a Looper, registers the callback through
 * LocationUtils.requestLocation and then loops, so the thread keeps a live message queue until
 * onDestroy quits it. Both callback paths write the shared string fields and push all seven values
 * to the LocationCallback a client set through the binder's service reference.
 */
package com.teltaria.zhanqiAndroid.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.common.LocationUtils;

public class LocationService extends Service {
      /**
       * The last-known pair is filled only by getLastKnownLocation and the current pair only by
       * onLocationChanged, so the listener can get one pair still at "loading..." while the other
       * holds coordinates.
       */
      private String lastLatitude = "loading...";
      private String lastLongitude = "loading...";
      private String latitude = "loading...";
      private String longitude = "loading...";
      private String convertedLocationA = "loading...";
      private String convertedLocationB = "loading...";
      private String convertedLocationC = "loading...";
      private boolean started;
      /**
       * volatile because the worker thread writes it inside run while onDestroy reads it on
       * another thread.
       */
      private volatile Looper looper;
      private LocationCallback listener;
      /**
       * Both callbacks overwrite the same three converted fields, so the address strings describe
       * whichever fix arrived most recently.
       */
      private LocationUtils.OnLocationChangeListener locationCallback = new LocationUtils.OnLocationChangeListener() {
            @Override
            public void onLocationChanged(final Location location) {
                  latitude = String.valueOf(location.getLatitude());
                  longitude = String.valueOf(location.getLongitude());
                  // Double.toString output parses back to the same double, so each lookup gets the
                  // exact reported coordinate even though it is stored as a string.
                  convertedLocationA = LocationUtils.getCountryName(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  convertedLocationB = LocationUtils.getLocality(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  convertedLocationC = LocationUtils.getAddressLine(Double.parseDouble(latitude), Double.parseDouble(longitude));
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
                  convertedLocationA = LocationUtils.getCountryName(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
                  convertedLocationB = LocationUtils.getLocality(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
                  convertedLocationC = LocationUtils.getAddressLine(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
                  if (listener != null) {
                        listener.onGetLocation(lastLatitude, lastLongitude, latitude, longitude, convertedLocationA, convertedLocationB, convertedLocationC);
                  }
            }
      };

      /**
       * Set through LocationBinder.getService(); null stops forwarding, since both callbacks check
       * for null first.
       */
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
                        // Looper.prepare must come before myLooper, which otherwise returns null,
                        // and loop then blocks this thread until quit is called.
                        Looper.prepare();
                        looper = Looper.myLooper();
                        started=LocationUtils.requestLocation(0L, 0L, locationCallback);
                        Looper.loop();
                  }
            }).start();
      }

      @Override
      public void onDestroy() {
            // The listener is cleared after updates stop, so no later callback reaches a client
            // that is going away.
            LocationUtils.stopLocation();
            if (looper != null) {
                  looper.quit();
            }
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
