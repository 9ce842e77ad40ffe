package app.ads.model;

/**
 * One winner of a lottery: the user id and name the server sends, and the avatar the barrage
 * shows beside the name.
 */
public class ListItemData {
    public String participantId;
    public String participantName;
    public String icon;
}
