/*
 * Checked exception carrying a Geetest error message as its detail text.
 */
package com.teltaria.zhanqiAndroid.thirdparty;

public class GeetestException extends Exception {


    public GeetestException(String info){
        super(info);
    }
}
