/*
 * Single-select list of GameDetailBD names in which selectedPosition sets each row's text color
 * and background at bind time. A tap moves the selection, redraws the old and new rows and passes
 * the chosen item to OnGameSelectedListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.GameDetailBD;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;

public class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryAdapter.SecondCategoryViewHolder>{

    public Context context;

    public OnGameSelectedListener listener;

    public ArrayList<GameDetailBD> items;

    /**
     * -1 means nothing is selected, so no row starts highlighted.
     */
    public int selectedPosition = -1;

    /**
     * The list reference is kept as given, not copied; a null list yields zero rows.
     */
    public SecondCategoryAdapter(Context context, ArrayList<GameDetailBD> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SecondCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.second_category_item_layout, parent, false);
        SecondCategoryViewHolder holder = new SecondCategoryViewHolder(itemView);
        holder.nameView = (TextView) itemView.findViewById(R.id.tv_level_second_category_name);
        holder.rootView = itemView;
        return holder;
    }

    @Override
    public void onBindViewHolder(SecondCategoryViewHolder holder, final int position) {
        // An entry whose fid is 0 shows a fixed label instead of its name.
        if (items.get(position).getFid()==0){
            holder.nameView.setText("无");
        }else {
            holder.nameView.setText(items.get(position).getName());
        }

        // The else branch also resets recycled rows, so a holder reused from a selected row loses
        // its highlight.
        if (position == selectedPosition) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
            holder.nameView.setBackgroundResource(R.drawable.game_category_text_background_selected);
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(com.teltaria.xplay.R.color.base_black40));
            holder.nameView.setBackgroundResource(R.drawable.game_category_text_background_normal);
        }


        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time; a tap on the selected row returns without
                // notifying or calling the listener.
                if (selectedPosition == position) {
                    return;
                }
                int oldPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(position);
                if (listener != null) {
                    // The listener gets the item object itself rather than its position.
                    listener.onGameSelected(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class SecondCategoryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView nameView;

        public SecondCategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(OnGameSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnGameSelectedListener {

        void onGameSelected(GameDetailBD gameDetailBD);
    }
}
