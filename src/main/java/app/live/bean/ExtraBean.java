package app.live.bean;

/**
 * Extra data that a live room (LiveRoomInfo2.bean) and a prize (PrizeItem.rewardRange) hold.
 * No caller reads its contents.
 */
public class ExtraBean {
}
