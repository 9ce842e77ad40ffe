// Stand-in for the APICloud engine (com.uzmap.pkg), written from this app's callers.
// One call from a web page to a native module: its JSON arguments, and the way back for the result.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject mArgs;
    private final Context mContext;
    private JSONObject mResult;

    public UZModuleContext(JSONObject args, Context context) {
        mArgs = args != null ? args : new JSONObject();
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String optString(String name) {
        return mArgs.optString(name);
    }

    public int optInt(String name) {
        return mArgs.optInt(name);
    }

    public double optDouble(String name) {
        return mArgs.optDouble(name);
    }

    /** Hands the result back to the page (kept here, as no page engine runs). */
    public void success(JSONObject result, boolean delete) {
        mResult = result;
    }

}
