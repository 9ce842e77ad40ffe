/*
 * Chooses the dot view for a vote item from the index cached by bindResult. It first maps 10200 to
 * 0 and 10201 to 1, then builds a text, flat or technology vote view for 0, 1 or 2, and returns
 * null for any other index.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.factory;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.view.anchor.dots.DotBaseView;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.dots.DotTechnologyVoteView;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.dots.DotTxtVoteView;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.dots.DotVerticalFlatVoteView;
import cn.com.norvarex.common.utils.LogUtil;

public class VerticalVoteViewFactory extends DotViewFactory {
    public VerticalVoteViewFactory(Context context) {
        super(context);
    }

    @Override
    public DotBaseView createView() {
        DotBaseView baseView = null;
        // The index field is overwritten, so a second createView call sees 0 or 1 directly. For
        // example, 10200 becomes 0 and yields DotTxtVoteView.
        if (index == 10200) {
            index = 0;
        }
        if (index == 10201) {
            index = 1;
        }
        switch (index) {
            case 0:
                baseView = new DotTxtVoteView(context);
                break;
            case 1:
                LogUtil.d("----------扁平风主播打点--------------");
                baseView = new DotVerticalFlatVoteView(context);
                break;
            case 2:
                baseView = new DotTechnologyVoteView(context);
                break;
            // An unmatched index returns null, so callers must check the result.
            default:
                break;

        }
        return baseView;
    }
}
