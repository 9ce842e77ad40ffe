/*
 * Pairs a room id string with a room cover string, both public and mutable.
 */
package app.live.model;

public class RoomCoverInfo {

    public String roomId;
    public String roomCover;

    public RoomCoverInfo(String roomId, String roomCover) {
        this.roomId = roomId;
        this.roomCover = roomCover;
    }
}
