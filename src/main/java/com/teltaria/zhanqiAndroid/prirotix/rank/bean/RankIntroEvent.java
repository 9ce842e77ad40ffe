/*
 * Carries a ranking's intro text and its title as an EventBus message. The rank list fragment
 * posts one after each parsed load, and again on resume when both strings are non-empty.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.bean;

public class RankIntroEvent {

    private String intro;
    private String introName;

    public RankIntroEvent(String intro, String introName) {
        this.intro = intro;
        this.introName = introName;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntroName() {
        return introName;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroName(String introName) {
        this.introName = introName;
    }
}
