/*
 * Screen where a user reviews a recorded short video, gives it a title, publishes it and shares it
 * to social platforms. start2 launches it with extras that readArguments loads in onCreate; the
 * orientation is chosen before the layout is inflated. submitPublish fills in a default title,
 * checks the length, swaps the publish button for a spinner and sends an HTTP request, whose
 * handler only deals with failure. Success arrives through the ChatClient "onceshareend" callback,
 * which sets published. Until then every exit request asks for confirmation.
 */
package com.teltaria.zhanqiAndroid.ShortVideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Adapter.ShareItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import live.chat.ChatClient;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ShareHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShortVideoPublishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used by start2. The caller gets RESULT_OK whenever this screen closes through
     * onExitRequested or the cancel dialog.
     */
    public static final int REQUEST_PUBLISH = 1001;
    private static final String KEY_SCREEN_LANDSCAPE = "IS_SCREEN_LANDSCAPE";
    private static final String KEY_VIDEO_LANDSCAPE = "IS_VIDEO_LANDSCAPE";
    private static final String KEY_VIDEO_URL = "VIDEO_URL";
    private static final String KEY_FIRST_FRAME_B = "VIDEO_FIRST_FRAME_PIC_B";
    private static final String KEY_FIRST_FRAME_S = "VIDEO_FIRST_FRAME_PIC_S";
    private static final String KEY_SHARE_ID = "VIDEO_SHARE_ID";
    private static final String KEY_VIDEO_ID = "VIDEO_ID";
    public ShortVideoController controller;
    /**
     * Set only by onPublishSuccess. While false, leaving shows a confirmation dialog. Once true,
     * the publish button reads the finish string and pressing it closes the screen.
     */
    public boolean published = false;
    public ShareHelper shareHelper;
    private int shareId;
    private FrescoImage firstFrameImage;
    private ImageView loadingImage;
    private PLVideoView videoView;
    private ImageButton playButton;
    private boolean screenLandscape;
    private boolean videoLandscape;
    private EditText titleEdit;
    private String videoUrl = "";
    private String firstFramePicB = "";
    private String firstFramePicS = "";
    private NotSlideGridView shareGrid;
    private ShareItemAdapter shareAdapter;
    private int videoId;
    private TextView publishText;
    private ViewGroup contentLayout;
    private View editTitleLayout;
    private EditText publishTitleEdit;
    private ImageView publishStatusImage;

    /**
     * Puts every argument into extras under the keys that readArguments reads back, then starts
     * for a result so the calling activity receives REQUEST_PUBLISH.
     */
    public static void start2(Activity activity, int shareId, boolean screenLandscape,
                              boolean videoLandscape, String videoUrl,
                              String bigPicUrl, String smallPicUrl,
                              int videoId) {
        Intent intent = new Intent(activity, ShortVideoPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SCREEN_LANDSCAPE, screenLandscape);
        bundle.putBoolean(KEY_VIDEO_LANDSCAPE, videoLandscape);
        bundle.putString(KEY_VIDEO_URL, videoUrl);
        bundle.putString(KEY_FIRST_FRAME_B, bigPicUrl);
        bundle.putString(KEY_FIRST_FRAME_S, smallPicUrl);
        bundle.putInt(KEY_SHARE_ID, shareId);
        bundle.putInt(KEY_VIDEO_ID, videoId);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, REQUEST_PUBLISH);
    }

    /**
     * An empty title counts as valid because submitPublish fills in a default later. More than 30
     * chars shows a toast and returns false, so a 31-char title keeps the editor open.
     */
    private boolean isTitleValid() {
        int length = publishTitleEdit.getText().toString().length();
        if (length == 0)
            return true;

        if (length > 30) {
            Toast.makeText(this, R.string.toast_publish_title_30, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Checks each UTF-16 char on its own. A character outside the BMP is stored as a surrogate
     * pair whose halves lie in 0xD800-0xDFFF, which isValidXmlChar rejects. For example, U+1F600
     * becomes 0xD83D 0xDE00, and 0xD83D falls between 0xD7FF and 0xE000, so the result is true. An
     * empty string gives false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidXmlChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts the null char, tab, LF, CR, 0x20-0xD7FF and 0xE000-0xFFFD. Surrogates, other control
     * chars, 0xFFFE and 0xFFFF fail.
     */
    private static boolean isValidXmlChar(char codePoint) {
        return (codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so that the share listener set in onCreate is called
        // after returning from the platform's app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the title editor overlay. super runs only when
        // onExitRequested returned true, meaning the video was already published.
        if (editTitleLayout.isShown()) {
            hideTitleEditor();
            return;
        }

        if (onExitRequested())
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                hideTitleEditor();
                break;
            // Copies the editor text into titleEdit, with the cursor at the end, only when it is
            // valid. An invalid title leaves the editor open with a toast.
            case R.id.bt_sure:
                if (isTitleValid()) {
                    hideTitleEditor();
                    final String title = publishTitleEdit.getText().toString();
                    titleEdit.setText(title);
                    titleEdit.setSelection(title.length());
                }
                break;
            case R.id.tv_cancel:
                onExitRequested();
                break;
            // One button does two jobs. It publishes until onPublishSuccess relabels it with
            // base_finish; after that the case-insensitive match sends it down the exit path.
            case R.id.tv_publish:
                final String publishText = this.publishText.getText().toString();
                if (publishText.equalsIgnoreCase(getString(R.string.base_finish))) {
                    onExitRequested();
                    return;
                }

                // false means the request is not from a share, so bShare=0 is sent.
                submitPublish(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // With no extras there is nothing to show, so the screen finishes and returns before any
        // view is touched.
        if (getIntent().getExtras() == null) {
            AppLog.errorFormat("ShortVideo", "savedInstanceState == null");
            finish();
            return;
        }

        readArguments(getIntent().getExtras());

        // The orientation is requested before setContentView, so the layout is inflated for that
        // orientation.
        if (screenLandscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.publish_share_layout);

        shareHelper = new ShareHelper(getString(R.string.short_video_share_title_text),
                getString(R.string.short_video_share_content_text));
        // The controller must exist before initView, which reads and clears the guide flag through
        // it.
        controller = new ShortVideoController(this);
        shareHelper.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Each completed share sends a publish request with bShare=1. Start, error and
                // cancel do nothing.
                submitPublish(true);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        // initView must run first because it looks up videoView, which initVideoPlayer configures.
        initView();
        initVideoPlayer();

        // The publish result comes through the chat connection, not the HTTP response. Only the
        // "onceshareend" command is handled; its 12 chars match the length check. Code 0 means
        // success; any other code, or a missing one (-1), shows the server message.
        ChatClient.getInstance().setVideoPublishCallback(new ChatClient.VideoPublishListener() {
            @Override
            public void onVideoPublish(JSONObject result) {
                String command = result.optString("cmdid");
                if (command.length() == 12 && command.equalsIgnoreCase("onceshareend")) {
                    int code = result.optInt("code", -1);
                    if (code == 0) {
                        notifyPublishSuccess(ShortVideoPublishActivity.this);
                    } else {
                        String statusMessae = result.optString("message");
                        // Both notify paths post to publishStatusImage, so the UI changes run on
                        // the main thread whatever thread this callback arrives on.
                        notifyPublishError(ShortVideoPublishActivity.this, statusMessae);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that chat messages arriving after destroy no longer reach this activity.
        ChatClient.getInstance().setVideoPublishCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.debugFormat("ShortVideoPublish", "onResume");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop stopped playback, so the path is set again and the cover and play button come
        // back, the same state as before the first play.
        videoView.setVideoPath(videoUrl);
        firstFrameImage.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppLog.debugFormat("ShortVideoPublish", "onWindowFocusChanged " + hasFocus);

    }

    /**
     * Returns false and shows the confirmation dialog when nothing is published yet. Otherwise it
     * sets RESULT_OK, finishes and returns true.
     */
    private boolean onExitRequested() {
        if (!published) {
            showCancelDialog();
            return false;
        }

        setResult(Activity.RESULT_OK);
        finish();

        return true;
    }

    private void hideTitleEditor() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the editor's window token while the editor is still
        // visible, then the main content is shown again.
        imm.hideSoftInputFromWindow(editTitleLayout.getWindowToken(), 0);

        editTitleLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the intent extras. Missing values default to false, an empty string, or -1 for the
     * ids.
     */
    private void readArguments(Bundle savedInstanceState) {
        screenLandscape = savedInstanceState.getBoolean(KEY_SCREEN_LANDSCAPE, false);
        videoLandscape = savedInstanceState.getBoolean(KEY_VIDEO_LANDSCAPE, false);
        videoUrl = savedInstanceState.getString(KEY_VIDEO_URL, "");
        firstFramePicB = savedInstanceState.getString(KEY_FIRST_FRAME_B, "");
        firstFramePicS = savedInstanceState.getString(KEY_FIRST_FRAME_S, "");
        shareId = savedInstanceState.getInt(KEY_SHARE_ID, -1);
        videoId = savedInstanceState.getInt(KEY_VIDEO_ID, -1);
    }

    private void initVideoPlayer() {
        firstFrameImage = (FrescoImage) findViewById(R.id.first_frame);
        loadingImage = (ImageView) findViewById(R.id.iv_video_loading);
        // The big first-frame picture acts as a cover until onInfo reports that rendering has
        // started.
        firstFrameImage.setImageURI(firstFramePicB);

        playButton = (ImageButton) findViewById(R.id.ib_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button hides itself and the loading animation runs until rendering
                // starts, when the onInfo listener hides it together with the cover.
                view.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setBackgroundResource(R.anim.zq_meipai_loading_anim);
                ((AnimationDrawable)loadingImage.getBackground()).start();
                videoView.start();
                videoView.requestFocus();
            }
        });

        videoView.setFocusable(false);
        videoView.setFocusableInTouchMode(false);
        videoView.clearFocus();

        videoView.setBufferingEnabled(true);
        videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_FIT_PARENT);
        videoView.setDrawingCacheEnabled(false);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // 3: video rendering started, so hide the cover and the loading indicator
                if (what == 3) {
                    firstFrameImage.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.GONE);
                }
            }
        });

        // The path is only set here; playback begins when the play button is pressed.
        videoView.setVideoPath(videoUrl);
        videoView.requestFocus();
    }

    /**
     * Posted to the view's thread because it is reached from the chat callback. It hides the
     * spinner, brings back the publish button and shows the text.
     */
    private void showError(final String text) {
        publishStatusImage.post(new Runnable() {
            @Override
            public void run() {
                publishStatusImage.setVisibility(View.GONE);
                publishText.setVisibility(View.VISIBLE);
                Toast.makeText(ShortVideoPublishActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The guide label shows only while the stored flag is true. The flag is cleared at once,
        // so the label appears for 3 seconds on the first visit only.
        if (controller.isGuide()) {
            final TextView guideView = (TextView) findViewById(R.id.tv_guide_program);
            guideView.setVisibility(View.VISIBLE);
            guideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideView.setVisibility(View.GONE);
                }
            }, 3 * 1000);
            controller.setGuide(false);
        }
        titleEdit = (EditText) findViewById(R.id.set_title);
        publishStatusImage = (ImageView) findViewById(R.id.iv_publish_statue);
        videoView = (PLVideoView) findViewById(R.id.zq_videoview_player_yf);
        FrameLayout layout = (FrameLayout) findViewById(R.id.fl_play_video);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // Portrait video on a landscape screen gets a 90x160 dp box, and portrait video on a
        // portrait screen gets 180x320 dp; both are 9:16. Landscape video keeps the layout's own
        // size.
        if (!videoLandscape && screenLandscape) {
            params.width = ZhanqiApplication.dip2px(90);
            params.height = ZhanqiApplication.dip2px(160);
            layout.setLayoutParams(params);
        }

        if (!videoLandscape && !screenLandscape) {
            params.width = ZhanqiApplication.dip2px(180);
            params.height = ZhanqiApplication.dip2px(320);
            layout.setLayoutParams(params);
        }
        shareGrid = (NotSlideGridView) findViewById(R.id.gv_share);
        publishText = (TextView) findViewById(R.id.tv_publish);
        editTitleLayout = findViewById(R.id.edit_title_layout);

        shareAdapter = new ShareItemAdapter(this);
        shareAdapter.setTextColor2(R.color.lv_E_content_color_auxiliary);
        shareAdapter.setItemSize(40, 40);
        shareGrid.setAdapter(shareAdapter);

        publishTitleEdit = (EditText) findViewById(R.id.et_publish_title);
        contentLayout = (ViewGroup) findViewById(R.id.rl_publish);
        findViewById(R.id.bt_sure).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        // Rejects pasted or multi-char input that contains emoji by putting back the text from
        // before the change.
        publishTitleEdit.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private boolean ignoreChange;
            public String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers the text and cursor before each user edit so that an emoji insertion
                // can be undone.
                if (!ignoreChange) {
                    selectionStart = publishTitleEdit.getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreChange) {
                    // The parameters are start, before and count. Only an insertion of at least
                    // two characters is checked, such as a pasted string or a surrogate pair, also
                    // when it replaces a selection. The slice taken is the inserted text.
                    if (count >= 2) {
                        final String addText = s.subSequence(start, start + count).toString();
                        if (containsEmoji(addText)) {
                            // Set before setText so the nested change events caused by the revert
                            // skip the check. The nested onTextChanged clears it again at the
                            // bottom.
                            ignoreChange = true;
                            final String toastText = "不支持输入Emoji表情符号";
                            Toast.makeText(ShortVideoPublishActivity.this, toastText, Toast.LENGTH_SHORT).show();
                            publishTitleEdit.setText(lastText);
                            final Editable editable = publishTitleEdit.getText();
                            if (editable != null) {
                                // After the revert, the cursor goes to the end of the restored
                                // text.
                                Selection.setSelection(editable, editable.length());
                            }
                        }
                    }

                    // Returning here means ignoreChange is reset only by calls made during a
                    // revert.
                    return;
                }

                ignoreChange = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Positions 0-4 share to Weibo (SINA), QQ, Qzone, WeChat Moments and WeChat. Each share
        // uses the small cover picture and the video page URL built from videoId; any other
        // position is ignored.
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                AppLog.debugFormat("ShortVideo", "share click" + position);
                switch (position) {
                    case 0:
                        shareHelper.shareWeb(SHARE_MEDIA.SINA,
                                ShortVideoPublishActivity.this, getFirstFramePicS(ShortVideoPublishActivity.this),
                                ApiUrls.videoPageUrl(getVideoId(ShortVideoPublishActivity.this)));
                        break;
                    case 1:
                        shareHelper.shareWeb(SHARE_MEDIA.QQ,
                                ShortVideoPublishActivity.this, getFirstFramePicS(ShortVideoPublishActivity.this),
                                ApiUrls.videoPageUrl(getVideoId(ShortVideoPublishActivity.this)));
                        break;
                    case 2:
                        shareHelper.shareWeb(SHARE_MEDIA.QZONE,
                                ShortVideoPublishActivity.this, getFirstFramePicS(ShortVideoPublishActivity.this),
                                ApiUrls.videoPageUrl(getVideoId(ShortVideoPublishActivity.this)));
                        break;
                    case 3:
                        shareHelper.shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE,
                                ShortVideoPublishActivity.this, getFirstFramePicS(ShortVideoPublishActivity.this),
                                ApiUrls.videoPageUrl(getVideoId(ShortVideoPublishActivity.this)));
                        break;
                    case 4:
                        shareHelper.shareWeb(SHARE_MEDIA.WEIXIN,
                                ShortVideoPublishActivity.this, getFirstFramePicS(ShortVideoPublishActivity.this),
                                ApiUrls.videoPageUrl(getVideoId(ShortVideoPublishActivity.this)));
                        break;
                    default:
                        break;

                }
            }
        });

        publishText.setOnClickListener(this);
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch opens the full-screen editor and copies the current title into it, with
                // the cursor at the end.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openTitleEditor(ShortVideoPublishActivity.this);
                    getPublishTitleEdit(ShortVideoPublishActivity.this).setText(getTitleEdit(ShortVideoPublishActivity.this).getText().toString());
                    getPublishTitleEdit(ShortVideoPublishActivity.this).setSelection(getTitleEdit(ShortVideoPublishActivity.this).getText().toString().length());
                }
                // Returning true for every event consumes it, so titleEdit's own touch handling
                // never runs and the typing happens in the overlay editor.
                return true;
            }
        });
    }

    /**
     * shareId is always sent. title, gameId, roomId, uid and bShare (1 or 0) are added only when a
     * LiveRoomInfo instance exists. Only failures are handled here; success waits for the chat
     * callback.
     */
    private void sendPublishRequest(boolean bShare) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shareId", String.valueOf(shareId));

        LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
        if (roomInfo != null) {
            params.put("title", titleEdit.getText().toString());
            params.put("gameId", roomInfo.gameID);
            params.put("roomId", roomInfo.roomID);
            params.put("uid", String.valueOf(roomInfo.uID));
            params.put("bShare", String.valueOf(bShare ? 1 : 0));
        }

        HttpClient.fetchWithParams(ApiUrls.onceShareEndPageUrl(), params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject response) {
                super.onResponse(response);
                // A missing code reads as -1, so it is treated as a failure that restores the
                // publish button with a toast.
                int statue = response.optInt("code", -1);
                if (statue != 0) {
                    publishStatusImage.setVisibility(View.GONE);
                    publishText.setVisibility(View.VISIBLE);
                    Toast.makeText(ShortVideoPublishActivity.this, R.string.video_publish_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errorCode, String text) {
                super.onFail(errorCode, text);
                // On transport failure the publish button comes back without a toast.
                publishStatusImage.setVisibility(View.GONE);
                publishText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onPublishSuccess() {
        // published is set at once on the calling thread, while the view changes are posted to the
        // main thread.
        published = true;
        publishStatusImage.post(new Runnable() {
            @Override
            public void run() {
                publishStatusImage.setVisibility(View.GONE);
                publishText.setVisibility(View.VISIBLE);
                publishText.setText(R.string.base_finish);
                Toast.makeText(ShortVideoPublishActivity.this, R.string.toast_publish_success, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Confirming discards the video and still finishes with RESULT_OK. Cancelling only closes the
     * dialog.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.cancel_program)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    private void showTitleEditor() {
        // Focus goes to the editor before the keyboard is requested, so showSoftInput has a
        // focused target.
        publishTitleEdit.requestFocus();
        editTitleLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(publishTitleEdit, InputMethodManager.SHOW_FORCED);
    }

    private void submitPublish(boolean isFromShare) {
        final String defautTitle = titleEdit.getText().toString();
        // An empty title becomes nickname + "录播-" + channel title, but only when room info exists.
        // For example, nickname "A" and channel "B" give "A录播-B".
        if (defautTitle.length() == 0 && LiveRoomInfo.getInstance() != null) {
            final AppPrefs prefs = AppPrefs.getInstance();
            final String nickname = prefs.getUserNickname();
            final String title = nickname + "录播-" + LiveRoomInfo.getInstance().channelTitle;
            titleEdit.setText(title);
        }

        // The length check also covers the default title, so a long nickname and channel together
        // can block publishing with this toast.
        if (titleEdit.getText().length() > 30) {
            Toast.makeText(this, R.string.toast_publish_title_30, Toast.LENGTH_SHORT).show();
            return;
        }

        // The publish button is swapped for an animated spinner until a failure handler or
        // onPublishSuccess restores it.
        publishText.setVisibility(View.GONE);
        publishStatusImage.setVisibility(View.VISIBLE);
        publishStatusImage.setBackgroundResource(R.drawable.circle_animation);
        ((AnimationDrawable)publishStatusImage.getBackground()).start();

        sendPublishRequest(isFromShare);
    }

    /**
     * Static forwarders to private members and methods. The anonymous listeners above call several
     * of them with this activity.
     */
    public static void doSubmitPublish(ShortVideoPublishActivity activity, boolean b) {
        activity.submitPublish(b);
    }

    public static void notifyPublishSuccess(ShortVideoPublishActivity activity) {
        activity.onPublishSuccess();
    }

    public static ImageView getLoadingImage(ShortVideoPublishActivity activity) {
        return activity.loadingImage;
    }

    public static PLVideoView getVideoView(ShortVideoPublishActivity activity) {
        return activity.videoView;
    }

    public static FrescoImage getFirstFrameImage(ShortVideoPublishActivity activity) {
        return activity.firstFrameImage;
    }

    public static void notifyPublishError(ShortVideoPublishActivity activity, String text) {
        activity.showError(text);
    }

    public static EditText getPublishTitleEdit(ShortVideoPublishActivity activity) {
        return activity.publishTitleEdit;
    }

    public static String getFirstFramePicS(ShortVideoPublishActivity activity) {
        return activity.firstFramePicS;
    }

    public static int getVideoId(ShortVideoPublishActivity activity) {
        return activity.videoId;
    }

    public static void openTitleEditor(ShortVideoPublishActivity activity) {
        activity.showTitleEditor();
    }

    public static EditText getTitleEdit(ShortVideoPublishActivity activity) {
        return activity.titleEdit;
    }

    public static ImageView getPublishStatusImage(ShortVideoPublishActivity activity) {
        return activity.publishStatusImage;
    }

    public static TextView getPublishText(ShortVideoPublishActivity activity) {
        return activity.publishText;
    }
}
