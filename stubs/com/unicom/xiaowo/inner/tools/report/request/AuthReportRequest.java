// Stand-in for the China Unicom free-data SDK (com.unicom.xiaowo), written from this app's callers.
// One statistic event of the auth flow; getPostDatas gives its fields as the JSON that is posted.
package com.unicom.xiaowo.inner.tools.report.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthReportRequest {

    private final JSONObject fields = new JSONObject();

    private void set(String name, String value) {
        try {
            fields.put(name, value == null ? "" : value);
        } catch (JSONException e) {
            // names are fixed, put cannot fail
        }
    }

    public void setAppId(String value) { set("appId", value); }
    public void setAction(String value) { set("action", value); }
    public void setStep(String value) { set("step", value); }
    public void setType(String value) { set("type", value); }
    public void setReportStep(String value) { set("reportStep", value); }
    public void setDetail(String value) { set("detail", value); }
    public void setIdKey(String value) { set("idKey", value); }
    public void setNetState(String value) { set("netState", value); }

    public String getPostDatas(Context context) {
        set("packageName", context.getPackageName());
        set("time", String.valueOf(System.currentTimeMillis()));
        return fields.toString();
    }
}
