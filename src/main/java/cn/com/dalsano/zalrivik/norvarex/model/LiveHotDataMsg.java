package cn.com.dalsano.zalrivik.norvarex.model;

import java.util.List;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.location.LocationData;

/**
 * One overlay message of a live room (a vote, goods, wallet, headline or picture tag): its ids,
 * type, place and times, the ad it shows and, for a vote, its options.
 */
public class LiveHotDataMsg {

    private String id;
    private String tagId;
    private String title;
    private int type;
    private int location;
    private int duration;
    private int closeTime;
    private int saveTime;
    private long serverTime;
    private boolean finished;
    private boolean advertise;
    private LocationData locationData;
    private AdInfo adInfo;
    private List<VoteOption> voteOptions;
    private Poll poll;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getLocation() {
        return location;
    }

    public int getDuration() {
        return duration;
    }

    public int getCloseTime() {
        return closeTime;
    }

    /** Seconds a headline stays up once shown (0: until closed). */
    public int getSaveTime() {
        return saveTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isFinished() {
        return finished;
    }

    /** An ad: the player may show an ad label with it. */
    public boolean isAdvertise() {
        return advertise;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public List<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(List<VoteOption> voteOptions) {
        this.voteOptions = voteOptions;
    }

    /** The vote settings of a vote message (set on every vote message). */
    public Poll getPoll() {
        return poll;
    }

    /** A vote's id, the count one vote adds, and whether a viewer may vote again. */
    public static class Poll {
        private String id;
        private int modified;
        private boolean repeatVote;

        public String getId() {
            return id;
        }

        public int getModified() {
            return modified;
        }

        public boolean isRepeatVote() {
            return repeatVote;
        }
    }
}
