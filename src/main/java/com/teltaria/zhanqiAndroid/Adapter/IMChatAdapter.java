package com.teltaria.zhanqiAndroid.Adapter;

import com.teltaria.framework.account.LoginStateUtil;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.generic.RoundingParams;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.AvatarUtils;
import app.chat.db.Conversation;
import app.chat.db.ImContact;
import app.chat.db.ImMessage;
import app.chat.db.MessageTexts;
import app.chat.db.TimeFormatUtil;
import app.recycler.ItemViewHolder;
import app.net.mapper.ApiSubscriber;
import app.core.EmotManager;
import app.linemenu.GifSpan;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class IMChatAdapter extends BaseRecyclerViewAdapter<ImMessage, IMChatAdapter.ChatMessageHolder> {
    private static final String TAG = "IMChatAdapter";

    /**
     * One minute in milliseconds. A consecutive message gets its own timestamp only when it comes
     * more than this long after the one before it.
     */
    private static final int DEFAULT_TIME_GAP = 1000 * 60;

    /**
     * Compared with each message's sender uid to pick the right-hand layout. It is 0 when no uid
     * is logged in.
     */
    private int myUserId;
    private Conversation conversation;


    public IMChatAdapter(Context context) {
        super(context);
        String uid = LoginStateUtil.getUid();
        myUserId = TextUtils.isEmpty(uid) ? 0 : Integer.parseInt(uid);
    }

    /**
     * One listener is shared by every failed-send icon. It knows which message to resend from the
     * view tag that bindMessage sets.
     */
    private View.OnClickListener resendListener = v -> resendMessage(v);

    private void resendMessage(View v) {
        ImMessage message = (ImMessage) v.getTag();
        // Needs bindConversation to have run first, because conversation is only assigned there.
        // Success is ignored and only errors surface, as a toast.
        conversation.getMessageList().resend(message).subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                Toast.makeText(contextForToast(IMChatAdapter.this), getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public ChatMessageHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ChatMessageHolder(inflateItemView(R.layout.item_chat_message, parent));
    }

    public void bindConversation(Conversation conversation) {
        this.conversation = conversation;
        // The adapter's data source becomes the conversation's own message list, so positions in
        // setData index straight into that list.
        setDataSource(this.conversation.getMessageList().getMessages());
    }

    @Override
    public void setData(ChatMessageHolder holder, int position, ImMessage data) {
        // 显示时间戳：和前一条消息的时间差大于一分钟
        long largeGap = DEFAULT_TIME_GAP;
        int previousIndex = position - 1;
        // Gaps are measured from the previous message, or from now if there is no previous
        // message. Example: previous at 10:00:00 and this one at 10:00:45 gives 45000 ms, which is
        // not above 60000, so the time is hidden. At 10:01:30 the gap is 90000 ms and the time is
        // shown.
        long timeGap = previousIndex >= 0 && getFromDataSource(previousIndex) != null
                ? data.getSendTimeMillis() - getFromDataSource(previousIndex).getSendTimeMillis()
                : System.currentTimeMillis() - data.getSendTimeMillis();
        // The first row always shows its time, whatever the gap.
        if (timeGap > largeGap || position == 0) {
            holder.bindTime(data.getSendTimeMillis());
        } else {
            holder.hideTime();
        }

        // 根据消息类型绘制显示
        if (data.isLocal()) {
            // Local messages skip the avatar and bubble layouts entirely and return before
            // bindMessage.
            holder.showLocalMessage(MessageTexts.getMessageText(data));
            return;
        }

        Log.d(TAG, "setData: " + data);
        holder.bindMessage(myUserId == data.getFromUid(), data);
    }


    /**
     * Holds one chat row. The left and right bubble trees start as ViewStubs and are inflated on
     * first use. Each side's stub field being non-null doubles as an "already inflated" flag, so
     * inflate is never called twice.
     */
    public class ChatMessageHolder extends ItemViewHolder {

        private TextView timeText;
        private TextView localMessageText;

        // 左侧布局
        private ViewStub leftStub;
        private ViewGroup leftLayout;
        private FrescoImage leftAvatar;
        private ImageView officialVIcon; // 官方认证
        private ViewGroup leftContent;
        private TextView leftText;
        private ViewStub leftLinkStub;
        private ViewGroup leftLinkLayout;
        private TextView leftLinkTitle;
        private FrescoImage leftLinkImage;
        private TextView leftLinkText;
        private View leftViewMore;


        // 右侧布局
        private ViewStub rightStub;
        private ViewGroup rightLayout;
        private FrescoImage rightAvatar;
        private ViewGroup rightContent;
        private TextView rightText;
        private ViewStub rightLinkStub;
        private ViewGroup rightLinkLayout;
        private TextView rightLinkTitle;
        private FrescoImage rightLinkImage;
        private TextView rightLinkText;
        private View rightViewMore;

        /**
         * Widest a bubble's content can be: screen width minus the avatar, both side paddings, and
         * the bubble margins and paddings. Example with a 1080 px screen, 120 px avatar, 30 px
         * side padding and 20 px for each bubble dimension: 1080−120−60−20−20−20 = 840.
         */
        private int contentWidth;
        /**
         * Preferred link-card width, clamped to contentWidth in bindLink when larger.
         */
        public int linkMaxWidth;

        private ImageView sendFailedIcon; // 发送不成功
        private ProgressBar sendingProgress; // 发送中

        public ChatMessageHolder(View itemView) {
            super(itemView);
            timeText = (TextView) findChildView(itemView, R.id.tv_msg_time);
            localMessageText = (TextView) findChildView(itemView, R.id.tv_local_message);
            // A single animator is reused for every message this holder shows; bindText swaps its
            // spans and target view.
            spanAnimator = new SpanAnimationThread();
            Resources resources = contextOf(IMChatAdapter.this).getResources();
            contentWidth = resources.getDisplayMetrics().widthPixels
                    - resources.getDimensionPixelOffset(R.dimen.chat_avatar_size)
                    - resources.getDimensionPixelOffset(R.dimen.chat_msg_padding_both) * 2
                    - resources.getDimensionPixelOffset(R.dimen.bubble_avatar_margin)
                    - resources.getDimensionPixelOffset(R.dimen.bubble_inside_padding)
                    - resources.getDimensionPixelOffset(R.dimen.bubble_outside_padding);
            linkMaxWidth = resources.getDimensionPixelOffset(R.dimen.link_max_width);
        }

        /**
         * 隐藏内容区域中的所有子布局
         * @param isMySend 是否是自己发出的消息
         */
        private void hideContentViews(boolean isMySend) {
            // Returns quietly if that side has not been inflated yet. Otherwise every content
            // child is hidden, so the type-specific bind only reveals what it needs.
            ViewGroup targetLayout = isMySend ? rightContent : leftContent;
            if (targetLayout == null) {
                return;
            }
            for (int i = 0; i < targetLayout.getChildCount(); i++) {
                targetLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }

        /**
         * 显示左侧或右侧布局
         * @param isMySend 是否是自己发出的消息
         */
        private void showSideLayout(boolean isMySend) {
            // 隐藏本地消息布局
            localMessageText.setVisibility(View.GONE);
            // 根据发送方显示对应布局
            if (isMySend) {
                // Inflating the stub puts the right layout into itemView. That is why the avatar
                // and text are then looked up from itemView rather than from the inflated layout.
                if (rightStub == null) {
                    rightStub = (ViewStub) findChildView(itemView, R.id.stub_layout_right);
                    rightLayout = (ViewGroup) findChildView(rightStub.inflate(), R.id.content_layout_right);
                    rightAvatar = (FrescoImage) findChildView(itemView, R.id.sdv_avatar_right);
                    rightText = (TextView) findChildView(itemView, R.id.tv_content_text_right);
                    rightContent = (ViewGroup) findChildView(rightLayout, R.id.content_right);

                    sendingProgress = (ProgressBar) findChildView(rightLayout, R.id.pb_sending);
                    sendFailedIcon = (ImageView) findChildView(rightLayout, R.id.iv_send_failed);
                }
                // Recycled holders may have shown the other side before, so the opposite layout is
                // hidden explicitly.
                if (leftLayout != null) {
                    leftLayout.setVisibility(View.GONE);
                }
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                if (leftStub == null) {
                    leftStub = (ViewStub) findChildView(itemView, R.id.stub_layout_left);
                    leftLayout = (ViewGroup) findChildView(leftStub.inflate(), R.id.content_layout_left);
                    leftAvatar = (FrescoImage) findChildView(itemView, R.id.sdv_avatar_left);
                    officialVIcon = (ImageView) findChildView(itemView, R.id.iv_official_v);
                    leftText = (TextView) findChildView(itemView, R.id.tv_content_text_left);
                    leftContent = (ViewGroup) findChildView(leftLayout, R.id.content_left);
                }
                if (rightLayout != null) {
                    rightLayout.setVisibility(View.GONE);
                }
                leftLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 绘制头像
         * @param isMySend 是否是自己发出的消息
         * @param contact 发送方信息
         */
        private void bindAvatar(boolean isMySend, ImContact contact) {
            // Relies on showSideLayout having inflated this side first; otherwise avatarView would
            // be null.
            FrescoImage avatarView = isMySend ? rightAvatar : leftAvatar;
            if (contact == null) {
                return;
            }
            if (!isMySend) {
                // The official-verification icon exists only on the left side, so it is toggled
                // only for received messages.
                officialVIcon.setVisibility(contact.isAudience() ? View.VISIBLE : View.GONE);
            }
            // Anchor-identity contacts get a fixed icon with 5 px rounded corners. Everyone else
            // gets their medium avatar URL cropped to a circle.
            if (contact.isAnchorIdentity()) {
                avatarView.SetImageResource(R.drawable.ic_system_msg);
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0F);
                roundingParams.setRoundAsCircle(false);
                avatarView.getHierarchy().setRoundingParams(roundingParams);
            } else {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0F);
                roundingParams.setRoundAsCircle(true);
                avatarView.getHierarchy().setRoundingParams(roundingParams);
                avatarView.setImageURI(AvatarUtils.toMediumAvatar(contact.getAvatar()));
            }
        }

        public void bindImage(boolean isMySend, String imageURI) {

        }

        public void bindVoice(boolean isMySend, String voiceURI) {

        }

        /**
         * Pairs with bindTime: setData calls exactly one of them per bind, so a recycled row never
         * keeps a stale timestamp.
         */
        public void hideTime() {
            timeText.setVisibility(View.GONE);
        }

        /**
         * 绘制时间戳
         * @param timestamp ms
         */
        public void bindTime(long timestamp) {
            String friendlyTime = TimeFormatUtil.formatMessageTime(timestamp);
            timeText.setText(friendlyTime);
            timeText.setVisibility(View.VISIBLE);
        }

        /**
         * 绘制分享或广告等链接
         * @param isMySend 是我自己发的消息吗
         * @param linkMsg 消息内容
         */
        public void bindLink(boolean isMySend, JSONObject linkMsg) {
            // Each side's link stub is inflated once, the first time a link message lands on that
            // side. Later calls reuse the cached views.
            if (rightLinkStub == null && isMySend) {
                rightLinkStub = (ViewStub) findChildView(rightContent, R.id.stub_link_right);
                rightLinkLayout = (ViewGroup) findChildView(rightLinkStub.inflate(), R.id.link_layout);
                rightLinkTitle = (TextView) findChildView(rightLinkLayout, R.id.tv_title);
                rightLinkImage = (FrescoImage) findChildView(rightLinkLayout, R.id.sdv_image);
                rightLinkText = (TextView) findChildView(rightLinkLayout, R.id.tv_content_text);
                rightViewMore = findChildView(rightLinkLayout, R.id.view_more);
            } else if (leftLinkStub == null && !isMySend) {
                leftLinkStub = (ViewStub) findChildView(leftContent, R.id.stub_link_left);
                leftLinkLayout = (ViewGroup) findChildView(leftLinkStub.inflate(), R.id.link_layout);
                leftLinkTitle = (TextView) findChildView(leftLinkLayout, R.id.tv_title);
                leftLinkImage = (FrescoImage) findChildView(leftLinkLayout, R.id.sdv_image);
                leftLinkText = (TextView) findChildView(leftLinkLayout, R.id.tv_content_text);
                leftViewMore = findChildView(leftLinkLayout, R.id.view_more);
            }

            ViewGroup linkLayout = isMySend ? rightLinkLayout : leftLinkLayout;
            // Only ever narrows the card to contentWidth; nothing here widens it again.
            if (linkMaxWidth > contentWidth) {
                linkLayout.getLayoutParams().width = contentWidth;
            }
            TextView title = isMySend ? rightLinkTitle : leftLinkTitle;
            TextView text = isMySend ? rightLinkText : leftLinkText;
            FrescoImage image = isMySend ? rightLinkImage : leftLinkImage;
            View viewMore = isMySend ? rightViewMore : leftViewMore;

            linkLayout.setVisibility(View.VISIBLE);
            String textForTitle = linkMsg.optString("title", "");
            // Title and image are hidden when empty, but setText and setImageURI still run so old
            // content is overwritten.
            title.setVisibility(TextUtils.isEmpty(textForTitle) ? View.GONE : View.VISIBLE);
            title.setText(textForTitle);
            String imageURL = linkMsg.optString("imageUrl", "");
            image.setVisibility(TextUtils.isEmpty(imageURL) ? View.GONE : View.VISIBLE);
            image.setImageURI(imageURL);
            text.setText(linkMsg.optString("detail"));

            String linkAction = linkMsg.optString("actionUrl", "");
            // The literal text "null" counts as no action too, since a JSON null read through
            // optString comes back as that string.
            viewMore.setVisibility(TextUtils.isEmpty(linkAction) || linkAction.equals("null") ? View.GONE : View.VISIBLE);
        }

        /**
         * 绘制文本消息
         * @param isMySend 是我自己发的消息吗
         * @param text 消息内容
         */
        public void bindText(boolean isMySend, String text) {
            TextView target = isMySend ? rightText : leftText;
            target.setVisibility(View.VISIBLE);
            // Newlines are turned into <br /> first because Html.fromHtml collapses plain line
            // breaks.
            String msgWithBr = text.replace("\n", "<br />");
            Spanned spanned = Html.fromHtml(msgWithBr);

            SpannableStringBuilder spannableStringBuilder = EmotManager.getInstance().replaceEmotes(spanned, true, 2);
            target.setText(spannableStringBuilder);

            GifSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), GifSpan.class);
            // Animation starts only when the text has GIF spans. The thread is started once while
            // still NEW. After it has stopped, it is restarted by posting it to the view's queue,
            // not by calling start again.
            if (spans != null && spans.length != 0) {
                spanAnimator.spans = spans;
                spanAnimator.targetView = new WeakReference<>(target);
                if (!spanAnimator.running) {
                    if (spanAnimator.getState() == Thread.State.NEW) {
                        spanAnimator.start();
                    } else {
                        spanAnimator.running = true;
                        target.post(spanAnimator);
                    }
                }
            }
        }

        /**
         * 绘制消息布局
         * @param isMySend 是我自己发的消息
         * @param message 消息体
         */
        public void bindMessage(boolean isMySend, ImMessage message) {
            // Order matters: showSideLayout inflates the views that bindAvatar, the status icons
            // and hideContentViews then use.
            showSideLayout(isMySend);
            bindAvatar(isMySend, message.getContact());

            if (isMySend) {
                // 根据消息状态显示
                sendingProgress.setVisibility(message.getStatus() == 1 ? View.VISIBLE : View.GONE);
                // The spinner shows while status is 1 and the failure icon shows when
                // isSendFailed. The message is stored as the icon's tag for resendMessage.
                sendFailedIcon.setVisibility(message.isSendFailed() ? View.VISIBLE : View.GONE);
                sendFailedIcon.setOnClickListener(getResendListener(IMChatAdapter.this));
                sendFailedIcon.setTag(message);
            }

            hideContentViews(isMySend);
            // Type 1 is text, and types 3 and 4 carry a JSON link card in their content. Type 2
            // leaves the content area with every child hidden. Any other type shows a placeholder
            // text naming the type.
            switch (message.getType()) {
                case 1:
                    bindText(isMySend, MessageTexts.getMessageText(message));
                    break;
                case 2:
                    break;
                case 3:
                case 4:
                    try {
                        bindLink(isMySend, new JSONObject(message.getContent()));
                    } catch (JSONException e) {
                        // Content that is not valid JSON is replaced by an error text instead of
                        // an empty bubble.
                        bindText(isMySend, "数据错误");
                        e.printStackTrace();
                    }
                    break;
                default:
                    // 其他消息类型显示提示信息
                    bindText(isMySend, "未知消息类型(" + message.getType() + ")");
            }
        }

        /**
         * 通知信息、提示信息等无需头像布局的消息展示
         */
        public void showLocalMessage(String text) {
            // Either side may not have been inflated yet, so each is null-checked before hiding.
            if (rightLayout != null) {
                rightLayout.setVisibility(View.GONE);
            }
            if (leftLayout != null) {
                leftLayout.setVisibility(View.GONE);
            }
            localMessageText.setVisibility(View.VISIBLE);
            localMessageText.setText(text);
        }

        private SpanAnimationThread spanAnimator;
    }

    /**
     * Steps GIF emote frames every 200 ms. Only the first run executes on this thread. Each run
     * then reposts itself with postDelayed, so later frames run on the view's UI queue. The loop
     * ends, with running cleared, once the view is collected or no longer visible.
     */
    public class SpanAnimationThread extends Thread {

        public GifSpan[] spans;
        public WeakReference<View> targetView;
        /**
         * Checked by bindText to avoid posting a second loop while one is active.
         */
        public boolean running;

        @Override
        public void run() {
            super.run();
            View view = targetView.get();
            running = true;
            if (view == null) {
                running = false;
                return;
            }
            if (view.getVisibility() != View.VISIBLE) {
                running = false; // view 不可见时停止动画
                return;
            }
            for (GifSpan span: spans) {
                span.nextFrame();
            }
            // The frame is advanced first, then a redraw is posted so the TextView repaints with
            // the new frames.
            view.post(() -> view.invalidate());
            view.postDelayed(this, 200);
        }
    }

    /**
     * Static accessors that let the inner holder classes reach the adapter's context and shared
     * resend listener.
     */
    public static Context contextOf(IMChatAdapter adapter) {
        return adapter.getContext();
    }

    public static View.OnClickListener getResendListener(IMChatAdapter adapter) {
        return adapter.resendListener;
    }

    public static Context contextForToast(IMChatAdapter adapter) {
        return adapter.getContext();
    }

}
