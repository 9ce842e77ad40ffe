package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the call context the APICloud (uzmap) engine hands to a module method, which no
 * registry serves: only the members the app calls. It carries the call's JSON arguments and
 * keeps the last answer the module gave.
 */
public class UZModuleContext {

    private final Context context;
    private final JSONObject args;
    private JSONObject result;

    public UZModuleContext(Context context, JSONObject args) {
        this.context = context;
        this.args = args == null ? new JSONObject() : args;
    }

    public Context getContext() {
        return context;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public int optInt(String name) {
        return args.optInt(name);
    }

    public double optDouble(String name) {
        return args.optDouble(name);
    }

    public void success(JSONObject ret, boolean delete) {
        result = ret;
    }

    public JSONObject getResult() {
        return result;
    }
}
