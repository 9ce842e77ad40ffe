package app.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.report.bean.ReportTypeBean;

import java.util.List;

/**
 * The report screen's list: each row's view type is its bean's type, so headings (1), reasons (2)
 * and the divider (3) each get their own layout.
 */
public class ReportTypeAdapter extends BaseQuickAdapter<ReportTypeBean, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.item_report_content);
    }

    public void setItems(List<ReportTypeBean> items) {
        setList(items);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == 1) {
            layout = R.layout.item_report_title;
        } else if (viewType == 3) {
            layout = R.layout.item_report_divider;
        } else {
            layout = R.layout.item_report_content;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportTypeBean item) {
        TextView title = holder.findView(R.id.tv_title);
        if (title != null) {
            title.setText(item.getContent());
        }
    }
}
