/*
 * Models a club's main page as Gson parses it: a nested help block, several display strings, and
 * the member list found under the "data" key as ClubMember objects. All access goes through plain
 * getters and setters with no derived values.
 */
package app.live.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 主播的听友圈主页
 */
public class ClubPage {

    @SerializedName("club_help")
    private ClubHelp clubHelp;

    /**
     * A non-static inner class, so code that creates one needs an enclosing page, as in page.new
     * ClubHelp().
     */
    public class ClubHelp {

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @SerializedName("join_text")
    private String joinText;

    /**
     * Kept as text; parse it before doing arithmetic.
     */
    @SerializedName("member_count")
    private String memberCount;

    /**
     * Null when the response has no "data" key, so check before iterating.
     */
    @SerializedName("data")
    private List<ClubMember> data;

    @SerializedName("renew_title")
    private String renewTitle;

    @SerializedName("renew_content")
    private String renewContent;


    public ClubHelp getClubHelp() {
        return clubHelp;
    }

    public List<ClubMember> getData() {
        return data;
    }

    public String getJoinText() {
        return joinText;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getRenewContent() {
        return renewContent;
    }

    public String getRenewTitle() {
        return renewTitle;
    }

    public void setClubHelp(ClubHelp club_help) {
        this.clubHelp = club_help;
    }

    public void setData(List<ClubMember> data) {
        this.data = data;
    }

    public void setJoinText(String joinText) {
        this.joinText = joinText;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setRenewContent(String renewContent) {
        this.renewContent = renewContent;
    }

    public void setRenewTitle(String renewTitle) {
        this.renewTitle = renewTitle;
    }
}
