/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class ImBlackedUser {
}
