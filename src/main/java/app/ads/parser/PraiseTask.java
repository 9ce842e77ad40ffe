/*
 * Fetches and submits the praise count of one ad tag over HTTP. Each response's "praiseNum" is
 * parsed into a PraiseCount and delivered on the UI thread. fetchPraise reports through the
 * PraiseCallback and submitPraise through the PraiseListener, so each must be set before its
 * response arrives. The static parsers for praise counts and blame lists are also used by
 * PraiseParser.
 */
package app.ads.parser;

import android.text.TextUtils;

import app.ads.model.MissionItem;
import app.ads.model.sidebar.PraiseCount;
import app.base.BaseLoader;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseTask extends BaseLoader {
    /**
     * Receives fetchPraise results. It is read when the response arrives, not when the request is
     * sent.
     */
    private PraiseCallback callback2;
    /**
     * Receives submitPraise results. It is checked for null both before parsing and again on the
     * UI thread.
     */
    private PraiseListener listener;

    /**
     * The tag id placed in the request path. It is set once by the constructor.
     */
    private String tagId;

    public PraiseTask(String tagId) {
        this.tagId = tagId;
    }

    /**
     * These static accessors return the field value at the moment a callback runs. So a callback
     * or listener replaced after a request starts is the one that receives the result.
     */
    public static PraiseCallback getCallback(PraiseTask task) {
        return task.callback2;
    }

    public static PraiseListener getListener(PraiseTask task) {
        return task.listener;
    }

    /**
     * A null or empty body, or malformed JSON, returns a PraiseCount with initial values. A
     * missing "praiseNum" gives 0.
     */
    public static PraiseCount parsePraiseCount(String body) {
        PraiseCount data = new PraiseCount();
        if (TextUtils.isEmpty(body)) {
            return data;
        }
        try {
            data.praiseNum = new JSONObject(body).optInt("praiseNum");
        } catch (JSONException ignored) {
        }
        return data;
    }

    private static MissionItem parsePraiseBlame(JSONObject object) {
        MissionItem blame = new MissionItem();
        try {
            blame.blameCount = object.optInt("blame");
            blame.praiseCount = object.optInt("praise");
        } catch (Exception ignored) {

        }
        return blame;
    }

    /**
     * A null array throws on length() and returns an empty list. Null elements give a MissionItem
     * with initial counts, because parsePraiseBlame catches the exception.
     */
    public static List<MissionItem> parsePraiseBlames(JSONArray blames) {
        List<MissionItem> list = new ArrayList<>();
        try {
            int length = blames.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = blames.optJSONObject(i);
                list.add(parsePraiseBlame(object));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * The response body is parsed on the thread that runs requestFinish, and only the result is
     * posted to the UI thread. callback2 is dereferenced without a null check there, so
     * setCallback must be called first.
     */
    public void fetchPraise() {
        onWidgetEvent(NorvarexRequest.get("http://api.ads.example/api/v1/adsTags/" + tagId + "/praise"), new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                String body = response.getString();

                PraiseCount data = parsePraiseCount(body);
                ScreenUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCallback(PraiseTask.this).onResult(data);
                    }
                });
            }
        });
    }

    /**
     * Sends a POST with null parameters. If no listener is set when the response arrives, the body
     * is not read and nothing is posted.
     */
    public void submitPraise() {
        onWidgetEvent(NorvarexRequest.post("http://api.ads.example/api/v1/adsTags/" + tagId + "/praise", null), new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                if (getListener(PraiseTask.this) != null) {
                    String body = response.getString();

                    PraiseCount data = parsePraiseCount(body);
                    ScreenUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read again on the UI thread, so a listener cleared
                            // after the response arrived is not called.
                            PraiseListener current = getListener(PraiseTask.this);
                            if (current != null) {
                                current.onResult(data);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setListener(PraiseListener listener) {
        this.listener = listener;
    }

    public interface PraiseListener {
        void onResult(PraiseCount data);
    }

    public void setCallback(PraiseCallback callback) {
        this.callback2 = callback;
    }

    public interface PraiseCallback {
        void onResult(PraiseCount data);
    }
}
