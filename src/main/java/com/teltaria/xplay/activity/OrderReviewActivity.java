/*
 * Lets the user rate an order with stars, selectable tags and a text comment, then submits the
 * review through OrderReport. onCreate reads the order id and game id from the launching intent
 * and loads the tag choices for the game. If the order id is missing, the page closes at once. Tag
 * taps update both the view's selected state and the model's tag list, capped at four. A
 * successful submit returns the order id to the caller with RESULT_OK.
 */
package com.teltaria.xplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.xplay.R;

import app.net.ApiObserver;
import app.bean.ReviewTag;
import app.viewmodel.OrderReport;

import java.util.List;

public class OrderReviewActivity extends XPlayBaseActivity {
    /**
     * The intent keys read in onCreate and written into the result are the same literal strings as
     * these constants.
     */
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_ORDER_ID = "order_id";
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.flow_comment_tags)
    public FlowLayout flowCommentTags;
    private int gameId;
    private String orderId;
    @BindView(R.id.rating_review_stars)
    public CustomRatingBar ratingReviewStars;
    private OrderReport reviewModel;
    /**
     * One listener is shared by all tag views. It uses reviewModel, which onCreate creates before
     * any tag view exists.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ReviewTag was attached to the view in renderTags.
            ReviewTag tag = (ReviewTag) v.getTag();
            // Deselecting is always allowed and only adding is limited. With four tags chosen, a
            // fifth tap shows a toast and changes nothing.
            if (v.isSelected()) {
                v.setSelected(false);
                reviewModel.removeTag(tag);
            } else if (reviewModel.getTags().size() >= 4) {
                // At most 4 tags may be selected
                showToast("\u6700\u591a\u9009\u62e94\u4e2a\u6807\u7b7e\u54e6");
            } else {
                v.setSelected(true);
                reviewModel.addTag(tag);
            }
        }
    };

    private void enableRatingStars() {
        ratingReviewStars.setStarClickable(true);
    }

    private void loadReviewTags() {
        reviewModel.fetchTags(gameId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<List<ReviewTag>>() {
            @Override
            public void onNext(List<ReviewTag> list) {
                OrderReviewActivity.this.renderTags(list);
            }
        });
    }

    private void renderTags(List<ReviewTag> list) {
        // Old tag views are removed first so a repeated load does not duplicate them.
        flowCommentTags.removeAllViews();
        for (ReviewTag tag : list) {
            // The flow layout is passed as parent only so the view gets its layout params; it is
            // not attached, because addView attaches it below.
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_comment_tag, flowCommentTags, false);
            textView.setText(tag.getName());
            textView.setTag(tag);
            textView.setOnClickListener(tagClickListener);
            flowCommentTags.addView(textView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_review);
        ButterKnife.bind(this);
        setNavigationTitle("\u8bc4\u4ef7\u8ba2\u5355");
        reviewModel = new OrderReport();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // Without an order id the page closes right away, before the model gets the id or any tags
        // load.
        if (TextUtils.isEmpty(orderId)) {
            showToast("\u8ba2\u5355\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u6253\u5f00\u9875\u9762");
            finish();
            return;
        }
        reviewModel.setOrderId(orderId);
        // A missing game id falls back to 0, which is then used to fetch tags.
        gameId = intent.getIntExtra("game_id", 0);
        enableRatingStars();
        loadReviewTags();
    }

    @OnClick({R.id.btn_submit})
    public void onSubmitClick(View view) {
        // The rating is truncated to an int, so a half-star rating of 0.5 becomes 0 and is
        // rejected as no rating.
        int rating = (int) ratingReviewStars.getRating();
        if (rating <= 0) {
            showToast("\u8bf7\u5148\u6253\u5206");
            return;
        }
        String comment = etComment.getText().toString();
        reviewModel.submitReport(rating, comment).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<Object>() {
            @Override
            public void onError(Throwable throwable) {
                // The message comes from the failure, and the page stays open so the user can
                // submit again.
                showToast(getErrorMessage(throwable));
            }

            @Override
            public void onNext(Object result) {
                showToast("\u8bc4\u4ef7\u6210\u529f");
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                // The order id is returned so the caller knows which order was reviewed.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
