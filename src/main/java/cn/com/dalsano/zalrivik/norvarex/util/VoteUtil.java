package cn.com.dalsano.zalrivik.norvarex.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.platform.config.ApiConfig;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;

/**
 * Sums of vote counts the vote views take percentages against, and one viewer's vote: the setters
 * describe it, send() posts it to the vote path of its tag (the option index and the count it adds,
 * as the widget vote does).
 */
public class VoteUtil {

    private static final IRequestConnect sConnect = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, null);

    private String tagId;
    private String optionId;
    private String multiple = "1";
    private String voteId;
    private String adsId;
    private boolean ads;
    private boolean isVote;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    /** The count this vote adds to its option. */
    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    /** Posts the vote; the answer is not read (the views already show the raised count). */
    public void send() {
        String cdnUrl = ApiConfig.voteCdnUrl;
        String url = cdnUrl.substring(0, cdnUrl.lastIndexOf('/') + 1) + tagId + "/" + ApiConfig.VOTE_URL;
        Map<String, String> params = new HashMap<>();
        params.put(ApiConfig.optionIdxKey, optionId);
        params.put(ApiConfig.multipleKey, multiple);
        params.put("voteId", voteId);
        params.put("adsId", adsId);
        params.put("isAds", String.valueOf(ads));
        params.put("isVote", String.valueOf(isVote));
        sConnect.connect(NorvarexRequest.post(url, params), null);
    }

    public static int getTotal(List<VoteOption> options) {
        int total = 0;
        if (options != null) {
            for (VoteOption option : options) {
                total += option.getCount();
            }
        }
        return total;
    }
}
