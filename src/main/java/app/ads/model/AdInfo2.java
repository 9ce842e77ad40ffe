package app.ads.model;

import ad.model.ActionButton;
import app.ads.model.sidebar.SideBar2;
import app.live.wedge.MonitorUrl;
import app.live.wedge.WedgeInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.List;

/**
 * The ad a live-room tag carries, as the server sends it: texts and pictures, its link
 * (mobileUrl), whether and when it may be closed, its place and size, the vote settings (how
 * many votes a tap counts, whether one may vote again, option type and options), the text links,
 * the wedge videos, the monitor urls and the animation (svga urls, frames to show and hide).
 */
public class AdInfo2 {
    public String id;
    public String title;
    public String titlePic;
    public String user;
    public String platformId;
    public String version;
    public String type;
    public boolean displayCountDown;
    public String countDownText;
    public boolean banned;
    public boolean deleted;
    public String votePic;
    public String created;
    public int specifyIdx;
    public int totalEx;
    public boolean allowClose;
    public int screenType;
    public int closeTime;
    public long validPeriod;
    public boolean usePlayerVolume;
    public float volume;
    public String mobileUrl;
    public String modified;
    public String operator;
    public String bannedTime;
    public String bannedMsg;
    public boolean showSideButton;
    public String sideContent;
    public String sideTitle;
    public String sidePic;
    public String url;
    public String pic;
    public int style;
    public int display;
    public int x;
    public int y;
    public int mobileLinkOption;
    public SideBar2 mobileSideBar;
    public int width;
    public int height;
    public boolean pip;
    public String platformGoodsId;
    public boolean voteRepeat;
    public int upPlace;
    public int multiple;
    public int qoptionsType;
    public List<LevelTag> textList;
    public List<ActionButton> buttons;
    public List<String> pics;
    public List<VoteOption> qoptions;
    public List<WedgeInfo> videoList;
    public List<MonitorUrl> monitorUrls;
    public List<MonitorUrl> votePicMonitorUrls;
    public List<String> svgas;
    public int showFrameCount;
    public int hideFrameCount;
}
