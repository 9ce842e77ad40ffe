/*
 * Lets the user pick up to ten search tags and save them to the server. On creation it fetches the
 * user's saved tags into mineTags, then fetches the full tag list into allTags (passing mineTags
 * to the parser) and into recommendedTags. Each list is drawn as rows of clickable TextViews.
 * Tapping a hot tag moves it into mineTags. Tapping one of the user's tags drops it, and allTags
 * is rebuilt as recommendedTags minus whatever is still selected. The save button sends the
 * selected ids as one comma-joined string.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Bean.SearchTagsInfo;
import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchTagActivity extends BaseActivity implements View.OnClickListener,
        HotSearchItemViewGroup.OnLineCountListener{
    private TextView saveButton;
    private HotSearchItemViewGroup mineTagsGroup;
    private HotSearchItemViewGroup allTagsGroup;
    private Context context;
    /**
     * Tags the user has chosen; clicks only add to it while it holds fewer than ten entries.
     */
    public List<SearchTagsInfo> mineTags = new ArrayList<>();
    public List<SearchTagsInfo> allTags = new ArrayList<>();
    /**
     * Full tag list from the server, kept unchanged so allTags can be rebuilt from it when a tag
     * is deselected.
     */
    public List<SearchTagsInfo> recommendedTags = new ArrayList<>();
    private void getHotList() {
        HttpClient.get(ApiUrls.tagListPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray jsonArray, String msg) throws JSONException {
                SearchTagsInfo searchTagsInfo = new SearchTagsInfo();
                // The parser is given mineTags, which is why getMyList must fill mineTags before
                // this request is made.
                allTags.addAll(searchTagsInfo.getAllSearchTagsInfos(jsonArray, mineTags));
                SearchTagsInfo searchTagsInfo2 = new SearchTagsInfo();
                recommendedTags.addAll(searchTagsInfo2.getSearchTagsInfos(jsonArray));
                renderHotTags();
            }
        });
    }

    private void getMyList() {
        HttpClient.get(ApiUrls.searchTagListPageUrl(), new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(JSONArray jsonArray, String msg) throws JSONException {
                SearchTagsInfo searchTagsInfo = new SearchTagsInfo();
                // The hot list is requested only after mineTags is filled here. The user's own
                // tags are drawn at once, without waiting for that second response.
                mineTags.addAll(searchTagsInfo.getSearchTagsInfos(jsonArray));

                getHotList();
                renderMineTags();
            }
        });
    }

    /**
     * Joins the strings with commas and no spaces, e.g. ["3","7"] gives "3,7". An empty list gives
     * an empty string, and null gives null.
     */
    private String getTags(List<String> tem) {
        if (tem == null) return null;
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (String s : tem) {
            if (isFirst) isFirst = false;
            else builder.append(",");
            builder.append(s);
        }
        return builder.toString();
    }

    private void saveTags(String tags) {
        String url = ApiUrls.searchTagSaveUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("tags", tags);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONArray jsonArray, String msg) throws JSONException {
                // The server's message is shown to the user as a toast.
                showMessage(msg);
            }
        });
    }

    private void renderHotTags() {
        // Existing views are cleared first, because every click rebuilds the whole group.
        allTagsGroup.removeAllViews();
        // 绘制标签
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // 设置标签之间的间隔
        lp.rightMargin = ZhanqiApplication.dip2px(8);
        lp.bottomMargin = ZhanqiApplication.dip2px(8);

            // textView布局
        for (int i = 0; i < allTags.size(); i++) {
            // The position is copied into a final local so each click listener keeps the index of
            // its own tag.
            final int index = i;
            TextView textView = new TextView(this);
            textView.setText(allTags.get(i).name);
            textView.setTextSize(12);
            textView.setSingleLine(true);

            textView.setTextColor(getResources().getColor(R.color.search_hot_text));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_hot_textview));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mineTags.size() < 10){
                        SearchTagsInfo tag = new SearchTagsInfo();
                        tag.id = allTags.get(index).id;
                        tag.name = allTags.get(index).name;
                        mineTags.add(tag);
                        renderMineTags();
                        // The tag is removed by its old index after it is copied, and the group is
                        // then redrawn so every listener is rebound to the shifted positions.
                        allTags.remove(index);
                        renderHotTags();
                        return;
                    }
                    showMessage("最多添加10个标签");
                }
            });
            allTagsGroup.addView(textView, lp);
        }
    }

    private void renderMineTags() {
        mineTagsGroup.removeAllViews();
        // 绘制标签
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // 设置标签之间的间隔
        lp.rightMargin = ZhanqiApplication.dip2px(8);
        lp.bottomMargin = ZhanqiApplication.dip2px(8);

        // textView布局
        for (int i = 0; i < mineTags.size(); i++) {
            final int index = i;
            TextView textView = new TextView(this);
            textView.setText(mineTags.get(i).name);
            textView.setTextSize(12);
            textView.setSingleLine(true);
            textView.setTextColor(getResources().getColor(R.color.lv_A_main_color));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_tags_mine_bg));
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SearchTagsInfo tag = new SearchTagsInfo();
                    tag.id = mineTags.get(index).id;
                    tag.name = mineTags.get(index).name;
                    // After removal, excludeSelectedTags rebuilds the hot list from
                    // recommendedTags, so the deselected tag shows up there again.
                    mineTags.remove(index);
                    renderMineTags();
                    excludeSelectedTags(mineTags);
                }
            });
            mineTagsGroup.addView(textView, lp);
        }
    }

    /** 更新推荐标签 */
    private void excludeSelectedTags(List<SearchTagsInfo> selectedTags) {
        // Works on a copy so recommendedTags itself is never changed.
        List<SearchTagsInfo> tem = new ArrayList<>();
        tem.addAll(recommendedTags);
        for (int i = 0; i < tem.size(); i++){
            for (int j = 0; j < selectedTags.size(); j++){
                if (tem.get(i).id.equals(selectedTags.get(j).id)){
                    // Removing shifts the next element into slot i, so i-- makes the loop check
                    // that slot again. For example, with [A,B,C] and B selected, C moves to index
                    // 1 and is still checked. Tags are matched by id with equals, so an id must
                    // not be null.
                    tem.remove(i);
                    i--;
                    break;
                }
            }
        }
        allTags.clear();
        allTags.addAll(tem);
        renderHotTags();
    }

    private void init() {
        saveButton.setOnClickListener(this);
        // The line-count listener must be registered before any tags are drawn, so the group's
        // height follows its content.
        mineTagsGroup.setOnGetLineCountListener(this);

        getMyList();
    }

    @Override
    public void onLineCount(int lineCount) {
        // With no tags selected, the group collapses to zero height whatever line count was
        // reported.
        if (mineTags.size() == 0){
            lineCount = 0;
        }
        // Each line gets 45dp, e.g. three lines give a height of 135dp, converted to pixels.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(45 * lineCount));

        lParams.setMargins(ZhanqiApplication.dip2px(12),0, ZhanqiApplication.dip2px(12), ZhanqiApplication.dip2px(4));
        final LinearLayout.LayoutParams finalLParams = lParams;

        // The new layout params are posted to the view's queue, so they are applied after this
        // callback rather than inside it.
        mineTagsGroup.post(new Runnable() {
            @Override
            public void run() {
                mineTagsGroup.setLayoutParams(finalLParams);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zq_search_tag_save_finish_tv:
                List<String> tem = new ArrayList<>();
                for (int i = 0; i < mineTags.size(); i++){
                    tem.add(mineTags.get(i).id);
                }
                saveTags(getTags(tem));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the context that showMessage uses. Until this runs, messages are silently dropped.
        context = this;
        setContentView(R.layout.search_tag_activity);

        saveButton = (TextView) findViewById(R.id.zq_search_tag_save_finish_tv);
        mineTagsGroup = (HotSearchItemViewGroup) findViewById(R.id.zq_search_tag_mine);
        allTagsGroup = (HotSearchItemViewGroup) findViewById(R.id.zq_search_tag_all);

        init();
    }

    public void onExit(View view) {
        this.finish();
    }

    public void showMessage(String msg){
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
