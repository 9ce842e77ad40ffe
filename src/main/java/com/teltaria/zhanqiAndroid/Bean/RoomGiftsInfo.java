/*
 * Maps a JSON array of gifts into rows holding image, type id, id, name, price and coin type,
 * keeping the array's order.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RoomGiftsInfo {
	public class RoomGiftInfos{
		public int tid ;
		public String giftName;
	    public String mobileimg;
	    public int price ;
	    public String id ;
	    public int coinType ;
    }
	
	public List<RoomGiftInfos> getGiftInfos(JSONArray array){
		List<RoomGiftInfos> list = new ArrayList<RoomGiftInfos>() ; 
		// No try block here. A non-object entry makes optJSONObject return null and the next call
		// throws, so every entry must be a JSON object.
		for (int i = 0; i < array.length(); i++) {
			RoomGiftInfos info = new RoomGiftInfos() ;
			info.mobileimg = array.optJSONObject(i).optString("mobileDefaultImg") ;
			info.tid = array.optJSONObject(i).optInt("tid") ;
			// id is read as a String while tid is an int. Missing numeric keys become 0 and
			// missing strings become empty.
			info.id = array.optJSONObject(i).optString("id") ;
			info.giftName = array.optJSONObject(i).optString("name") ;
			info.price = array.optJSONObject(i).optInt("price") ;
			info.coinType = array.optJSONObject(i).optInt("coinType") ;
			list.add(info) ;
		}
		return list ;
	}
}
