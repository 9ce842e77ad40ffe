/*
 * Keeps one instance of each page fragment in a fixed array and switches pages with fragment
 * transactions, so only the chosen page is shown and the hidden ones keep their state. The start
 * page and game data come from Intent extras set by the two static starters. Later page changes
 * and data arrive as MessageItem events over EventBus while the activity is started. One
 * AudioRecorderUtil, AudioUploadUtil and ApplyViewModel are created in onCreate and shared by the
 * set-info, record and upload-cover fragments, so they must exist before initFragments runs. The
 * back key moves backwards through the pages rather than leaving.
 */
package com.teltaria.xplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.teltaria.xplay.R;
import com.teltaria.xplay.fragment.apply.XPlayApplyRecordFragment;
import com.teltaria.xplay.fragment.apply.XPlayApplyResultFragment;
import com.teltaria.xplay.fragment.apply.XPlayApplySelectGameFragment;
import com.teltaria.xplay.fragment.apply.XPlayApplySetInfoFragment;
import com.teltaria.xplay.fragment.apply.XPlayUploadCoverFragment;
import com.teltaria.xplay.util.AudioRecorderUtil;

import app.message.model.MessageItem;
import app.viewmodel.ApplyViewModel;
import com.teltaria.xplay.util.AudioUploadUtil;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs the apply flow as five fragment pages indexed by the PAGE_* values. showPage and MessageItem
 * switch between them.
 */
public class XPlayApplyActivity extends XPlayBaseActivity {
    /**
     * Page indices, which also serve as positions in fragments and fragmentTags and as the
     * category value that MessageItem events carry.
     */
    public static final int PAGE_SELECT_GAME = 0;
    public static final int PAGE_SET_INFO = 1;
    public static final int PAGE_RECORD = 2;
    public static final int PAGE_UPLOAD_COVER = 3;
    public static final int PAGE_RESULT = 4;

    private static final int PAGE_COUNT = 5;

    private static String[] fragmentTags = new String[PAGE_COUNT];
    private FragmentManager fragmentManager;
    private Fragment[] fragments = new Fragment[PAGE_COUNT];
    /**
     * -1 means no page yet; onCreate may set it from the pageeId extra, and initFragments falls
     * back to the select-game page when the value is out of range.
     */
    private int currentPage = -1;

    /**
     * True when the activity was started by a static starter; back from the set-info or result
     * page then finishes the activity instead of returning to game selection.
     */
    private boolean fromUserCenter = false;
    private int status;
    private String errorMessage;
    private String title;
    private int gameId;
    private String gameImageUrl;

    private AudioRecorderUtil audioRecorder;
    private AudioUploadUtil voiceUploader;
    private ApplyViewModel applyDataManager;

    /// 从【个人中心】页 开启“报名结果”页
    public static void startResultPage(Activity activity, int status, int gameId, String errorMessage, String title) {
        Intent intent = new Intent();
        intent.putExtra("pageeId", PAGE_RESULT);
        intent.putExtra("gameId", gameId);
        intent.putExtra("status", status);
        intent.putExtra("error", errorMessage);
        intent.putExtra("title", title);
        intent.putExtra("fromUserCenter", true);
        intent.setClass(activity, XPlayApplyActivity.class);
        activity.startActivity(intent);
    }

