/*
 * Collects the fields of one vote and posts them to the widget's vote path through
 * BaseLoader.onWidgetEvent. bindWidget fills widgetId, multiple and specifyIdx from a RoomInfo,
 * and any setter can then override a field. submitVote reads whatever values are current, so bind
 * and set calls must come before submitting.
 */
package app.widget;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import app.base.BaseLoader;
import app.platform.config.ApiConfig;

import app.util3.Logger;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;

import java.util.HashMap;

public class VotePresenter extends BaseLoader {

    private String widgetId;
    private String optionIdx;
    private String multiple;
    /**
     * "-1" means no option was specified, and while specifyIdx holds it, submitVote leaves
     * specifyIdx out of the request.
     */
    private String specifyIdx = "-1";
    private AdInfo2 adInfo;

    public void bindWidget(RoomInfo roomInfo) {
        adInfo = roomInfo.notice;
        widgetId = roomInfo.endTimeText;
        multiple = String.valueOf(adInfo.multiple);
        specifyIdx = String.valueOf(adInfo.specifyIdx);
    }

    public void setOptionIdx(String optionIdx) {
        this.optionIdx = optionIdx;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setSpecifyIdx(String specifyIdx) {
        this.specifyIdx = specifyIdx;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void submitVote() {
        String path = "" + widgetId + "/vote";
        HashMap<String, String> map = new HashMap<>();
        // optionIdx is sent exactly as setOptionIdx last set it, because bindWidget does not fill
        // it.
        map.put(ApiConfig.optionIdxKey, optionIdx);
        map.put(ApiConfig.multipleKey, multiple);
        if (!"-1".equals(specifyIdx)) {
            map.put("specifyIdx", specifyIdx);
        }
        onWidgetEvent(NorvarexRequest.post(path, map), new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                Logger.debug("投票成功返回=" + response.getString());
            }
        });

    }
}
