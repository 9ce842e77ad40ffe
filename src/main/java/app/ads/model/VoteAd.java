package app.ads.model;

import app.live.wedge.MonitorUrl;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.List;

/**
 * The vote that goes with a lottery: its options, how many votes a tap counts, whether one may
 * vote again, its pictures, link and monitor urls.
 */
public class VoteAd {
    public String id;
    public String type;
    public String distributionMode;
    public List<MonitorUrl> monitorUrl;
    public List<MonitorUrl> votePicMonitorUrl;
    public int multiple;
    public List<VoteOption> qoptions;
    public int qoptionsType;
    public int specifyIdx;
    public int style;
    public String title;
    public String titlePic;
    public int upPlace;
    public String url;
    public String votePic;
    public boolean voteRepeat;
}
