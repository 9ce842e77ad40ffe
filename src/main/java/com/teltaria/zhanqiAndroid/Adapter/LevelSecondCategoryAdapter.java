/*
 * Shows game sub-categories as chips, with at most one selected at a time. Binding styles each row
 * from selected. A tap moves the selection, redraws the old and new rows, and reports the chosen
 * GameDetailBD to an optional listener. The list is kept as given and read directly.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GameDetailBD;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;

public class LevelSecondCategoryAdapter extends RecyclerView.Adapter<LevelSecondCategoryAdapter.CategoryHolder> {


    /**
     * Optional; when it is unset, taps still move the selection but nothing is reported.
     */
    private onGameCategoryChangeListener onGameCategoryChangeListener;

    public void setOnGameCategoryChangeListener(LevelSecondCategoryAdapter.onGameCategoryChangeListener onGameCategoryChangeListener) {
        this.onGameCategoryChangeListener = onGameCategoryChangeListener;
    }

    /**
     * Adapter position of the chosen item; -1 means none, so every row starts unselected.
     */
    private int selected = -1;
    private ArrayList<GameDetailBD> gameList;

    private Context context;


    public LevelSecondCategoryAdapter(Context context, ArrayList<GameDetailBD> gameList) {
        this.gameList = gameList;
        this.context = context;
    }


    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.second_category_item_layout, parent,false);
        CategoryHolder holder = new CategoryHolder(view);
        holder.gameName = (TextView) view.findViewById(R.id.tv_level_second_category_name);
        holder.rootView = view;
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position/*根据这个获取对应的数据加载到相应的view*/) {

       // An entry with fid 0 is labelled "无" in place of its name.
       if (gameList.get(position).getFid() == 0){
           holder.gameName.setText("无");
       }else {
           holder.gameName.setText(gameList.get(position).getName());
       }
        // Both branches set the color and background, so recycled rows lose any earlier highlight.
        if (position == selected){
            holder.gameName.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
            holder.gameName.setBackgroundResource(R.drawable.game_category_text_background_selected);
        }else {
            holder.gameName.setTextColor(context.getResources().getColor(R.color.base_black40));
            holder.gameName.setBackgroundResource(R.drawable.game_category_text_background_normal);
        }
        // The click handler uses the position captured when this row was bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row again does nothing and does not call the listener.
                // Otherwise the previous row is redrawn unselected and the tapped row selected;
                // for example, moving from 2 to 5 rebinds rows 2 and 5.
                if (selected == position) {
                    return;
                }
                int lastSelect = selected;
                selected = position;
                notifyItemChanged(lastSelect);
                notifyItemChanged(position);
                if (onGameCategoryChangeListener != null){
                    onGameCategoryChangeListener.onGameCategoryChanged(gameList.get(position));
                }

            }
        });
    }




    @Override
    public int getItemCount() {
        return gameList == null?0:gameList.size();
    }


    class CategoryHolder extends RecyclerView.ViewHolder{
        TextView gameName;
        View rootView;
        public CategoryHolder(View itemView) {
            super(itemView);
        }
    }



    public interface onGameCategoryChangeListener{
        void onGameCategoryChanged(GameDetailBD game);
    }

}
