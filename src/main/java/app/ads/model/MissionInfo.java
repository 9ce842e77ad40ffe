/*
 * Plain data holder for a mission: its text, type, countdown, members and chat extras.
 */
package app.ads.model;

import java.util.List;

public class MissionInfo {
    public String description;
    public int type;
    public String name;
    public BurstLight countdown;
    public List<MissionMember>members;
    public ChatExtras extras;
}
