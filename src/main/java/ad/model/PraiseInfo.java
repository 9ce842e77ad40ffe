/*
 * Pairs the list of praise options with the list of users who praised.
 */
package ad.model;

import java.util.List;

import app.live.wedge.MonitorUrl;

public class PraiseInfo {
    public List<PraiseOption> praiseOptions; //点赞项
    public List<MonitorUrl> praiseUsers; //点赞头像
}
