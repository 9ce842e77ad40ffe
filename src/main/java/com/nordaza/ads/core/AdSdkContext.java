package com.nordaza.ads.core;

import android.content.Context;
import android.util.Pair;

import com.nordaza.ads.commonlib.type.AdType;

import java.util.ArrayList;

/**
 * The parameters of one ad request: the ad's type and slot, its size, the state and retry count of
 * the ad that asks, and the bidding options. Unset sizes and keys are -1, which AdRequestTask
 * replaces with its own defaults.
 */
public class AdSdkContext {

    private final Context context;
    private AdType adType;
    private int adBlockKey = -1;
    private int adWidth = -1;
    private int adHeight = -1;
    private int maxSize = -1;
    private int minSize = -1;
    private int altMaxSize = -1;
    private int altMinSize = -1;
    private int state;
    private int maxRetries;
    private float bidFloor;
    private boolean debugFlag;
    private boolean ageRestricted;
    private final ArrayList<Pair<String, String>> extras = new ArrayList<Pair<String, String>>();

    public AdSdkContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public int getAdBlockKey() {
        return adBlockKey;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getAltMaxSize() {
        return altMaxSize;
    }

    public int getAltMinSize() {
        return altMinSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public float getBidFloor() {
        return bidFloor;
    }

    public boolean isDebugFlag() {
        return debugFlag;
    }

    public boolean isAgeRestricted() {
        return ageRestricted;
    }

    public ArrayList<Pair<String, String>> getExtras() {
        return extras;
    }
}
