/*
 * Plain data holder for one fan name and six integer codes, each with a getter and setter that do
 * no validation.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class FansEnterInfo {
    private String fansname;
    private int fanslevel;
    private int pos;
    private int slevel;
    private int stype;
    private int effect;
    private int guardLevel;
    /**
     * Leaves fansname null and every int 0 until the setters run. The class has no other
     * constructor.
     */
    public FansEnterInfo() {

    }

    public String getFansname() {
        return fansname;
    }

    public void setFansname(String fansname) {
        this.fansname = fansname;
    }

    public int getFanslevel() {
        return fanslevel;
    }

    public void setFanslevel(int fanslevel) {
        this.fanslevel = fanslevel;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getSlevel() {
        return slevel;
    }

    public void setSlevel(int slevel) {
        this.slevel = slevel;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }
}
