/*
 * Holds the slot machine's free-spin status that Gson fills from JSON: spins left, time until the
 * next spin, and total free spins.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class SlotMachineStatusInfo {

    public static final int LOCAL_DELAY_SECOND = 20;

    @SerializedName("leftFreeChance")
    private int chance; // 剩余摇奖机会
    @SerializedName("leftTime")
    private int leftTime; // 距下一次产生摇奖机会的时间
    @SerializedName("freeChance")
    private int totalChance; // 可拥有的总免费摇奖机会

    /**
     * Resets any count outside 0 to 3 to 0 and stores that, so a stored 5 reads back as 0 from
     * then on.
     */
    public int getLeftChange() {
        if (chance < 0 || chance > 3) {
            chance = 0;
        }
        return chance;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public int getTotalChance() {
        return totalChance;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setTotalChance(int totalChance) {
        this.totalChance = totalChance;
    }
}
