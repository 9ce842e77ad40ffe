/*
 * Lists the IM contacts that are blocked and gives each row an unblock action. Each holder
 * remembers its contact in setData, and tapping the cancel view calls the repository's
 * setBlocked(uid, false). Only when that succeeds is the contact removed from the data source and
 * its row removal notified. A failure shows a short toast and leaves the list unchanged.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.AvatarUtils;
import app.chat.db.ImContact;
import app.chat.db.IMManager;
import app.net.mapper.ApiSubscriber;
import app.recycler.ItemViewHolder;

/**
 * 已屏蔽的名单列表；
 * 此列表可以对用户取消黑名单；
 */
public class IMBlackedListAdapter extends BaseRecyclerViewAdapter<ImContact, IMBlackedListAdapter.BlackedItemHolder> {
    public IMBlackedListAdapter(Context context) {
        super(context);
    }

    @Override
    public BlackedItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BlackedItemHolder(inflateItemView(R.layout.item_im_black_list, parent));
    }

    @Override
    public void setData(BlackedItemHolder itemHolder, int position, ImContact data) {
        itemHolder.nameView.setText(data.getNickname());
        itemHolder.avatarView.setImageURI(AvatarUtils.toMediumAvatar(data.getAvatar()));
        // Stored so that the cancel click, set up once in the constructor, acts on whichever
        // contact the recycled row currently shows.
        itemHolder.item = data;
    }

    private void cancelBlock(final ImContact contact) {
        IMManager.getInstance().getRepository()
                .setBlocked(contact.getUid(), false)
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The index is taken before removal because notifyDataRemoved needs the
                        // old position. indexOf and remove both match by ImContact equality.
                        int index = getDataSource().indexOf(contact);
                        getDataSource().remove(contact);
                        notifyDataRemoved(index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure leaves the contact listed and only shows a short toast with the
                        // error text.
                        Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    public class BlackedItemHolder extends ItemViewHolder {

        public FrescoImage avatarView;
        public TextView nameView;
        public ImContact item;
        public View cancelView;

        /**
         * Views are found once here. The listener is a method reference, so it reads item at click
         * time rather than at construction.
         */
        public BlackedItemHolder(View itemView) {
            super(itemView);

            avatarView = findChildView(itemView, R.id.fi_avatar);
            nameView = findChildView(itemView, R.id.tv_name);
            cancelView = findChildView(itemView, R.id.iv_cancel_blacked);
            cancelView.setOnClickListener(this::onCancelClick);
        }

        private void onCancelClick(View view) {
            cancelBlock(item);
        }
    }
}
