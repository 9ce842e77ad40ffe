package app.ads.model;

import java.util.List;

/**
 * A praise message: the mission id, the counts per option and the users who praised.
 */
public class PraiseBody {
    public String id;
    public List<MissionItem> blames;
    public List<ListItemData> users;
}
