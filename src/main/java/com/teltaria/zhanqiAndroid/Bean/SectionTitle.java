package com.teltaria.zhanqiAndroid.Bean;

/** The title of a section of the amazing-gamer and older home lists, with the links the home list opens. */
public class SectionTitle {

    public String title;
    public String gameLink;
    public String channelLink;
}
