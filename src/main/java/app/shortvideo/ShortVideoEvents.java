/*
 * Sends short video usage events to the analytics agent: the constants are the IDs passed as
 * eventId, and report forwards one event with the application context, adding the attribute map
 * when one is given.
 */
package app.shortvideo;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 短视频统计事件工具类
 * 
 * 
 */
public class ShortVideoEvents
{
	
	public static final String EVENT_RECORD = "sv_record";
	public static final String EVENT_SUSPENSION = "sv_suspension";
	public static final String EVENT_SHORTSHOT = "sv_shortshot";
	public static final String EVENT_BEAUTY = "sv_beauty";
	public static final String EVENT_CAMERA_REVERSE = "sv_camerareverse";
	public static final String EVENT_FLASHLAMP = "sv_flashlamp";
	public static final String EVENT_LOCAL_UPLOAD = "sv_localupload";
	public static final String EVENT_SHOT = "sv_shot";
	public static final String EVENT_NEXT_CONFIRM = "sv_nextconfirm";
	public static final String EVENT_SET_COVER = "sv_setcover";
	public static final String EVENT_DESCRIBE = "sv_describe";
	public static final String EVENT_CLASSIFY = "sv_classify";
	public static final String EVENT_SAVE_DRAFT = "sv_savedraft";
	public static final String EVENT_RELEASE = "sv_release";
	
	/**
	 * 记录一条日志
	 * 
	 * @param eventId 事件ID
	 * @param attributes 该事件携带的属性值
	 */
	public static void report(String eventId, HashMap attributes)
	{
		// A null map selects the overload without attributes; any non-null map, even an empty one,
		// goes to the three-argument call.
		if(attributes == null)
		{
			MobclickAgent.onEvent(ZhanqiApplication.mContext, eventId);
		}
		else
		{
			MobclickAgent.onEvent(ZhanqiApplication.mContext, eventId, attributes);
		}
	}

}
