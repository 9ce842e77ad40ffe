/*
 * String constants for tag names: lottery, mission, platform tag, platform vote tag and vote tag.
 */
package app.widget.constant;

public class TagKeys {
    public static final String lotteryTag = "lottery";
    public static final String missionTag = "mission";
    public static final String platTagVote = "plat_tag_vote";
    public static final String platTag = "plat_tag";
    public static final String tagVote = "tag_vote";
}
