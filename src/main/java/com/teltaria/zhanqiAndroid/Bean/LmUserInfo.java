/*
 * Serializable record of one user's public fields, with no logic; callers read and write the
 * fields directly.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.io.Serializable;

public class LmUserInfo implements Serializable {
	public  Long appid ;
	public  int lmid ;
	public  int roomid ;
	public  int uid ;
	public  String lmAnchorID ;
	public  String nickname ;
	public  String lmTitle ;
	public  byte[] appkey ;
}
