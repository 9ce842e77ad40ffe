package com.ksyun.media.shortvideo.utils;

public class ShortVideoConstants {
    //短视频SDK版本号
    public static final String SHORTVIDEO_VERSION = "1.4.2";
    //短视频编辑回调状态
    //视频编辑 预览初始化成功
    public static final int SHORTVIDEO_EDIT_PREPARED = 1;
    //视频编辑 预览错误
    public static final int SHORTVIDEO_EDIT_PREVIEW_PLAYER_ERROR = -4;
    //视频编辑 预览播放器状态回调
    public static final int SHORTVIDEO_EDIT_PREVIEW_PLAYER_INFO = 6;
    //短视频合成回调状态
    //视频短视频合成开始
    public static final int SHORTVIDEO_COMPOSE_START = 2;
    //视频短视频合成完毕
    public static final int SHORTVIDEO_COMPOSE_FINISHED = 3;
    //短视频合成 中途终止
    public static final int SHORTVIDEO_COMPOSE_ABORTED = 4;
    //短视频合成 片头开始
    public static final int SHORTVIDEO_COMPOSE_TITLE_STARTED = 7;
    //短视频合成 片尾开始
    public static final int SHORTVIDEO_COMPOSE_TAIL_STARTED = 8;
    //短视频上传回调状态
    //上传 SDK auth验证失败
    public static final int SHORTVIDEO_ERROR_SDK_AUTHFAILED = -1;
    //上传 参数错误
    public static final int SHORTVIDEO_ERROR_UPLOAD_PARAMS_ERROR = -2;
    //上传 接口获取到的ks3 token错误
    public static final int SHORTVIDEO_ERROR_UPLOAD_KS3_TOKEN_ERROR = -3;
    //上传 从服务端获取到ks3的auth
    public static final int SHORTVIDEO_GET_KS3AUTH = 5;
    //合成失败，未知异常
    public static final int SHORTVIDEO_ERROR_COMPOSE_FAILED_UNKNOWN = -4000;
    //合成输出文件打开错误
    public static final int SHORTVIDEO_ERROR_COMPOSE_FILE_OPEN_FAILED = -4001;
    //合成输出文件write失败
    public static final int SHORTVIDEO_ERROR_COMPOSE_FILE_WRITE_FAILED = -4002;
    //合成输出文件close失败
    public static final int SHORTVIDEO_ERROR_COMPOSE_FILE_CLOSE_FAILED = -4003;
    //合成时，文件格式不支持
    public static final int SHORTVIDEO_ERROR_COMPOSE_FILE_FORMAT_NOT_SUPPORTED = -4004;
    //合成时，片头或者片尾设置失败
    public static final int SHORTVIDEO_ERROR_COMPOSE_FILE_TITLE_OR_TAIL_FAILED = -4005;
}
