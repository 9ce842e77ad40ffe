/*
 * Shows the list of country or area dialing codes from AppConstants.AREA_CODES and returns the one
 * the user taps. Each Area is wrapped in a SortModel with a section letter taken from the pinyin
 * of its name. The models are sorted and given to a sticky-header list. A side bar of letters
 * jumps to the matching section. Tapping a row puts that Area in the result intent as "selectArea"
 * and closes the screen. An optional "area" extra is shown as the current choice.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.Bean.SortModel;
import com.teltaria.zhanqiAndroid.CustomView.SideBar;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.ContactsAdapter;
import app.core.AppConstants;
import app.util3.SortModelComparator;
import app.core.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectCountryCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SelectCountryCodeActivity.class.getSimpleName();
    private StickyListHeadersListView countryList;
    private SideBar sideBar;
    private TextView dialogView;
    private SortModelComparator comparator;
    private List<SortModel> areaModels;
    private ContactsAdapter adapter;
    private TextView currentSelectView, titleView;
    private ImageView backButton;

    private List<SortModel> buildAreaModels() {
        List<SortModel> models = new ArrayList<SortModel>();
        for (Area a : AppConstants.AREA_CODES) {
            SortModel sm = new SortModel();
            sm.setName(a.toString());
            sm.setDataObject(a);
            // A new converter is created for each area. Only the first character of its output is
            // used, so the output must not be empty, or substring throws.
            String pyStr = new PinyinConverter().convertToPinyin(a.getName());
            // A name whose pinyin starts with "z" gets section "Z". Anything whose first character
            // is not A to Z after upper-casing goes under "#".
            String sortString = pyStr.substring(0, 1).toUpperCase(Locale.getDefault());
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sm.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
            } else {
                sm.setSortLetters("#");
            }

            models.add(sm);
        }
        return models;
    }

    private void setupListView() {
        countryList = (StickyListHeadersListView) findViewById(R.id.country_lvcountry);
        countryList.setDrawingListUnderStickyHeader(true);
        countryList.setAreHeadersSticky(true);
        countryList.setStickyHeaderTopOffset(-10);
        countryList.setFastScrollEnabled(true);
        countryList.setFastScrollAlwaysVisible(true);
        countryList.setFastScrollEnabled(false);
        countryList.setVerticalScrollBarEnabled(false);
    }

    private void setupListeners() {
        backButton.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. -1 means no section
                // starts with that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryList.setSelection(position);
                }
            }
        });
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes areaModels directly. This only works because the
                // adapter was built from this same sorted list, so the two orders must stay in
                // step.
                Area area = (Area) areaModels.get(position).getDataObject();
                Intent intent = new Intent();
                intent.putExtra("selectArea", area);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        comparator = new SortModelComparator();
        if (getIntent().hasExtra("area")) {
            // The extra must be a serialized Area, since it is cast without checking.
            Area a = (Area) getIntent().getSerializableExtra("area");
            currentSelectView.setText(a.toString());
        }
        titleView.setText(getString(R.string.country_area));
        areaModels = buildAreaModels();
        // Sorting before the adapter is created keeps rows with the same letter together under one
        // sticky header.
        Collections.sort(areaModels, comparator);
        adapter = new ContactsAdapter(this, areaModels);
        countryList.setAdapter(adapter);
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.ll_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        dialogView = (TextView) findViewById(R.id.dialog);
        currentSelectView = (TextView) findViewById(R.id.cur_select);
        sideBar.setTextView(dialogView);
        setupListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_code);
        // initView must run first, because initData writes to the title, current-selection and
        // list views. setupListeners comes last because the side bar listener uses the adapter.
        initView();
        initData();
        setupListeners();
    }
}
