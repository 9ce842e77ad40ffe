/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class SubscribeEmpty {

}
