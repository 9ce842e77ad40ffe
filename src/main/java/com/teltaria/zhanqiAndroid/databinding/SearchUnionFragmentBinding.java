/*
 * Binds the views of the search_union_fragment layout to typed, non-null fields so callers can
 * reach them without doing their own lookups. Callers get an instance in one of two ways: they
 * inflate the layout through inflate, which hands the new root to bind, or they pass an already
 * inflated root straight to bind. bind looks up thirty-three child views by ID in a fixed order.
 * It either builds the binding from them or throws on the first one it cannot find, so a returned
 * binding never holds a null view. Every field is final and is assigned once in the private
 * constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.AmazingListview;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the root RelativeLayout and one reference per looked-up child view. The class is final and
 * its constructor private, so the static inflate and bind methods are the only way to get an
 * instance.
 */
public final class SearchUnionFragmentBinding implements ViewBinding {
    /**
     * The same view object bind was given, cast to RelativeLayout, so the binding and whoever
     * inflated the layout share one root. getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each field name is the camel-cased layout ID, for example fi_game_cover becomes fiGameCover.
     * bind pairs every field with exactly that ID, so renaming an ID in the layout means renaming
     * the field, constructor parameter and lookup together.
     */
    @NonNull
    public final FrescoImage fiGameCover;

    @NonNull
    public final TextView fiGameTitle;

    @NonNull
    public final LoadingView searchUnionLoadingView;

    @NonNull
    public final TextView zqAnchorTips;

    /**
     * Typed as a plain RecyclerView, while the live, anchor and video grids use AmazingGridview.
     * The view under this ID in the layout must be assignable to RecyclerView, or the assignment
     * in bind fails.
     */
    @NonNull
    public final RecyclerView zqSearchUnionAlbumGridview;

    @NonNull
    public final ImageView zqSearchUnionAlbumMore;

    /**
     * Divide fields are typed as bare View, so bind accepts any view class under these IDs and
     * only their absence can fail.
     */
    @NonNull
    public final View zqSearchUnionAnchorDivide;

    @NonNull
    public final AmazingGridview zqSearchUnionAnchorGridview;

    @NonNull
    public final ImageView zqSearchUnionAnchorMore;

    @NonNull
    public final View zqSearchUnionGameDivide;

    @NonNull
    public final View zqSearchUnionInformationDivide;

    @NonNull
    public final RecyclerView zqSearchUnionInformationList;

    @NonNull
    public final ImageView zqSearchUnionInformationMore;

    @NonNull
    public final AmazingGridview zqSearchUnionLiveGridview;

    @NonNull
    public final ImageView zqSearchUnionLiveMore;

    /**
     * The no-result and result containers are stored independently of each other. Nothing in this
     * class sets their visibility or content; that is left to whoever holds the binding.
     */
    @NonNull
    public final LinearLayout zqSearchUnionNoresultLayout;

    @NonNull
    public final LinearLayout zqSearchUnionRecommendRoomLayout;

    /**
     * Typed LinearLayout, so the layout must declare a LinearLayout, or a subclass of it, under
     * this ID.
     */
    @NonNull
    public final LinearLayout zqSearchUnionRecommendRoomesChangeIv;

    @NonNull
    public final AmazingListview zqSearchUnionRecommendRoomesList;

    @NonNull
    public final LinearLayout zqSearchUnionRecommendVideoChangeIv;

    @NonNull
    public final LinearLayout zqSearchUnionRecommendVideoLayout;

    @NonNull
    public final AmazingListview zqSearchUnionRecommendVideoList;

    @NonNull
    public final LinearLayout zqSearchUnionResultAlbum;

    @NonNull
    public final LinearLayout zqSearchUnionResultAnchor;

    @NonNull
    public final LinearLayout zqSearchUnionResultGame;

    @NonNull
    public final LinearLayout zqSearchUnionResultInformation;

    /**
     * Stored alongside the per-section Result containers. bind gives it no special treatment, and
     * it is looked up like every other view.
     */
    @NonNull
    public final LinearLayout zqSearchUnionResultLayout;

    @NonNull
    public final LinearLayout zqSearchUnionResultRoom;

    @NonNull
    public final LinearLayout zqSearchUnionResultVideo;

    @NonNull
    public final View zqSearchUnionRoomDivide;

    @NonNull
    public final View zqSearchUnionVideoDivide;

