/*
 * Shows album search results by placing a SearchAlbumFragment in the fragment container, with the
 * "text" extra as its keyword; the back view closes the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;

import app.fragment.SearchAlbumFragment;

public class SearchAlbumActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    private SearchAlbumFragment albumFragment = new SearchAlbumFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_album);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // A missing "text" key gives an empty keyword.
        albumFragment.setKeyword(bundle.getString("text", ""));
        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss carries out the replacement even if the activity state has
        // already been saved, instead of throwing.
        fm.beginTransaction().replace(R.id.fragment_container, albumFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
