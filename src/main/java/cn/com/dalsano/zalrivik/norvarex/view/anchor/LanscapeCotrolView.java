/*
 * Builds a narrow fixed-size strip with a close image at its top and a drag image at its bottom,
 * each a square as wide as the strip. The constructor sizes the strip, creates both children from
 * the shared width and adds them. Clicks on the close image go to the close listener, and drag
 * events go to whatever listener setDragListener hands to the drag view.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class LanscapeCotrolView  extends FrameLayout{

	
	private NorvarexImageView closeView;
	
	private DragImageView dragView;
	
	private FrameLayout.LayoutParams rootParams;
	
	private FrameLayout.LayoutParams closeViewParams;
	
	private FrameLayout.LayoutParams dragViewParams;
	
	private Context context;
	
	private OnCloseListener onCloseListener;
	
	private int width = 0;
	
	private int height = 0;
	
	/**
	 * setParams has to run before both init methods because they size their children from width,
	 * which is still 0 before it. At 30 by 70dp the close image covers 0 to 30dp and the drag
	 * image 40 to 70dp, so they never overlap.
	 */
	protected LanscapeCotrolView(Context context){
		super(context);
		this.context=context;
		setParams();
		initCloseView();
		initDragView();
		addView(closeView);
		addView(dragView);
	}
	
	protected void setDragListener(DragImageView.DragListener dragListener){
		this.dragView.setDragListener(dragListener);
	}
	
	/**
	 * Replaces the 30 by 70dp params from setParams. The children keep their own params, so the
	 * close image stays at the top and the drag image at the bottom of the new size.
	 */
	protected void updateParams(LayoutParams params){
		rootParams=params;
		setLayoutParams(rootParams);
	}
	
	private void setParams(){
		width = NorvarexUIUtil.dpToPx(context, 30);
		height=NorvarexUIUtil.dpToPx(context, 70);
		rootParams = new FrameLayout.LayoutParams(width, this.height);
		setLayoutParams(rootParams);
	}
	
	private void initDragView(){
		dragView = new DragImageView(context);
		dragView.setReport(ReportManager.getInstance().getReport());
		dragViewParams= new FrameLayout.LayoutParams(width, width);
		dragViewParams.gravity= Gravity.BOTTOM;
		dragView.setLayoutParams(dragViewParams);
		ImageRequest request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_anchor_drag.png").build();
		dragView.loadImageWithGif(request);
	}

	private void initCloseView(){
		closeView = new NorvarexImageView(context);
		closeView.setReport(ReportManager.getInstance().getReport());
		closeView.setClickable(true);
		closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A click before a listener is set does nothing.
				if(onCloseListener!=null){
					onCloseListener.onClose();
				}
			}
		});
		closeViewParams = new FrameLayout.LayoutParams(width, width);
		closeView.setLayoutParams(closeViewParams);
		ImageRequest request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_anchor_close.png").build();
		closeView.loadImageWithGif(request);
	}

	protected void setOnCloseListener(OnCloseListener onCloseListener) {
		this.onCloseListener = onCloseListener;
	}
	
}
