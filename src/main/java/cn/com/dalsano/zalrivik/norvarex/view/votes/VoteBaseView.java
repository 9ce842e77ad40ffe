/*
 * Copies the bound RoomInfo into the shared vote fields of CommonVoteBase when prepare runs. data
 * and its notice must be non-null by then, because both are read without checks.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.view.CommonVoteBase;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;

public abstract class VoteBaseView extends CommonVoteBase<RoomInfo> {

    public AdInfo2 adData;

    public VoteBaseView(Context context) {
        super(context);
    }

    @Override
    public void prepare() {
        items = data.slots;
        adData = data.notice;

        voteId = data.endTimeText;
        pageId = adData.title;

        extraCount = adData.qoptionsType;
        pendingCount = adData.multiple;
        source = String.valueOf(adData.specifyIdx);
        voted = data.hidden;

    }
}
