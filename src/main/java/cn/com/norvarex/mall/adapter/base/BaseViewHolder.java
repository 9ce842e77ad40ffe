package cn.com.norvarex.mall.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of a ListView adapter: inflated once per row view and kept as its tag, with the
 * child views found by id cached.
 */
public class BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private BaseViewHolder(Context context, int layoutId, ViewGroup parent, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row view, or a new one inflated from layoutId. */
    public static BaseViewHolder get(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            return new BaseViewHolder(context, layoutId, parent, position);
        }
        BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
