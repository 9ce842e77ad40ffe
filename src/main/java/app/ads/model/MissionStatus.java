/*
 * Holds a participant's mission numbers and profile fields. Five setters also copy their value
 * into stats: praise and burst go as text into value and score, nickname into rate, avatar into
 * scale, and pace into level. Only these setters update stats, so writing the public fields
 * directly leaves stats out of step.
 */
package app.ads.model;

public class MissionStatus {
    public int praise;//点赞数量
    public int burst;//爆点数量
    public int gold;
    public int silver;
    public int coins;
    public String nickname;//昵称
    public String title;
    public String subtitle;//副标题
    public boolean active;//是否激活
    public String avatar;//头像
    public int flag;
    public int sortOrder;
    public int rank;//排名
    public int pace;
    public int score;
    public MissionInfo mission;//任务信息
    public ScaleProvider stats = new ScaleProvider();

    public void setPraise(int praise) {
        stats.value = String.valueOf(praise);
        this.praise = praise;
    }

    public void setBurst(int burst) {
        stats.score = String.valueOf(burst);
        this.burst = burst;
    }

    public void setNickname(String nickname) {
        this.stats.rate = nickname;
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        stats.scale = avatar;
        this.avatar = avatar;
    }

    public void setPace(int pace) {
        this.stats.level = pace;
        this.pace = pace;
    }
}
