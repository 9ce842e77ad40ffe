/*
 * Holds the short-video event ids as string constants and reports one of them to Umeng's
 * MobclickAgent through reportEvent, always using the application's static context
 * ZhanqiApplication.mContext.
 */
package app.common.module.shortvideo;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 短视频事件定义
 */
public class StatsEvents {

    /**
     * 录制
     */
    public static final String RECORD = "sv_record";
    /**
     * 暂停
     */
    public static final String SUSPENSION = "sv_suspension";
    /**
     * 短摄
     */
    public static final String SHORT_SHOT = "sv_shortshot";
    /**
     * 美颜
     */
    public static final String BEAUTY = "sv_beauty";
    /**
     * 前后摄转换
     */
    public static final String CAMERA_REVERSE = "sv_camerareverse";
    /**
     * 闪关灯
     */
    public static final String FLASH_LAMP = "sv_flashlamp";
    /**
     * 本地上传
     */
    public static final String LOCAL_UPLOAD = "sv_localupload";
    /**
     * 拍摄
     */
    public static final String SHOT = "sv_shot";
    /**
     * 下一步确认
     */
    public static final String NEXT_CONFIRM = "sv_nextconfirm";
    /**
     * 设置封面
     */
    public static final String SET_COVER = "sv_setcover";
    /**
     * 描述
     */
    public static final String DESCRIBE = "sv_describe";
    /**
     * 分类
     */
    public static final String CLASSIFY = "sv_classify";
    /**
     * 保存草稿
     */
    public static final String SAVE_DRAFT = "sv_savedraft";
    /**
     * 发布
     */
    public static final String RELEASE = "sv_release";

    /**
     * Callers pass one of the constants above as event, and map carries optional attributes. A
     * null map selects the id-only onEvent overload. Otherwise the map is forwarded along with the
     * id.
     */
    public static void reportEvent(String event, HashMap map) {
        if (map == null) {
            MobclickAgent.onEvent(ZhanqiApplication.mContext, event);
        } else {
            MobclickAgent.onEvent(ZhanqiApplication.mContext, event, map);
        }
    }
}
