/*
 * Turns a recharge-log JSON object into a list of rows and splits each row's dateline into date
 * and time parts. A JSONException stops the loop and returns the rows gathered so far.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordInfo {
	/**
	 * An inner, non-static class, so each row needs an enclosing RechargeRecordInfo instance to be
	 * created.
	 */
	public class RechargeRecordInfos{
		public String date;
		public String time;
		public String orderId ;
		public String totalFee ;
		public String payFrom ;
		public int status ;
	}
	
	
	public List<RechargeRecordInfos> getRechargeRecordInfos(JSONObject object){
		List<RechargeRecordInfos> list = new ArrayList<RechargeRecordInfos>() ;
		try {
			// getInt throws when cnt is absent or not numeric, which ends the method with an empty
			// list. The value read is not kept.
			object.getInt("cnt") ;
			JSONArray log = object.optJSONArray("logs") ;
			for (int i = 0; i < log.length(); i++) {
				RechargeRecordInfos infos = new RechargeRecordInfos() ;
				String strDate = log.optJSONObject(i).optString("dateline") ;
				// With the space at index 10, date takes characters 0 to 9 and time takes 10 to
				// 15: the space plus the next five characters.
				int spc = strDate.indexOf(" ") ;
				infos.date = strDate.substring(0, spc) ;
				infos.time = strDate.substring(spc, spc+6) ;
				infos.orderId = log.optJSONObject(i).optString("orderId") ;
			    infos.totalFee = log.optJSONObject(i).optString("totalFee") ;
				// getString and getInt throw on a missing key, ending the loop early, unlike the
				// opt reads above.
				infos.payFrom = log.optJSONObject(i).getString("payFrom") ;
			    infos.status = log.optJSONObject(i).getInt("status") ;
				list.add(infos) ;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list ;
	}
	
	
}
