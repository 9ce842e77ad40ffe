/*
 * Holds one public integer, leftTime, as a plain data holder with no behaviour.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class Times {

    public int leftTime;
}