    /// 从【个人中心】页 开启“设置信息”页
    public static void startSetInfoPage(Activity activity, String title, int gameId) {
        // Starts on the set-info page with only the title and game id, so status and the error
        // message keep their defaults.
        Intent intent = new Intent();
        intent.putExtra("pageeId", PAGE_SET_INFO);
        intent.putExtra("gameId", gameId);
        intent.putExtra("title", title);
        intent.putExtra("fromUserCenter", true);
        intent.setClass(activity, XPlayApplyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Creates all five fragments, gives the shared recorder, uploader and view model to the pages
     * that use them, and then shows the starting page.
     */
    private void initFragments() {

        for (int index = 0; index < fragments.length; ++index) {
            switch (index) {
                case PAGE_SELECT_GAME:
                    fragments[index] = new XPlayApplySelectGameFragment();
                    break;
                case PAGE_SET_INFO:
                    XPlayApplySetInfoFragment setInfoFragment = new XPlayApplySetInfoFragment();
                    setInfoFragment.bindDependencies(audioRecorder, voiceUploader);
                    setInfoFragment.setApplyViewModel(applyDataManager);
                    fragments[index] = setInfoFragment;
                    break;
                case PAGE_RECORD:
                    XPlayApplyRecordFragment applyRecordFragment = new XPlayApplyRecordFragment();
                    applyRecordFragment.bindRecorderAndUploader(audioRecorder, voiceUploader);
                    applyRecordFragment.setApplyViewModel(applyDataManager);
                    fragments[index] = applyRecordFragment;
                    break;
                case PAGE_UPLOAD_COVER:
                    XPlayUploadCoverFragment uploadCoverFragment = new XPlayUploadCoverFragment();
                    uploadCoverFragment.setApplyViewModel(applyDataManager);
                    fragments[index] = uploadCoverFragment;
                    break;
                case PAGE_RESULT:
                    fragments[index] = new XPlayApplyResultFragment();
                    break;
                default:
                    break;
            }

            // The tag is the fragment's simple class name, which differs for each page.
            fragmentTags[index] = fragments[index].getClass().getSimpleName();
            if (fragments[index].isAdded()) {
                fragmentManager.beginTransaction().hide(fragments[index]).commit();
            }
            // Any fragment the manager already holds under this tag, such as one restored from
            // saved state, is removed with commitNow so it is gone before showPage adds the new
            // instance under the same tag.
            Fragment restored = fragmentManager.findFragmentByTag(fragmentTags[index]);
            if (restored != null) {
                fragmentManager.beginTransaction().remove(restored).commitNow();
            }
        }

        /// 从第几页进
        if (currentPage < PAGE_SELECT_GAME || currentPage > PAGE_RESULT) {
            currentPage = PAGE_SELECT_GAME;
        }
        showPage(currentPage);
    }

    public void showPage(int page) {
        // Out-of-range page numbers, for example from an event, are ignored and leave currentPage
        // unchanged.
        if (page < PAGE_SELECT_GAME || page >= fragments.length) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every other page is hidden in the same transaction as the show, so the changes are
        // applied together.
        for (int index = 0; index < PAGE_COUNT; ++index) {
            if (index != page) {
                transaction.hide(fragments[index]);
            }
        }

        // A page is added to the container only the first time it is shown; after that it is only
        // hidden and shown.
        if (!fragments[page].isAdded()) {
            transaction.add(R.id.xplay_apply_fragment_container, fragments[page], fragmentTags[page]);
        }

        // State is pushed on every show, so values set by MessageItem reach the fragment before it
        // becomes visible.
        if (page == PAGE_SET_INFO) {
            ((XPlayApplySetInfoFragment) fragments[page]).setGameInfo(status, title, gameId, fromUserCenter);
        } else if (page == PAGE_RECORD) {
            ((XPlayApplyRecordFragment) fragments[page]).setGameInfo(gameImageUrl, gameId);
        } else if (page == PAGE_RESULT) {
            ((XPlayApplyResultFragment) fragments[page]).setData(status, errorMessage, title, fromUserCenter);
        }

        transaction.show(fragments[page]);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit runs asynchronously, but currentPage is updated right away, so back presses and
        // activity results already go to the new page.
        transaction.commit();

        currentPage = page;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go only to the current page's fragment.
        fragments[currentPage].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // For example, back from record or upload-cover goes to set-info. Back from set-info or
        // result goes to game selection unless fromUserCenter is set, in which case it finishes,
        // as it does on game selection.
        switch (currentPage) {
            case PAGE_SELECT_GAME:
                finish();
                break;
            case PAGE_SET_INFO:
                if (fromUserCenter) {
                    finish();
                } else {
                    currentPage = PAGE_SELECT_GAME;
                    showPage(currentPage);
                }
                break;
            case PAGE_RECORD:
                currentPage = PAGE_SET_INFO;
                showPage(currentPage);
                break;
            case PAGE_UPLOAD_COVER:
                currentPage = PAGE_SET_INFO;
                showPage(currentPage);
                break;
            case PAGE_RESULT:
                if (fromUserCenter) {
                    finish();
                } else {
                    currentPage = PAGE_SELECT_GAME;
                    showPage(currentPage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_apply);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        // The shared helpers are created before initFragments, which hands them to the fragments.
        audioRecorder = new AudioRecorderUtil(this);
        voiceUploader = new AudioUploadUtil();
        applyDataManager = new ApplyViewModel();

        //① 从【个人中心】页 进入时
        Intent intent = getIntent();
        // Each extra is read only if present, so a plain launch keeps currentPage at -1 and
        // initFragments picks the select-game page.
        if (intent.hasExtra("pageeId")) {
            currentPage = intent.getIntExtra("pageeId", 0);
        }
        if (intent.hasExtra("gameId")) {
            gameId = intent.getIntExtra("gameId", 0);
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("status")) {
            status = intent.getIntExtra("status", 0);
        }
        if (intent.hasExtra("error")) {
            errorMessage = intent.getStringExtra("error");
        }
        if (intent.hasExtra("fromUserCenter")) {
            fromUserCenter = intent.getBooleanExtra("fromUserCenter", false);
        }

        initFragments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any recording still running is cancelled when the activity is destroyed.
        audioRecorder.cancelRecording();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageItem event) {
        // category picks the page and kind selects which fields to copy: kind 1 sets game id,
        // title, image url and status, kind 2 also sets the error message, and any other kind only
        // switches the page. The fields are set before showPage so it can pass them to the
        // fragment.
        int page = event.category;

        int pageFrom = event.kind;
        if (pageFrom == 1) {
            gameId = event.amount;
            title = event.title;
            gameImageUrl = event.content;
            status = event.quantity;
        } else if (pageFrom == 2) {
            status = event.quantity;
            errorMessage = event.label;
            gameId = event.amount;
            title = event.title;
            gameImageUrl = event.content;
        }

        showPage(page);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity is registered only between onStart and onStop, so this non-sticky
        // subscriber receives no events posted while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
