/*
 * Binds mic seat items to avatar cells. An occupied seat loads the user's avatar and shows a
 * breathing circle while the seat's talk flag is set. Tapping the avatar posts a UidPkFlag
 * carrying the seat's uid and false on the default EventBus.
 */
package app.prirotix.fans.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.MikeBean;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.BreatheCircleView;

import app.live.model.UidPkFlag;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MikeSeatAdapter extends BaseQuickAdapter<MikeBean.DataBean.SeatListDataBean, BaseViewHolder> {

    public MikeSeatAdapter(int layoutResId, @Nullable List<MikeBean.DataBean.SeatListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MikeBean.DataBean.SeatListDataBean talkUserBean) {
        // An empty seat clears the holder and gets no click listener.
        BreatheCircleView breatheCircleView = helper.getView(R.id.iv_circle);
        FrescoImage avatarView = helper.getView(R.id.fi_avatar);
        if ("0".equals(talkUserBean.getUid())) {//uid为0表示座位上没有人
            breatheCircleView.setVisibility(View.INVISIBLE);
            // The String cast selects the string overload of setImageURI. Clearing the listener
            // stops a recycled cell from still posting the previous occupant's uid.
            avatarView.setImageURI((String) null);
            avatarView.setOnClickListener(null);
            return;
        }
        String avatar = talkUserBean.getUser().getAvatar();
        // Avatars not on the image host are treated as paths and prefixed with the assets base.
        if (!avatar.contains("https://img2.example")){
            avatar = "https://assets.example/"+avatar;
        }
        avatarView.setImageURI(avatar);

        if (talkUserBean.isIfTalk()) {
            breatheCircleView.setVisibility(View.VISIBLE);
        } else {
            breatheCircleView.setVisibility(View.INVISIBLE);
        }

        avatarView.setOnClickListener(v -> {
            // The uid is parsed at tap time from the bean captured at bind time. A non-numeric uid
            // throws NumberFormatException here.
            EventBus.getDefault().post(new UidPkFlag(Integer.parseInt(talkUserBean.getUid()),false));
        });



    }
}
