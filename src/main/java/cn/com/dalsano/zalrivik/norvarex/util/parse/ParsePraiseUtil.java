/*
 * Fetches the praise data for one ads tag over HTTP GET, parses the JSON reply into a
 * PraiseSummary and hands it to a listener on the UI thread. The tag id fixed at construction is
 * spliced into the request URL. refreshPraise and loadPraise differ in how the request is built
 * and which listener interface is told. The static parsers never throw; bad or missing input
 * yields default-valued objects.
 */
package cn.com.dalsano.zalrivik.norvarex.util.parse;

import android.text.TextUtils;

import cn.com.dalsano.zalrivik.norvarex.model.PraiseItem;
import cn.com.dalsano.zalrivik.norvarex.model.ads.PraiseSummary;
import cn.com.dalsano.zalrivik.norvarex.controller.BaseController;
import cn.com.norvarex.common.http.HttpUtils;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePraiseUtil extends BaseController {

    /**
     * Path segment of the praise URL, concatenated exactly as given with no encoding.
     */
    private String tagId;

    public ParsePraiseUtil(String tagId) {

        this.tagId = tagId;
    }

    private GetPrasieListener successListener;
    private RefreshParise refreshListener;

    public void setSuccessListener(GetPrasieListener successListener) {
        this.successListener = successListener;
    }

    public void setRefreshListener(RefreshParise refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Reads only praiseNum. An empty or null string, unparsable JSON or a missing key all leave
     * the default, while {"praiseNum":5} yields 5.
     */
    public static PraiseSummary parseSummary(String s) {
        PraiseSummary summary = new PraiseSummary();
        if (TextUtils.isEmpty(s)) {
            return summary;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            summary.praiseNum = jsonObject.optInt("praiseNum");

        } catch (JSONException e) {
        }
        return summary;
    }


    /**
     * Produces one PraiseItem per array slot, so a three-element array gives three items. A null
     * array throws inside the try and returns an empty list.
     */
    public static List<PraiseItem> parseItems(JSONArray s) {

        List<PraiseItem> items = new ArrayList<>();
        try {
            for (int i = 0, count = s.length(); i < count; i++) {
                PraiseItem item = parseItem(s.optJSONObject(i));
                items.add(item);
            }

        } catch (Exception e) {
        }
        return items;
    }

    /**
     * A null object, which optJSONObject returns for non-object slots, is caught here and leaves
     * blame and praise at their defaults. Missing keys read as 0.
     */
    private static PraiseItem parseItem(JSONObject s) {
        PraiseItem item = new PraiseItem();
        try {
            item.blame = s.optInt("blame");
            item.praise = s.optInt("praise");
        } catch (Exception e) {
        }
        return item;
    }


    public void refreshPraise() {
        loadData(HttpUtils.getWithParams("http://live-api.example/api/v1/adsTags/" + tagId + "/praise", null), new IRequestHandler.Callback() {
            @Override
            public void requestFinish(RequestParams params, final IResponse response) {
                // Without a refresh listener, the response body is never read.
                if (refreshListener != null) {
                    final String s = response.getString();
                    final PraiseSummary summary = parseSummary(s);
                    // Parsing runs on the callback thread; only delivery moves to the UI thread.
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshListener.newParse(summary);
                        }
                    });

                }
            }
        });
    }


    /**
     * setSuccessListener must be called first, because the posted task calls the listener
     * directly.
     */
    public void loadPraise() {
        loadData(HttpUtils.get("http://live-api.example/api/v1/adsTags/" + tagId + "/praise"), new IRequestHandler.Callback() {
            @Override
            public void requestFinish(RequestParams params, final IResponse response) {
                final String s = response.getString();
                final PraiseSummary summary = parseSummary(s);
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        successListener.loadSuccess(summary);
                    }
                });
            }
        });
    }


    public interface RefreshParise {
        void newParse(PraiseSummary summary);
    }

    public interface GetPrasieListener {
        void loadSuccess(PraiseSummary summary);
    }
}
