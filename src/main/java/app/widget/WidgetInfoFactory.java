/*
 * Builds WidgetInfo descriptors for different live-room messages: an ad notice, a lottery, a
 * praise mission, or a bare id. Each method starts a new WidgetInfo.Builder and sets the id, plus
 * the type and title where the message supplies them.
 */
package app.widget;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.bean.WidgetInfo.WidgetType;

import app.ads.model.AdInfo2;
import app.ads.model.LotteryMessage;
import app.ads.model.MissionTagMessage;
import app.ads.model.RoomInfo;
import app.widget.constant.WidgetKeys;

public class WidgetInfoFactory {
    public static WidgetInfo createFromWidget(RoomInfo roomInfo) {
        AdInfo2 adInfo2 = roomInfo.notice;
        WidgetType widgetType = null;
        // Several type strings share one WidgetType: text ads and text balls map to TEXT, picture
        // ads and balls to PIC, and vote ads and balls to VOTE. A type string not listed leaves
        // widgetType null, and that null is passed to the builder as it is.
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
        return new WidgetInfo.Builder().setType(widgetType).setWidgetId(roomInfo.endTimeText).setTitle(adInfo2.title).build();
    }

    public static WidgetInfo createLottery(LotteryMessage message) {
        // The lottery's title serves as both its widget id and its title.
        return new WidgetInfo.Builder().setWidgetId(message.info.title).setType(WidgetType.LOTTERY).setTitle(message.info.title).build();
    }

    public static WidgetInfo createPlain(String widgetId) {
        return new WidgetInfo.Builder().setWidgetId(widgetId).build();
    }

    public static WidgetInfo createPraise(MissionTagMessage tagMessage) {
        return new WidgetInfo.Builder().setType(WidgetType.PRAISE).setTitle(tagMessage.mission.title).setWidgetId(tagMessage.name).build();
    }
}
