/*
 * Shows a bag of props in an AdapterView and also acts as that view's item click listener. A tap
 * stores the selected position and shows a single, lazily created PropsUseDialog for that prop.
 * updateProps later syncs the selected prop after use. When its count reaches zero, the prop is
 * removed through the caller's remover; otherwise the list and the dialog are refreshed.
 * displayMode is fixed at construction, picks the name colour and is passed on to the dialog.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util3.PropsManager;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import java.util.List;

public class PropsBagAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

    private Context context;
    private List<Props> propsList;

    /**
     * Modes 3 and 4 draw names in the auxiliary colour; every other value uses the title colour.
     */
    private int displayMode;

    public PropsBagAdapter(Context context, List<Props> propsList, PropsUseDialog.PropsUseListener useListener,int displayMode) {
        this.context = context;
        this.propsList = propsList;
        this.useListener = useListener;
        this.displayMode = displayMode ;
    }

    private PropsUseDialog.PropsUseListener useListener;
    private PropsUseDialog useDialog;
    /**
     * Stays 0 until the first tap, so getSelectedProps returns the first prop, or null for an
     * empty list.
     */
    private int selectedPosition;

    public Props getSelectedProps() {
        return (Props) getItem(selectedPosition);
    }

    /**
     * Acts only when the selected prop has the same id as props. The remaining count is read from
     * the selected prop itself. At zero, the prop is removed and the dialog hidden; otherwise the
     * list and the open dialog are redrawn.
     */
    public void updateProps(Props props, int count, @NonNull PropsPagerAdapter.PropsRemover remover) {
        Props selectedProps = (Props) getItem(selectedPosition);
        if (selectedProps != null && selectedProps.getId() == props.getId()){
            int toCount = selectedProps.getCount();
            if (toCount == 0){
                remover.removeProp(selectedProps);
                if (useDialog != null){
                    useDialog.hide();
                }
            }else {
                selectedProps.setCount(toCount);
                notifyDataSetChanged();

                 if (useDialog != null){
                     useDialog.refreshProps();
                 }
            }

            // A prop flagged shouldReload triggers a full PropsManager refresh after either
            // branch.
            if (selectedProps.shouldReload()){
                PropsManager.getInstance().refresh();
            }
        }
    }


    @Override
    public int getCount() {
        return propsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including -1 and any position in an empty list, return null
        // instead of throwing.
        if (position >= 0 && position <= propsList.size() - 1){
            return propsList.get(position);
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not prop ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BagViewHolder holder;
        // Views are looked up, and the name colour set, only when a row is inflated. Reused rows
        // take their holder from the view tag.
        if (convertView == null){
            holder = new BagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zqm_bag_pan_item,null);
            holder.setIcon((FrescoImage) convertView.findViewById(R.id.iv_img));
            holder.setName((TextView) convertView.findViewById(R.id.tv_name));
            holder.setCount((TextView) convertView.findViewById(R.id.tv_num));
            if(displayMode==3||displayMode==4){
                holder.getName().setTextColor(context.getResources().getColor(com.teltaria.framework.R.color.lv_E_content_color_auxiliary));
            }else{
                holder.getName().setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_B_title_color));
            }
            convertView.setTag(holder);
        }else {
            holder = (BagViewHolder) convertView.getTag();
        }
        Props propsItem = propsList.get(position);
        if (propsItem != null){
            holder.getIcon().setImageURI(propsItem.getSmallImg());
            holder.getName().setText(propsItem.getName());
            int count = propsItem.getCount();
            // The badge shows only for counts over 1 and is capped: a count of 1 hides it, 42
            // shows "42", and 150 shows "99+".
            if (count > 1){
                holder.getCount().setVisibility(View.VISIBLE);
                holder.getCount().setText(count > 99 ? "99+" : String.valueOf(count));
            }else {
                holder.getCount().setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        Props props = (Props) propsList.get(position);
        if (props != null) {
            // The dialog is created on the first tap, with its listener and display mode set once,
            // then reused for each later prop.
            if (useDialog == null){
                useDialog = new PropsUseDialog(context, R.style.UserInfoDialog).setPropsUseListener(useListener).setDisplayMode(displayMode);
            }
            useDialog.setProps(props);
            useDialog.show();
            Window window = useDialog.getWindow();
            if (window != null){
                // The window width is set to 280dp converted to pixels and the height wraps its
                // content. Both are applied after show() on the window the dialog now has.
                window.setLayout(ZhanqiApplication.dip2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * A plain holder kept in the row view's tag. Each setter returns the view it was given.
     */
    public static class BagViewHolder{
        private FrescoImage getIcon() {
            return icon;
        }

        public FrescoImage setIcon(FrescoImage icon) {
            this.icon = icon;
            return icon;
        }

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        private FrescoImage icon;
        private TextView name;
        private TextView count;

        public TextView getCount() {
            return count;
        }

        public TextView setCount(TextView count) {
            this.count = count;
            return count;
        }
    }
}