    @NonNull
    public final AmazingGridview zqSearchUnionVideoGridview;

    @NonNull
    public final ImageView zqSearchUnionVideoMore;

    /**
     * Called only from bind, after every argument has passed its null check. It performs no checks
     * of its own. Several parameters share a type, for example five LinearLayouts in a row, so a
     * swapped argument would still compile; the call in bind must follow this parameter order
     * exactly.
     */
    private SearchUnionFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiGameCover,
            @NonNull TextView fiGameTitle, @NonNull LoadingView searchUnionLoadingView,
            @NonNull TextView zqAnchorTips, @NonNull RecyclerView zqSearchUnionAlbumGridview,
            @NonNull ImageView zqSearchUnionAlbumMore, @NonNull View zqSearchUnionAnchorDivide,
            @NonNull AmazingGridview zqSearchUnionAnchorGridview,
            @NonNull ImageView zqSearchUnionAnchorMore, @NonNull View zqSearchUnionGameDivide,
            @NonNull View zqSearchUnionInformationDivide,
            @NonNull RecyclerView zqSearchUnionInformationList,
            @NonNull ImageView zqSearchUnionInformationMore,
            @NonNull AmazingGridview zqSearchUnionLiveGridview, @NonNull ImageView zqSearchUnionLiveMore,
            @NonNull LinearLayout zqSearchUnionNoresultLayout,
            @NonNull LinearLayout zqSearchUnionRecommendRoomLayout,
            @NonNull LinearLayout zqSearchUnionRecommendRoomesChangeIv,
            @NonNull AmazingListview zqSearchUnionRecommendRoomesList,
            @NonNull LinearLayout zqSearchUnionRecommendVideoChangeIv,
            @NonNull LinearLayout zqSearchUnionRecommendVideoLayout,
            @NonNull AmazingListview zqSearchUnionRecommendVideoList,
            @NonNull LinearLayout zqSearchUnionResultAlbum,
            @NonNull LinearLayout zqSearchUnionResultAnchor,
            @NonNull LinearLayout zqSearchUnionResultGame,
            @NonNull LinearLayout zqSearchUnionResultInformation,
            @NonNull LinearLayout zqSearchUnionResultLayout,
            @NonNull LinearLayout zqSearchUnionResultRoom,
            @NonNull LinearLayout zqSearchUnionResultVideo, @NonNull View zqSearchUnionRoomDivide,
            @NonNull View zqSearchUnionVideoDivide,
            @NonNull AmazingGridview zqSearchUnionVideoGridview,
            @NonNull ImageView zqSearchUnionVideoMore) {
        this.rootView = rootView;
        this.fiGameCover = fiGameCover;
        this.fiGameTitle = fiGameTitle;
        this.searchUnionLoadingView = searchUnionLoadingView;
        this.zqAnchorTips = zqAnchorTips;
        this.zqSearchUnionAlbumGridview = zqSearchUnionAlbumGridview;
        this.zqSearchUnionAlbumMore = zqSearchUnionAlbumMore;
        this.zqSearchUnionAnchorDivide = zqSearchUnionAnchorDivide;
        this.zqSearchUnionAnchorGridview = zqSearchUnionAnchorGridview;
        this.zqSearchUnionAnchorMore = zqSearchUnionAnchorMore;
        this.zqSearchUnionGameDivide = zqSearchUnionGameDivide;
        this.zqSearchUnionInformationDivide = zqSearchUnionInformationDivide;
        this.zqSearchUnionInformationList = zqSearchUnionInformationList;
        this.zqSearchUnionInformationMore = zqSearchUnionInformationMore;
        this.zqSearchUnionLiveGridview = zqSearchUnionLiveGridview;
        this.zqSearchUnionLiveMore = zqSearchUnionLiveMore;
        this.zqSearchUnionNoresultLayout = zqSearchUnionNoresultLayout;
        this.zqSearchUnionRecommendRoomLayout = zqSearchUnionRecommendRoomLayout;
        this.zqSearchUnionRecommendRoomesChangeIv = zqSearchUnionRecommendRoomesChangeIv;
        this.zqSearchUnionRecommendRoomesList = zqSearchUnionRecommendRoomesList;
        this.zqSearchUnionRecommendVideoChangeIv = zqSearchUnionRecommendVideoChangeIv;
        this.zqSearchUnionRecommendVideoLayout = zqSearchUnionRecommendVideoLayout;
        this.zqSearchUnionRecommendVideoList = zqSearchUnionRecommendVideoList;
        this.zqSearchUnionResultAlbum = zqSearchUnionResultAlbum;
        this.zqSearchUnionResultAnchor = zqSearchUnionResultAnchor;
        this.zqSearchUnionResultGame = zqSearchUnionResultGame;
        this.zqSearchUnionResultInformation = zqSearchUnionResultInformation;
        this.zqSearchUnionResultLayout = zqSearchUnionResultLayout;
        this.zqSearchUnionResultRoom = zqSearchUnionResultRoom;
        this.zqSearchUnionResultVideo = zqSearchUnionResultVideo;
        this.zqSearchUnionRoomDivide = zqSearchUnionRoomDivide;
        this.zqSearchUnionVideoDivide = zqSearchUnionVideoDivide;
        this.zqSearchUnionVideoGridview = zqSearchUnionVideoGridview;
        this.zqSearchUnionVideoMore = zqSearchUnionVideoMore;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
     * methods without casting. The value is the root passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * For callers that attach the root themselves. With no parent the inflater has no container
     * from which to generate layout params for the root.
     */
    @NonNull
    public static SearchUnionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
     * throws NullPointerException. When attachToParent is false, parent may be null and only
     * influences the root's layout params.
     */
    @NonNull
    public static SearchUnionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that LayoutInflater returns the layout's own
        // root. With true it would return parent instead, and bind would then search and cast the
        // wrong view. parent is still passed so the root receives layout params generated by it.
        View root = inflater.inflate(R.layout.search_union_fragment, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives the same result as attachToRoot true while
            // keeping root, not parent, as the view to bind.
            parent.addView(root);
        }
        // Binding runs after the attach, so if a required view is missing the exception is thrown
        // with root already added to parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere. rootView must be the RelativeLayout root of this layout.
     * A root of another type is only detected by the cast at the very end, after all lookups have
     * already succeeded.
     */
    @NonNull
    public static SearchUnionFragmentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view ID so a missing view can be reported by name.
        int id;
        // The labeled block gives every lookup one shared exit. Any null breaks out to the error
        // code after the block, while full success returns from inside it, so reaching the code
        // after the block always means a view was missing.
        missingId: {
            // Lookups run in this fixed order and stop at the first null. If both fi_game_cover
            // and zq_anchor_tips were absent, only fi_game_cover would be reported.
            id = R.id.fi_game_cover;
            // findViewById checks rootView itself and then its descendants. The generic result is
            // cast to FrescoImage on assignment, so a view of another class under this ID throws
            // ClassCastException here instead of taking the break.
            FrescoImage fiGameCover = rootView.findViewById(R.id.fi_game_cover);
            if (fiGameCover == null) {
                break missingId;
            }

            id = R.id.fi_game_title;
            TextView fiGameTitle = rootView.findViewById(R.id.fi_game_title);
            if (fiGameTitle == null) {
                break missingId;
            }

            id = R.id.search_union_loading_view;
            LoadingView searchUnionLoadingView = rootView.findViewById(R.id.search_union_loading_view);
            if (searchUnionLoadingView == null) {
                break missingId;
            }

            id = R.id.zq_anchor_tips;
            TextView zqAnchorTips = rootView.findViewById(R.id.zq_anchor_tips);
            if (zqAnchorTips == null) {
                break missingId;
            }

            id = R.id.zq_search_union_album_gridview;
            RecyclerView zqSearchUnionAlbumGridview = rootView.findViewById(R.id.zq_search_union_album_gridview);
            if (zqSearchUnionAlbumGridview == null) {
                break missingId;
            }

            id = R.id.zq_search_union_album_more;
            ImageView zqSearchUnionAlbumMore = rootView.findViewById(R.id.zq_search_union_album_more);
            if (zqSearchUnionAlbumMore == null) {
                break missingId;
            }

            id = R.id.zq_search_union_anchor_divide;
            // A divider needs no particular subclass, so only a missing ID can stop the lookup
            // here.
            View zqSearchUnionAnchorDivide = rootView.findViewById(R.id.zq_search_union_anchor_divide);
            if (zqSearchUnionAnchorDivide == null) {
                break missingId;
            }

            id = R.id.zq_search_union_anchor_gridview;
            // The layout must supply an AmazingGridview, or a subclass of it, under this ID. A
            // plain grid view would fail the implicit cast, not the null check.
            AmazingGridview zqSearchUnionAnchorGridview = rootView.findViewById(R.id.zq_search_union_anchor_gridview);
            if (zqSearchUnionAnchorGridview == null) {
                break missingId;
            }

            id = R.id.zq_search_union_anchor_more;
            ImageView zqSearchUnionAnchorMore = rootView.findViewById(R.id.zq_search_union_anchor_more);
            if (zqSearchUnionAnchorMore == null) {
                break missingId;
            }

            id = R.id.zq_search_union_game_divide;
            View zqSearchUnionGameDivide = rootView.findViewById(R.id.zq_search_union_game_divide);
            if (zqSearchUnionGameDivide == null) {
                break missingId;
            }

            id = R.id.zq_search_union_information_divide;
            View zqSearchUnionInformationDivide = rootView.findViewById(R.id.zq_search_union_information_divide);
            if (zqSearchUnionInformationDivide == null) {
                break missingId;
            }

            id = R.id.zq_search_union_information_list;
            RecyclerView zqSearchUnionInformationList = rootView.findViewById(R.id.zq_search_union_information_list);
            if (zqSearchUnionInformationList == null) {
                break missingId;
            }

            id = R.id.zq_search_union_information_more;
            ImageView zqSearchUnionInformationMore = rootView.findViewById(R.id.zq_search_union_information_more);
            if (zqSearchUnionInformationMore == null) {
                break missingId;
            }

            id = R.id.zq_search_union_live_gridview;
            AmazingGridview zqSearchUnionLiveGridview = rootView.findViewById(R.id.zq_search_union_live_gridview);
            if (zqSearchUnionLiveGridview == null) {
                break missingId;
            }

            id = R.id.zq_search_union_live_more;
            ImageView zqSearchUnionLiveMore = rootView.findViewById(R.id.zq_search_union_live_more);
            if (zqSearchUnionLiveMore == null) {
                break missingId;
            }

            id = R.id.zq_search_union_noresult_layout;
            LinearLayout zqSearchUnionNoresultLayout = rootView.findViewById(R.id.zq_search_union_noresult_layout);
            if (zqSearchUnionNoresultLayout == null) {
                break missingId;
            }

            id = R.id.zq_search_union_recommend_room_layout;
            LinearLayout zqSearchUnionRecommendRoomLayout = rootView.findViewById(R.id.zq_search_union_recommend_room_layout);
            if (zqSearchUnionRecommendRoomLayout == null) {
                break missingId;
            }

            id = R.id.zq_search_union_recommend_roomes_change_iv;
            // Looked up as a LinearLayout, matching its field type. A different view class under
            // this ID throws ClassCastException instead of breaking out.
            LinearLayout zqSearchUnionRecommendRoomesChangeIv = rootView.findViewById(R.id.zq_search_union_recommend_roomes_change_iv);
            if (zqSearchUnionRecommendRoomesChangeIv == null) {
                break missingId;
            }

            id = R.id.zq_search_union_recommend_roomes_list;
            AmazingListview zqSearchUnionRecommendRoomesList = rootView.findViewById(R.id.zq_search_union_recommend_roomes_list);
            if (zqSearchUnionRecommendRoomesList == null) {
                break missingId;
            }

            id = R.id.zq_search_union_recommend_video_change_iv;
            LinearLayout zqSearchUnionRecommendVideoChangeIv = rootView.findViewById(R.id.zq_search_union_recommend_video_change_iv);
            if (zqSearchUnionRecommendVideoChangeIv == null) {
                break missingId;
            }

            id = R.id.zq_search_union_recommend_video_layout;
            LinearLayout zqSearchUnionRecommendVideoLayout = rootView.findViewById(R.id.zq_search_union_recommend_video_layout);
            if (zqSearchUnionRecommendVideoLayout == null) {
                break missingId;
            }

            id = R.id.zq_search_union_recommend_video_list;
            // The second AmazingListview lookup. Like zq_search_union_recommend_roomes_list, it is
            // checked only for presence and for the implicit cast to its declared type.
            AmazingListview zqSearchUnionRecommendVideoList = rootView.findViewById(R.id.zq_search_union_recommend_video_list);
            if (zqSearchUnionRecommendVideoList == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_album;
            LinearLayout zqSearchUnionResultAlbum = rootView.findViewById(R.id.zq_search_union_result_album);
            if (zqSearchUnionResultAlbum == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_anchor;
            LinearLayout zqSearchUnionResultAnchor = rootView.findViewById(R.id.zq_search_union_result_anchor);
            if (zqSearchUnionResultAnchor == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_game;
            LinearLayout zqSearchUnionResultGame = rootView.findViewById(R.id.zq_search_union_result_game);
            if (zqSearchUnionResultGame == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_information;
            LinearLayout zqSearchUnionResultInformation = rootView.findViewById(R.id.zq_search_union_result_information);
            if (zqSearchUnionResultInformation == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_layout;
            LinearLayout zqSearchUnionResultLayout = rootView.findViewById(R.id.zq_search_union_result_layout);
            if (zqSearchUnionResultLayout == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_room;
            LinearLayout zqSearchUnionResultRoom = rootView.findViewById(R.id.zq_search_union_result_room);
            if (zqSearchUnionResultRoom == null) {
                break missingId;
            }

            id = R.id.zq_search_union_result_video;
            LinearLayout zqSearchUnionResultVideo = rootView.findViewById(R.id.zq_search_union_result_video);
            if (zqSearchUnionResultVideo == null) {
                break missingId;
            }

            id = R.id.zq_search_union_room_divide;
            View zqSearchUnionRoomDivide = rootView.findViewById(R.id.zq_search_union_room_divide);
            if (zqSearchUnionRoomDivide == null) {
                break missingId;
            }

            id = R.id.zq_search_union_video_divide;
            View zqSearchUnionVideoDivide = rootView.findViewById(R.id.zq_search_union_video_divide);
            if (zqSearchUnionVideoDivide == null) {
                break missingId;
            }

            id = R.id.zq_search_union_video_gridview;
            AmazingGridview zqSearchUnionVideoGridview = rootView.findViewById(R.id.zq_search_union_video_gridview);
            if (zqSearchUnionVideoGridview == null) {
                break missingId;
            }

            // The last lookup. Once it passes, every local declared in the block is non-null and
            // the binding can be built.
            id = R.id.zq_search_union_video_more;
            ImageView zqSearchUnionVideoMore = rootView.findViewById(R.id.zq_search_union_video_more);
            if (zqSearchUnionVideoMore == null) {
                break missingId;
            }

            // The only explicit cast in bind. A root that contains every ID but is not a
            // RelativeLayout passes all the lookups and then throws ClassCastException here. The
            // argument order mirrors the constructor's parameter list.
            return new SearchUnionFragmentBinding((RelativeLayout) rootView, fiGameCover, fiGameTitle,
                    searchUnionLoadingView, zqAnchorTips, zqSearchUnionAlbumGridview,
                    zqSearchUnionAlbumMore, zqSearchUnionAnchorDivide, zqSearchUnionAnchorGridview,
                    zqSearchUnionAnchorMore, zqSearchUnionGameDivide, zqSearchUnionInformationDivide,
                    zqSearchUnionInformationList, zqSearchUnionInformationMore,
                    zqSearchUnionLiveGridview, zqSearchUnionLiveMore, zqSearchUnionNoresultLayout,
                    zqSearchUnionRecommendRoomLayout, zqSearchUnionRecommendRoomesChangeIv,
                    zqSearchUnionRecommendRoomesList, zqSearchUnionRecommendVideoChangeIv,
                    zqSearchUnionRecommendVideoLayout, zqSearchUnionRecommendVideoList,
                    zqSearchUnionResultAlbum, zqSearchUnionResultAnchor, zqSearchUnionResultGame,
                    zqSearchUnionResultInformation, zqSearchUnionResultLayout,
                    zqSearchUnionResultRoom, zqSearchUnionResultVideo, zqSearchUnionRoomDivide,
                    zqSearchUnionVideoDivide, zqSearchUnionVideoGridview, zqSearchUnionVideoMore);
        }
        // getResourceName turns the numeric ID into package:type/entry form. For example, a
        // missing zq_search_union_live_more is reported as the app's resource package followed by
        // :id/zq_search_union_live_more.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding with a null field is ever returned. Callers that catch
        // the exception get the full resource name of the first missing view in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
