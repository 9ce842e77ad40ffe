package app.widget;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.bean.WidgetInfo.WidgetType;

import ad.video.AdInfo2;
import app.ads.model.LotteryMessage;
import app.ads.model.MissionTagMessage;
import app.ads.model.RoomInfo;
import app.widget.constant.WidgetKeys;

public class WidgetInfoFactory {
    public static WidgetInfo createFromWidget(RoomInfo roomInfo) {
        AdInfo2 adInfo2 = roomInfo.notice;
        WidgetType widgetType = null;
        switch (adInfo2.type) {
            case WidgetKeys.videoAds: widgetType = WidgetType.VIDEOCLIP;break;
            case "TextAds": widgetType = WidgetType.TEXT;break;
            case "GoodsBall": widgetType = WidgetType.GOODS;break;
            case WidgetKeys.voteBall: widgetType = WidgetType.VOTE;break;
            case "PicAds": widgetType = WidgetType.PIC;break;
            case WidgetKeys.textBall: widgetType = WidgetType.TEXT;break;
            case "PicBall": widgetType = WidgetType.PIC;break;
            case "NewsAds": widgetType = WidgetType.NEWS;break;
            case "HongBaoAds": widgetType = WidgetType.GIFT;break;
            case "VoteAds": widgetType = WidgetType.VOTE;break;
        }
        return new WidgetInfo.b_2().k(widgetType).g(roomInfo.endTimeText).i(adInfo2.title).f();
    }

    public static WidgetInfo createLottery(LotteryMessage message) {
        return new WidgetInfo.b_2().g(message.info.title).k(WidgetType.LOTTERY).i(message.info.title).f();
    }

    public static WidgetInfo createPlain(String widgetId) {
        return new WidgetInfo.b_2().g(widgetId).f();
    }

    public static WidgetInfo createPraise(MissionTagMessage tagMessage) {
        return new WidgetInfo.b_2().k(WidgetType.PRAISE).i(tagMessage.mission.title).g(tagMessage.name).f();
    }
}
