/*
 * Declares a RecyclerView adapter over a list of bitmaps, whose holder type has a field for a
 * single cover image view.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverHolder> {

    private List<Bitmap> coverList;

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return coverList == null ? 0 : coverList.size() + 6;
    }

    class CoverHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;

        public CoverHolder(View itemView) {
            super(itemView);
        }
    }
}
