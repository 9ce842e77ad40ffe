/*
 * Holds app-wide feature switches that Gson fills from the global config response, kept as one
 * shared instance. getInstance creates a default instance, with every flag false and both strings
 * null, if none is set yet. fetchSwitches later replaces that instance wholesale with the fetched
 * one and posts SwitchChangedEvent on the main thread so listeners can read it again. Values
 * changed through the setters last only until the next fetch swaps the instance.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class GlobalSwitch {
    /**
     * Filled from the JSON key "userCenterGameModule", not from a key matching the field name.
     */
    @SerializedName("userCenterGameModule")
    private boolean cocosGameEnabled;
    @SerializedName("prirotixEntranceClosed")
    private boolean prirotixEntranceClosed;
    @SerializedName("prirotix_rank")
    private boolean prirotixRank;

    @SerializedName("prirotix_guard_privileges")
    private String prirotixGuardPrivileges;
    @SerializedName("prirotix_guard_tips")
    private String prirotixGuardTips;

    /**
     * A reference obtained before a fetch still points to the old object after setInstance runs.
     */
    private static GlobalSwitch instance;

    public static GlobalSwitch setInstance(GlobalSwitch instance) {
        GlobalSwitch.instance = instance;
        return instance;
    }

    public static GlobalSwitch getInstance() {
        if (instance == null) {
            instance = new GlobalSwitch();
        }
        return instance;
    }

    public String getPrirotixGuardPrivileges() {
        return prirotixGuardPrivileges;
    }

    public String getPrirotixGuardTips() {
        return prirotixGuardTips;
    }

    public boolean isCocosGameEnabled() {
        return cocosGameEnabled;
    }

    public boolean isPrirotixEntranceClosed() {
        return prirotixEntranceClosed;
    }

    public boolean isPrirotixRankEnabled() {
        return prirotixRank;
    }

    public void setCocosGameEnabled(boolean enableCocosGame) {
        cocosGameEnabled = enableCocosGame;
    }

    public void setPrirotixEntranceClosed(boolean enablePrirotix) {
        prirotixEntranceClosed = enablePrirotix;
    }

    public void setPrirotixGuardPrivileges(String prirotixGuardPrivileges) {
        this.prirotixGuardPrivileges = prirotixGuardPrivileges;
    }

    public void setPrirotixGuardTips(String prirotixGuardTips) {
        this.prirotixGuardTips = prirotixGuardTips;
    }

    public void setPrirotixRankEnabled(boolean showPrirotixBanner) {
        prirotixRank = showPrirotixBanner;
    }

    /**
     * The request runs on an io scheduler thread and onNext runs on the main thread; the shared
     * instance changes only in onNext.
     */
    public void fetchSwitches() {
        EsportApiProvider.getApi().getGlobalConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GlobalSwitch>() {
                    @Override
                    public void onNext(GlobalSwitch globalSwitch) {
                        setInstance(globalSwitch);
                        EventBus.getDefault().post(new SwitchChangedEvent());
                    }

                });
    }

    /**
     * Carries no data; receivers read GlobalSwitch.getInstance() for the new values.
     */
    public static class SwitchChangedEvent {}
}
