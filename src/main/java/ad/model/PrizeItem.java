/*
 * Holds one prize's id, name, count, level, color, icon and winners. setColor falls back to white
 * when given null or empty text. setLevel also picks a fixed color for levels 0 to 3.
 */
package ad.model;

import android.text.TextUtils;

import app.live.bean.ExtraBean;
import app.live.wedge.MonitorUrl;

import java.util.List;

public class PrizeItem {

    public String prizeId;
    public String prizeName;
    public int count = 0;
    public int level;
    public String color;
    public String icon;

    public List<MonitorUrl> users;
    public String description;
    public ExtraBean rewardRange;

    public void setColor(String color) {
        this.color = TextUtils.isEmpty(color) ? "#ffffff" : color;
    }

    public void setLevel(int level) {
        this.level = level;
        // Levels outside 0 to 3 keep whatever color was set before, so the order of calls to
        // setColor and setLevel decides the final color.
        switch (level) {
            case 0:
                this.color = "#000000";      // 黑色
                break;
            case 1:
                this.color = "#29ABE2";      // 蓝色
                break;
            case 2:
                this.color = "#FFC452";      //  黄色
                break;
            case 3:
                this.color = "#39B54A";      // 绿色
                break;
        }
    }
}
