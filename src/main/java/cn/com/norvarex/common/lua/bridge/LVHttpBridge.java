/*
 * Lets Lua scripts issue GET, POST, PUT and DELETE requests. Each public method converts the Lua
 * parameter table to a string map, builds the request and hands it to sendRequest, which tracks it
 * in a pending list until the connection reports back. Responses reach the Lua callback on the UI
 * thread, as the body string on success or nil on error. cancelAll aborts whatever is still
 * pending.
 */
package cn.com.norvarex.common.lua.bridge;

import android.content.Context;

import cn.com.norvarex.Platform;
import cn.com.norvarex.NorvarexConfig;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import com.taobao.luaview.util.LuaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.LuaFunction;

public class LVHttpBridge {

    private Context context;
    private IRequestConnect connection;
    /**
     * Holds requests that have been sent but have not yet finished or failed; a copy-on-write list
     * lets callbacks on other threads remove entries while cancelAll iterates.
     */
    private List<RequestParams> pendingRequests;

    /**
     * 适用于没有初始化Venvy 引擎的地方
     */
    public LVHttpBridge(Context context) {
        this.context = context;
        // Builds a standalone config and platform so the OkHttp connection can be created without
        // an existing engine platform.
        NorvarexConfig norvarexConfig = new NorvarexConfig
                .Builder()
                .setContext(this.context)
                .setPlatformId("lua")
                .setSdkName("LVHttpBridge")
                .setSdkVersion("")
                .setAppKey("")
                .build();

        Platform mPlatform = new Platform(norvarexConfig);
        this.connection = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, mPlatform);
        this.pendingRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * 适用于初始化Venvy 引擎的地方
     */
    public LVHttpBridge(Platform mPlatform) {
        connection = mPlatform.getRequestConnect();
        context = mPlatform.getContext();
        pendingRequests = new CopyOnWriteArrayList<>();
    }

    public void getRequest(String url, LuaTable params, final LuaFunction callback) {
        RequestParams httpGet = NorvarexRequest.get(url, toStringMap(params));
        sendRequest(httpGet, callback);
    }

    public void postRequest(String url, LuaTable params, final LuaFunction callback) {
        RequestParams httpPost = NorvarexRequest.post(url, toStringMap(params));
        sendRequest(httpPost, callback);
    }

    public void putRequest(String url, LuaTable params, final LuaFunction callback) {
        RequestParams httpPut = NorvarexRequest.put(url, toStringMap(params));
        sendRequest(httpPut, callback);
    }

    public void deleteRequest(String url, LuaTable params, final LuaFunction callback) {
        RequestParams httpDelete = NorvarexRequest.delete(url, toStringMap(params));
        sendRequest(httpDelete, callback);
    }

    private void sendRequest(RequestParams request, final LuaFunction callback) {
        // Added before connecting so cancelAll can abort the request even if the handler has not
        // yet fired.
        pendingRequests.add(request);
        connection.connect(request, new IRequestHandler() {
            @Override
            public void requestFinish(RequestParams httpRequest, IResponse httpResponse) {
                pendingRequests.remove(httpRequest);
                // The body is read here, before posting, so only the Lua call runs on the UI
                // thread.
                final LuaValue luaResult = LuaValue.valueOf(httpResponse.getString());
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        LuaUtil.callFunction(callback, luaResult);
                    }
                });
            }

            @Override
            public void requestError(RequestParams httpRequest, Exception e) {
                pendingRequests.remove(httpRequest);
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the script receives nil instead of a string, and the exception
                        // itself is not passed on.
                        LuaUtil.callFunction(callback, LuaValue.NIL);
                    }
                });
            }
        });
    }

    public void cancelAll() {
        for (RequestParams request : pendingRequests) {
            connection.abort(request);
        }
        // Clearing after the loop drops the entries even if abort does not trigger the handler's
        // removal.
        pendingRequests.clear();
    }

    private Map<String, String> toStringMap(LuaTable table) {
        // A null table yields a null map rather than an empty one.
        if (table == null) return null;

        Map<String, String> map = new HashMap<>(table.length());
        for (LuaValue key : table.keys()) {
            // Keys and values are both stringified, so a Lua table {page = 1} becomes the map
            // "page" -> "1". The table.length() call above only sizes the map.
            map.put(key.toString(), table.get(key).toString());
        }
        return map;
    }

}
