/*
 * Builds a panel pinned to the bottom of its parent that slides up when created. It holds a close
 * image, a tab row and a ViewPager with one five-column grid of items per type. bindData hands the
 * data to the tab row and rebuilds every page; tab clicks move the pager, and page changes move
 * the tab highlight back. Long-pressing a grid item shows the shared detail view until the finger
 * lifts. The close image slides the panel down and calls the close listener only once that
 * animation ends.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorBean;
import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.INorvarexLiveListener;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.factory.GridIconFactory;
import androidx.viewpager.widget.ViewPager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerticalAnchorView  extends FrameLayout implements IBindData<AnchorBean>{

	private Context context;

	private FrameLayout.LayoutParams tabsParams;

	private FrameLayout.LayoutParams viewPagerParams;
	
	private AnchorTabsView tabsView;
	
	private FrameLayout.LayoutParams closeParams;
	
	private NorvarexImageView closeImg;
	
	private ViewPager viewPager;

	private GridIconFactory gridItemIconFactory;
	
	private int height;
	
	private List<GridView> listViews;
	
	private int typeSize;
	
	private List<String> types;
	
	/**
	 * Maps each name in types to its items. addGridItemView calls size() on the list it gets, so
	 * every key needs a non-null list.
	 */
	private Map<String,List<AnchorItemBean>> typeforResultMap;
	
	private OnCloseListener onCloseListener;
	
	private ItemDetailView detailView;

	/**
	 * Each call builds new grids and a new pager adapter, replacing the earlier pages. The live
	 * listener has to be set before this, because it is copied into each item view as that view is
	 * created.
	 */
	@Override
	public void bindData(AnchorBean data) {
		tabsView.bindData(data);
		typeSize=data.getTypeSize();
		types=data.getTypes();
		typeforResultMap=data.getTypeResultMap();
		gridItemIconFactory.setTypes(types);
		addViewPagerItemView();
	}
	
	public void setNorvarexLivelistener(INorvarexLiveListener norvarexLivelistener) {
		this.norvarexLivelistener = norvarexLivelistener;
	}

	private INorvarexLiveListener norvarexLivelistener;
	
	/**
	 * The order matters. setParams sets height, which open animates from. initCloseImg creates
	 * closeParams, which the tab row's top margin reads. The tab row creates tabsParams, which the
	 * pager's top margin reads. The detail view is added last so it draws above the pager.
	 */
	public VerticalAnchorView(Context context) {
		super(context);
		this.context = context;
		this.gridItemIconFactory=new GridIconFactory();
		setParams();
		initCloseImg();
		initVerticalAnchroTabsView();
		initViewAdapter();
		initDetail();
		open();
	}

	/**
	 * Starts hidden and is shown only by a long press on a grid item.
	 */
	private void  initDetail(){
		detailView = new ItemDetailView(context);
		detailView.showTop();
		detailView.setVisibility(View.GONE);
		addView(detailView);
	}

	private void initViewAdapter() {
		viewPager=new ViewPager(context);
		// Keeps up to five pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(pageListener);
		viewPagerParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		// Puts the pager right under the tab row: 177dp plus 39dp gives 216dp from the panel's
		// top.
		viewPagerParams.topMargin= tabsParams.height+tabsParams.topMargin;
		int boverH =NorvarexUIUtil.dpToPx(context, 20);
		viewPager.setPadding(boverH, NorvarexUIUtil.dpToPx(context, 23), boverH, 0);
		viewPager.setLayoutParams(viewPagerParams);
		viewPager.setBackgroundColor(Color.parseColor("#292929"));
		addView(viewPager);
	}
	
	int gridItemWidth=0;
	
	int gridItemHeight=0;
	
	int gridItemOffset=0;
	
	/**
	 * Grid items are 44 by 60dp, with a 44dp square icon and a 5dp text offset. One grid is built
	 * per entry in types, in order, so page i shows the items of types.get(i).
	 */
	private void addViewPagerItemView(){
		gridItemWidth= NorvarexUIUtil.dpToPx(context, 44);
		gridItemHeight= NorvarexUIUtil.dpToPx(context, 60);
		gridItemOffset= NorvarexUIUtil.dpToPx(context, 5);
		listViews=new ArrayList<GridView>(typeSize);
		for(int i=0;i<typeSize;i++){
			String key=types.get(i);
			GridView gridView= createGridView(key);
			listViews.add(gridView);
		}
		VerticalViewPagerAdapter adapter= new VerticalViewPagerAdapter();
		adapter.setList(listViews);
		viewPager.setAdapter(adapter);
	}


	private GridView createGridView(String key){
		DragGridView gridView = new DragGridView(context);
		gridView.setNumColumns(5);
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setVerticalFadingEdgeEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalSpacing(NorvarexUIUtil.dpToPx(context,20));
		gridView.setOnItemLongPressedListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, even when no item is hit.
				if (position != AdapterView.INVALID_POSITION) {
					// addGridItemView fills the adapter with GridItemView instances only, which is
					// what this cast relies on.
					GridItemView item = (GridItemView)view;
					showDetail(item.getData());
				}
				return true;
			}
		}) ;
		gridView.setTouchActionUpListener(new DragGridView.TouchActionUpListener() {
			@Override
			public void actionUp() {
				// Lifting the finger hides the detail again, so it shows only for as long as the
				// press lasts.
				detailView.setVisibility(View.GONE);
			}
		});
		gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		addGridItemView(gridView,key);
		return gridView;
	}


	private void showDetail(AnchorItemBean itemBean){
		detailView.setVisibility(View.VISIBLE);
		detailView.bindData(itemBean);
	}

	private void addGridItemView(GridView gridView, String key) {
		List<AnchorItemBean> itemBeans= typeforResultMap.get(key);
		int gridSize=itemBeans.size();
		List<GridItemView> gridItemViews=new ArrayList<GridItemView>(gridSize);
		// Ten or more items, that is at least two full rows of five, get 40dp between rows. Nine
		// items, for example, get 26dp.
		if(gridSize>=10){
			gridView.setVerticalSpacing(NorvarexUIUtil.dpToPx(context,40));
		}else{
			gridView.setVerticalSpacing(NorvarexUIUtil.dpToPx(context,26));
		}
		for(int i=0;i<gridSize;i++){
			AnchorItemBean itemBean = itemBeans.get(i);
			GridItemView itemView = new GridItemView(context);
			itemView.setParams(gridItemWidth,gridItemHeight);
			itemView.initImgView(gridItemWidth,gridItemWidth);
			itemView.setImg(gridItemIconFactory.getIconUrl(itemBean.getType()));
			itemView.initTxtView(gridItemOffset);
			itemView.setNorvarexLivelistener(norvarexLivelistener);
			itemView.bindData(itemBean);
			gridItemViews.add(itemView);
		}
		AnchorGridAdapter adapter=new AnchorGridAdapter();
		adapter.setData(gridItemViews);
		gridView.setAdapter(adapter);
	}

	private void initVerticalAnchroTabsView() {
		tabsView = new AnchorTabsView(context);
		tabsView.setItemSize(NorvarexUIUtil.dpToPx(context, 45),NorvarexUIUtil.dpToPx(context, 39));
		tabsView.setBarSize(NorvarexUIUtil.dpToPx(context, 34), NorvarexUIUtil.dpToPx(context, 1));
		tabsView.setItemLeftMargin(NorvarexUIUtil.dpToPx(context, 20));
		int height= NorvarexUIUtil.dpToPx(context, 39);
		tabsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height);
		
		// Places the tab row 40dp below the close image's top: 40 plus 137 gives a top margin of
		// 177dp.
		tabsParams.topMargin=NorvarexUIUtil.dpToPx(context, 40)+closeParams.topMargin;
		
		tabsView.setParams(tabsParams);
		tabsView.setOnTabClickListener(new AnchorTabsView.OnTabClickListener() {
			
			@Override
			public void onClick(int index) {
				viewPager.setCurrentItem(index);
			}
		});
		addView(tabsView);

	}
	
    
    /**
     * Runs for swipes and for tab clicks alike, moving the tab highlight to the new page and
     * passing the panel's measured width along.
     */
    public ViewPager.OnPageChangeListener pageListener=new ViewPager.OnPageChangeListener() {

          @Override
          public void onPageSelected(int position) {
        	  viewPager.setCurrentItem(position);
        	  tabsView.selectionItem(position,getMeasuredWidth());
          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageScrollStateChanged(int state) {
          }

     };

	private void setParams() {
		// Uses the longer screen side, so the panel height is the same in either orientation. For
		// a 1920px side the lower part is (int)(1920*0.43) = 825px, and the panel is that plus
		// 137dp.
		height= Math.max(NorvarexUIUtil.getScreenHeight(context), NorvarexUIUtil.getScreenWidth(context));
		int tabBottomH=NorvarexUIUtil.dpToPx(context, 137);
		int fHeight=(int)(height*0.43);
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,fHeight+tabBottomH);
		rootParams.gravity=Gravity.BOTTOM;
		setLayoutParams(rootParams);
		setBackgroundColor(Color.parseColor("#00000000"));
	}

	public void setOnCloseListener(OnCloseListener onCloseListener) {
		this.onCloseListener = onCloseListener;
	}

	private void initCloseImg(){
		closeImg = new NorvarexImageView(context);
		closeImg.setReport(ReportManager.getInstance().getReport());
		closeImg.setReport(ReportManager.getInstance().getReport());
		closeImg.setClickable(true);
		closeImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		int closeImgWidth = NorvarexUIUtil.dpToPx(context, 30);
		closeParams = new FrameLayout.LayoutParams(closeImgWidth, closeImgWidth);
		closeParams.gravity=Gravity.END;
		// This 137dp matches the extra height added in setParams, so the panel from the close
		// image down is 0.43 of the longer screen side tall.
		closeParams.topMargin = NorvarexUIUtil.dpToPx(context, 137);
		closeParams.rightMargin = NorvarexUIUtil.dpToPx(context, 10);
		closeImg.setLayoutParams(closeParams);
		ImageRequest request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_anchor_close.png").build();
		closeImg.loadImageWithGif(request);
		addView(closeImg);
	}

	private void close(){
			// Slides from the current position down by the panel's own height over 800ms.
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "translationY", new float[]{0, getHeight()});
			animator2.setDuration(800L);
			animator2.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
					if (onCloseListener != null) {
						onCloseListener.onClose();
					}
				}
			});
			animator2.start();
	}

	private void open(){
		// Starts one full screen side below its place and slides up over 1000ms. It uses height
		// rather than getHeight() because it runs in the constructor, before layout, when
		// getHeight() is still 0.
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "translationY", new float[]{height, 0});
		animator2.setDuration(1000L);
		animator2.start();
	}


	


}
