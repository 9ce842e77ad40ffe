/*
 * Holds the global config flag for the user center's game module in a shared, replaceable
 * instance. loadConfig fetches the config on an io thread, then on the main thread swaps in the
 * server's object and posts ConfigUpdatedEvent so listeners can read getInstance again. Until that
 * reply arrives, getInstance lazily creates a default object whose flag is false.
 */
package app.util3;

import com.google.gson.annotations.SerializedName;

import app.api2.ApiClient;
import app.net.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class UserCenterConfig {

    /**
     * Gson fills this from the userCenterGameModule key; when the key is missing it stays false.
     */
    @SerializedName("userCenterGameModule")
    public boolean userCenterGameModule;
    public static UserCenterConfig instance;

    /**
     * Replaces the shared instance outright. If it is set to null, the next getInstance builds a
     * fresh default.
     */
    public static UserCenterConfig setInstance(UserCenterConfig instance) {
        UserCenterConfig.instance = instance;
        return instance;
    }

    public static UserCenterConfig getInstance() {
        if (instance == null) {
            instance = new UserCenterConfig();
        }
        return instance;
    }

    public static void loadConfig () {
        ApiClient.getService()
                .getGlobalConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserCenterConfig>(){

                    @Override public void onNext(UserCenterConfig userCenterConfig) {
                        UserCenterConfig.setInstance(userCenterConfig);
                        EventBus.getDefault().post(new ConfigUpdatedEvent());
                    }
                });
    }

    public boolean getUserCenterGameModule() {
        return userCenterGameModule;
    }

    public void setUserCenterGameModule(boolean userCenterGameModule) {
        this.userCenterGameModule = userCenterGameModule;
    }

    public static class ConfigUpdatedEvent {}
}
