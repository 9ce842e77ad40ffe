/*
 * Holds a single static login listener. Registering replaces any earlier one, and unregister
 * clears the slot. startLogin passes the userId to the current listener on the caller's thread and
 * does nothing when none is set.
 */
package app.cocos.host;

import android.util.Log;

public class HostLogin {

    public interface LoginListener{
        void onLogin(long userId);
    }
    public static LoginListener listener;

    public static void registerListener(LoginListener mitem) {
        Log.i("HostLogin", "registOnHostLoginListener_start");
        HostLogin.listener = mitem;
        Log.i("HostLogin", "registOnHostLoginListener_end");
    }

    public static void unregisterListener() {
        HostLogin.listener = null;
    }

    public static void startLogin(long userId){
        Log.i("HostStatistics","startHostLogin_start");
        if(listener != null){
            listener.onLogin(userId);
        }
        Log.i("HostStatistics","startHostLogin_end");
    }

}
