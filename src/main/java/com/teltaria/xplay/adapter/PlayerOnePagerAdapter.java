/*
 * Feeds a ViewPager with one page per game item. Each page is a card with the cover, nickname,
 * skill title and tag, a combined price and an optional discount note. instantiateItem inflates
 * and fills a fresh page every time, adds it to the container and returns the view itself as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes it. Live items
 * also start an animator on an effect view, and setData swaps the list and tells the pager to
 * refresh.
 */
package com.teltaria.xplay.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.GameItemDetailActivity;
import com.teltaria.xplay.bean.GameItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerOnePagerAdapter extends PagerAdapter {
    private Context context;
    private List<GameItem> items = new ArrayList<>();
    /**
     * Five backgrounds, handed to pages in turn by position.
     */
    private int[] backgroundResIds = new int[]{
            R.drawable.bg_home_player_one_0,
            R.drawable.bg_home_player_one_1,
            R.drawable.bg_home_player_one_2,
            R.drawable.bg_home_player_one_3,
            R.drawable.bg_home_player_one_4
    };

    private int currentIndex = 0;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the item bound in instantiateItem, so one listener serves every page.
            GameItem gameItem = (GameItem) view.getTag();
            GameItemDetailActivity.start(context, gameItem.getGameItemId());
        }
    };

    public PlayerOnePagerAdapter(Context context) {
        this.context = context;
    }

    // Pages cycle through the background drawables
    private void applyBackground(View view, int pos) {
        // Uses the position modulo the array length: page 7 gets index 2, the third drawable.
        view.setBackgroundResource(backgroundResIds[pos % backgroundResIds.length]);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned and added.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = LayoutInflater.from(context).inflate(R.layout.item_home_player_one, container, false);
        // A position past the end of the list gets back the inflated page with no data, and the
        // page is not added to the container.
        if (position >= items.size()) {
            return pageView;
        }

        View rootView = pageView.findViewById(R.id.root_view);
        TextView skillTitleView = (TextView) pageView.findViewById(R.id.tv_skill_title);
        SimpleDraweeView avatarView = (FrescoImage) pageView.findViewById(R.id.fi_avatar);
        TextView skillTagVIew = (TextView) pageView.findViewById(R.id.tv_skill_tag);
        TextView priceView = (TextView) pageView.findViewById(R.id.tv_price);
        TextView nicknameView = (TextView) pageView.findViewById(R.id.tv_nickname);
        TextView discountMessageView = (TextView) pageView.findViewById(R.id.tv_discount_message);
        ImageView liveEffectView = (ImageView) pageView.findViewById(R.id.live_effect_view);

        applyBackground(rootView, position);
        GameItem data = items.get(position);
        nicknameView.setText(data.getNickname());
        avatarView.setImageURI(data.getRoomCover());
        skillTitleView.setText(data.getGameItemTitle());
        skillTagVIew.setText(data.getGameItemTag());
        discountMessageView.setText(data.getDiscountMessage());
        discountMessageView.setVisibility(TextUtils.isEmpty(data.getDiscountMessage()) ? View.GONE : View.VISIBLE);
        // Price and unit share one view: "30" and "hour" give "¥30/hour".
        priceView.setText(String.format("¥%s/%s", data.getDiscountPriceString(), data.getUnit()));
        rootView.setTag(data);
        rootView.setOnClickListener(itemClickListener);
        // The effect view is cleared and set back to normal scale first; a non-live item leaves it
        // in that state.
        liveEffectView.clearAnimation();
        liveEffectView.setScaleX(1);
        liveEffectView.setScaleY(1);
        if (data.isLive()) {
            // Each live page loads its own animator set and points it at its own effect view.
            AnimatorSet effectAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.player_one_live_effect);
            effectAnimatorSet.setTarget(liveEffectView);
            effectAnimatorSet.start();
        }

        container.addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because the key from instantiateItem is the page view
        // itself.
        return view == object;
    }

    public void setData(List<GameItem> data) {
        // Keeps the caller's list itself rather than a copy, so getCount and new pages reflect
        // later changes to that list.
        this.items = data;
        notifyDataSetChanged();
    }
}
