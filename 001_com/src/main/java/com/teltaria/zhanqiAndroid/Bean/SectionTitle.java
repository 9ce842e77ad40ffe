package com.teltaria.zhanqiAndroid.Bean;

/** The title of a section of the amazing-gamer list. */
public class SectionTitle {

    public String title;
}
