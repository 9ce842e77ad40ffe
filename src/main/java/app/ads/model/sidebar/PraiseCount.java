package app.ads.model.sidebar;

/**
 * The like count of one side-bar tag, as the praise request answers it.
 */
public class PraiseCount {
    public int praiseNum;

    /** The count as the like label shows it. */
    public String getCountText() {
        return String.valueOf(praiseNum);
    }
}
