package app.ads.model.sidebar;

/**
 * The like count of one side-bar tag, as the praise request answers it.
 */
public class PraiseCount {
    public int praiseNum;
}
