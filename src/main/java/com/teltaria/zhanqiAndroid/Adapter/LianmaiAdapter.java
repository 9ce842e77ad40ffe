/*
 * Builds the label for each user in a co-streaming list as one styled line: badge images followed
 * by the nickname. Each badge is an ImageSpan laid over a single placeholder letter and followed
 * by a space, added in a fixed order of VIP, guard, consume level, room permission and fan medal.
 * Guard, consume-level and fan-medal images are found by building a drawable name from the user's
 * level. The fan medal is drawn at bind time by painting the room's fan title onto the medal
 * bitmap, so it is skipped when no title is set or the activity is finishing.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.live.bean.LmUserBean;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

public class LianmaiAdapter extends RecyclerView.Adapter<LianmaiAdapter.LianmaiViewHolder> {
    private Context mContext;
    private List<LmUserBean> mLianmaiInfoList;

    public LianmaiAdapter(Context context, List<LmUserBean> list) {
        mContext = context;
        // A null list is replaced with an empty one so getItemCount and binding never see null.
        mLianmaiInfoList = list == null ? new ArrayList<LmUserBean>() : list;
    }

    public void setData(List<LmUserBean> list) {
        mLianmaiInfoList = list == null ? new ArrayList<LmUserBean>() : list;
        this.notifyDataSetChanged();
    }

    @Override
    public LianmaiAdapter.LianmaiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null root, so the item's root layout params from the XML are not applied
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.zqm_lianmai_item, null);
        return new LianmaiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LianmaiAdapter.LianmaiViewHolder holder, int position) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        LmUserBean info = mLianmaiInfoList.get(position);

        //vip
        if (info.getVLevel() != 0) {
            // Any non-zero VIP level gets the same badge; the level value itself does not choose
            // the image.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_vip);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.append("V");
            // The span covers only the placeholder letter just appended; exclusive ends keep it
            // from stretching over the space and later text.
            spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }

        //guard
        if (info.getGuard() >= 1 && info.getGuard() <= 7) {
            // Looked up by name, e.g. guard 3 becomes chat_list_item_guard_3; each value in 1 to 7
            // needs a matching drawable, since getIdentifier returns 0 for an unknown name and
            // getDrawable then throws.
            int guardRes = mContext.getResources().getIdentifier("chat_list_item_guard_" + info.getGuard(), "drawable", "com.teltaria.zhanqiAndroid");
            Drawable drawable = mContext.getResources().getDrawable(guardRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.append("G");
            spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }

        //consume level
        if (info.getsLevel() >= 0 && info.getsLevel() <= 37) {
            // The range starts at 0, so a level of 0 still gets a badge,
            // bill_board_consume_level_0.
            int consumeLevelRes = mContext.getResources().getIdentifier("bill_board_consume_level_" + info.getsLevel(), "drawable", "com.teltaria.zhanqiAndroid");
            Drawable drawable = mContext.getResources().getDrawable(consumeLevelRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.append("S");
            spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }

        //admin
        if (info.getPermission() > 1) {
            // Only 10, 20, 30 and 40 map to a badge, with 10 and 20 sharing one image; other
            // values above 1 leave the drawable null and no badge is added.
            Drawable drawable = null;
            switch (info.getPermission()) {
                case 10:
                    drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_room);
                    break;
                case 20:
                    drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_room);
                    break;
                case 30:
                    drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_anchor);
                    break;
                case 40:
                    drawable = mContext.getResources().getDrawable(R.drawable.zqm_chat_list_admin_super);
                    break;
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                spannableStringBuilder.append("P");
                spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }
        }

        //fans level
        if (info.getLevel() >= 1 && info.getLevel() <= 30) {
            int consumeLevelRes = mContext.getResources().getIdentifier("zqm_chat_list_fans_medal_" + info.getLevel(), "drawable", "com.teltaria.zhanqiAndroid");
            // Decoded as a Bitmap rather than a Drawable because getFansDrawable paints text onto
            // it.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), consumeLevelRes);

            // Picks the title colour by level band, e.g. level 12 falls in 11 to 14; the bands
            // cover 1 to 30 with no gaps.
            int titleCol = 0;
            if (info.getLevel() >= 1 && info.getLevel() <= 3) {
                titleCol = R.color.chat_list_item_fan_level_1_3;
            }
            if (info.getLevel() >= 4 && info.getLevel() <= 10) {
                titleCol = R.color.chat_list_item_fan_level_4_10;
            }
            if (info.getLevel() >= 11 && info.getLevel() <= 14) {
                titleCol = R.color.chat_list_item_fan_level_11_14;
            }
            if (info.getLevel() >= 15 && info.getLevel() <= 30) {
                titleCol = R.color.chat_list_item_fan_level_15_30;
            }
            // Returns null when the context is gone or finishing or there is no fan title, and
            // then the medal is left out.
            Drawable drawable = getFansDrawable(bitmap, titleCol);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                spannableStringBuilder.append("L");
                spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }
        }

        // The nickname always comes last, after every badge.
        spannableStringBuilder.append(info.getNickname());
        holder.tv_lianmai_user.setText(spannableStringBuilder);
    }

    @Override
    public int getItemCount() {
        return mLianmaiInfoList != null ? mLianmaiInfoList.size() : 0;
    }

    private Drawable getFansDrawable(Bitmap newBitmap, int textColor) {
        // Casts the context to Activity, so the adapter must be created with an Activity context.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return null;
        }
        Drawable drawable = null;

        // One title from the shared room info is painted on every medal, whatever the user's
        // level.
        String fansTitle = LiveRoomInfo.getInstance().fansTitle;
        if (fansTitle == null) {
            return null;
        }
        int bitmap_width = newBitmap.getWidth();
        int bitmap_height = newBitmap.getHeight();

        // Copied into a new ARGB_8888 bitmap of the same size, since a Canvas needs a mutable
        // bitmap and a decoded resource may not be one.
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(newBitmap, new Rect(0, 0, bitmap_width, bitmap_height), new Rect(0, 0, bitmap_width, bitmap_height), paint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(ZhanqiApplication.sp2px(10));
        textPaint.setColor(mContext.getResources().getColor(textColor));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this is usually negative: ascent -10 and descent 3 give -7, and
        // the baseline below becomes h/2 + 3, which centres the text vertically.
        int fontHeight = (int) (fm.descent + fm.ascent);
        int textWidth = (int) textPaint.measureText(fansTitle);

        // Horizontally centred, then shifted 10 pixels left: a 60-pixel medal with 30-pixel text
        // starts the text at x = 5.
        canvas.drawText(fansTitle, bitmap_width / 2 - textWidth / 2 - 10, bitmap_height / 2 - fontHeight / 2, textPaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        // Wrapping with Resources lets the drawable scale for the screen density.
        drawable = new BitmapDrawable(mContext.getResources(), dstBitmap);

        return drawable;
    }

    public class LianmaiViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_lianmai_user;

        public LianmaiViewHolder(View itemView) {
            super(itemView);
            tv_lianmai_user = (TextView) itemView.findViewById(R.id.tv_lianmai_user);
        }
    }
}
