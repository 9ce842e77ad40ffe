/*
 * Shows one of two ranking lists in a RecyclerView, either a fan ranking or a guard ranking,
 * chosen by an int type. The factory methods put a bean and the type into the arguments. onCreate
 * reads them back and takes the entry list out of the bean. onCreateView inflates the view once,
 * binds it and calls initView, which builds the matching adapter, empty view and row click
 * handler. Type 1 reads ARG_PARAM1 and the fans fields, and type 2 reads ARG_PARAM2 and the guard
 * fields, so the factory used and the type passed must agree.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansRankBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.GuardRankBean;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;

import app.prirotix.fans.adapter.GuardRankAdapter;
import app.prirotix.fans.adapter.FansRankAdapter;

import java.util.List;

public class FansFragment extends Fragment {

    /**
     * Argument keys: ARG_PARAM1 is read only when the type is 1, and ARG_PARAM2 only when it is 2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_TYPE = "type";


    /**
     * Cached across onCreateView calls, so inflation, binding and initView run once per fragment
     * instance and later calls return the same view.
     */
    private View rootView;
    @BindView(R.id.rv_fans)
    public RecyclerView rvFans;

    private FansRankAdapter fansAdapter ;
    private List<FansRankBean.DataBean> fansList ;//主播粉丝榜
    private FansRankBean fansRankBean ;//主播粉丝榜
    private GuardRankAdapter guardAdapter ;
    private List<GuardRankBean.WardListBean> guardList ;//守护榜
    private GuardRankBean guardRankBean ;//守护榜

    /**
     * 1 selects the fan ranking and 2 the guard ranking; for any other value onCreate loads no
     * bean and initView attaches no adapter.
     */
    private int rankType ;


    private void initView() {
        // 榜单为空时显示的空页面
        View noDataView = View.inflate(getActivity(), R.layout.item_rank_empty, null);
        TextView tvTips = noDataView.findViewById(R.id.tv_tips);

        if (rankType == 1) {
            fansAdapter = new FansRankAdapter(
                    getActivity(), R.layout.item_fans_list, fansList, fansRankBean.getFansName());

            rvFans.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFans.setAdapter(fansAdapter);
            tvTips.setText("加入主播粉丝团，立刻为TA做贡献~");
            if (fansList.size() == 0 )
                fansAdapter.setEmptyView(noDataView);


            // The handler looks the position up in fansList, the same list handed to the adapter,
            // so row positions and list indices match.
            fansAdapter.setOnItemClickListener((adapter, view, position) -> onFansItemClick(adapter, view, position));

        } else if (rankType == 2) {
            guardAdapter = new GuardRankAdapter(
                    getActivity(), R.layout.item_fans_list, guardList, guardRankBean.getFansName());

            rvFans.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFans.setAdapter(guardAdapter);
            tvTips.setText("喜欢TA，就来守护TA~");
            if (guardList.size() == 0 )
                guardAdapter.setEmptyView(noDataView);

            guardAdapter.setOnItemClickListener((adapter, view, position) -> onGuardItemClick(adapter, view, position));

        }

    }

    /**
     * Opens the profile page for the tapped row, passing that entry's uid as the "uid" extra.
     */
    private void onFansItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(getActivity(), HomePageActivity.class).putExtra("uid", fansList.get(position).getUid()));
    }
    private void onGuardItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(getActivity(), HomePageActivity.class).putExtra("uid", guardList.get(position).getUid()));
    }




    public FansFragment() {
    }

    /**
     * The caller must pass type 1 here; any other type makes onCreate ignore the stored fans bean.
     */
    public static FansFragment newFansInstance(FansRankBean fansRankBean, int type) {
        // 初始化主播粉丝榜数据
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, fansRankBean);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static FansFragment newGuardInstance(GuardRankBean guardRankBean, int type) {
        // 初始化守护榜数据
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM2, guardRankBean);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, rankType stays 0 and the fragment shows an empty RecyclerView without
        // an adapter.
        if (getArguments() != null) {
            rankType = getArguments().getInt(ARG_TYPE);
            if (rankType == 1){
                fansRankBean = getArguments().getParcelable(ARG_PARAM1);
                fansList = fansRankBean.getData();
            }else if (rankType == 2){
                guardRankBean = getArguments().getParcelable(ARG_PARAM2);
                guardList = guardRankBean.getWard_list();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Binding must come before initView, because initView reads rvFans.
            rootView = inflater.inflate(R.layout.fragment_fans, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

}
