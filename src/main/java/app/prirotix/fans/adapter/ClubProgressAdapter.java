/*
 * Binds each club task progress item to a row: the task name and progress text fill two text
 * views, and a progress bar shows score as a whole-number percentage of score_all.
 */
package app.prirotix.fans.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansDetailBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClubProgressAdapter extends BaseQuickAdapter<FansDetailBean.UserClubProgressBean, BaseViewHolder> {

    public ClubProgressAdapter(int layoutResId, @Nullable List<FansDetailBean.UserClubProgressBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FansDetailBean.UserClubProgressBean progressBean) {
        TextView tvTaskTitle = helper.findView(R.id.tv_task_title);
        TextView tvTaskDetail = helper.findView(R.id.tv_task_detail);
        ProgressBar pbProgressbar = helper.findView(R.id.pb_progressbar);
        tvTaskTitle.setText(progressBean.getName());
        tvTaskDetail.setText(progressBean.getProgress_text());

        // A zero total cannot be divided by, so the bar is reset to 0 here. Both texts above are
        // already set.
        if (progressBean.getScore_all() == 0) {
            pbProgressbar.setProgress(0);
            return;
        }
        // Locale.ROOT keeps the decimal separator a dot, so Double.valueOf can parse the formatted
        // text whatever the device locale is.
        DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        float v = (float) progressBean.getScore() / progressBean.getScore_all();
        v *= 100;
        // Example: a score of 1 out of 3 gives 33.333, which formats to "33.33" and rounds to 33.
        double aDouble = Double.valueOf(df.format(v));
        long round = Math.round(aDouble);

        pbProgressbar.setProgress(Integer.parseInt(round + ""));
    }
}
