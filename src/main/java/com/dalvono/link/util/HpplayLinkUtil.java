package com.dalvono.link.util;

import android.content.Context;
import android.util.Base64;

import com.dalvono.link.bean.LeboAppInfo;
import com.dalvono.link.bean.UpdatePackageInfo;
import com.dalvono.link.device.CastDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HpplayLinkUtil {

	private static HpplayLinkUtil sInstance = null;
	private Context context;

	private List leboApps = null;

	private  List parseUpdatePackages(String str) {
		List localList = new ArrayList();
		if (str != null) {
			try {
				JSONArray jsonArray = (JSONArray) new JSONObject(str).get("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = (JSONObject) jsonArray.get(i);
					UpdatePackageInfo info = new UpdatePackageInfo();
					info.setPackagename(json.getString("package_name"));
					info.setUpdateurl(json.getString("url"));
					info.setActivity(json.getString("activity"));
					info.setVersioncode(json.getInt("version_code"));
					info.setIcon(json.getString("package_icon"));
					info.setType(json.getInt("type"));
					localList.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return localList;
	}

	private List updatePackages;
	public static HpplayLinkUtil getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new HpplayLinkUtil(context);
		}
		return sInstance;
	}

	public HpplayLinkUtil(Context context) {
		this.context = context;
		leboApps = new ArrayList();
	}

	public  String downOtherApp(CastDevice device,String url,String apkname) {
		String target = "http://" + device.getDeviceIp() + ":" + device.getRemotePort()
				+ "/www.castvendor.example/tv/app/Download=" + url
				+ "&callback=123&apkname=" + new String(Base64.encode(apkname.getBytes(), Base64.DEFAULT));
		return ConnectManager.post(context, target);
	}

	public  List getLeBoAppsList() {
		return leboApps;
	}
	
	public List getUpdatePackageInfo(){
		if(updatePackages != null ){
			return updatePackages;
		}
		String data = ConnectManager.post(context, "http://api.castvendor.example/?a=lebo_apk");	
		updatePackages = parseUpdatePackages(data);
		return updatePackages;
	}
	//0列表为空，1未安装或需更新，2已安装
	public synchronized int isContainsApp(String packagename,int update) {
		int flag = 0;
		LogCat.d("~~~~~isContainsApp~~~~~",update+"~~~~~~~~~~~~~"+packagename);
		for (int i = 0; i < leboApps.size(); i++) {
			LeboAppInfo info = (LeboAppInfo) leboApps.get(i);
			
			if (!info.getPackageName().contains(packagename)) {
				flag = 1;
			} else {
				flag = 2;
				if(info.getVersionCode() >= 500200000){
					if (update <= info.getVersionCode()) {
						flag = 2;
					} else {
						flag = 1;
					}
				}
				
				break;
			}

		}
		return flag;
	}

	public synchronized void setLeBoAppsList(CastDevice device) {
		leboApps.clear();
		if (device == null || device.getRemotePort() < 1) {
			return;
		}
		String target = "http://" + device.getDeviceIp() + ":" + device.getRemotePort()
				+ "/www.castvendor.example/tv/app/SearchInst?callback=123";
		String data = ConnectManager.getHttp(context, target);
		if (data == null) {
			return;
		}
		data = data.substring(4, data.length() - 1);
		try {
			JSONArray jsonArray = (JSONArray) new JSONObject(data).get("apps");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = (JSONObject) jsonArray.get(i);
				LeboAppInfo app = new LeboAppInfo();
				app.setPackageName(json.getString("package"));
				app.setVersionCode(json.getInt("ver"));
				app.setUserServer(json.getString("usr"));
				app.setFlag(json.getString("flag"));
				app.setIcon(json.getString("icon"));
				leboApps.add(app);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setDwonTV(Context context,CastDevice device){
		if(context == null){
			return;
		}
		setLeBoAppsList(device);
		List updatePackages = getUpdatePackageInfo();
		String updateurl = null;
		String packagename = null;
		int versioncode = -1;
		int isUpdate = -1;
		String icon = null;
		for(int i = 0;i < updatePackages.size();i++){
			UpdatePackageInfo info = (UpdatePackageInfo)updatePackages.get(i);
			if(info.getType() == -1){
				updateurl = info.getUpdateurl();
				packagename = info.getPackagename();
				versioncode = info.getVersioncode();
				icon = info.getIcon();
				if(updateurl != null && packagename != null){
					isUpdate = isContainsApp(packagename, versioncode);
				}
			}
		}
		
		if(isUpdate == 1){
			downOtherApp(device, updateurl,icon);
		}
		
	}
}
