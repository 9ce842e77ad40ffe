/*
 * One tab cell for a horizontal LinearLayout, set up through chained calls that each return this.
 * bindIndex has to come before setParams, which reads the index. initBarView has to come before
 * any setSelected call, because the bar is shown only while the tab is selected.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalsano.zalrivik.norvarex.util.SelectorDrawables;

public class TabItemView extends FrameLayout{

	private Context context;
	
	private LinearLayout.LayoutParams rootParams;
	
	private View  bar;
	
	private FrameLayout.LayoutParams barParams;
	
	/**
	 * Stays -1 until bindIndex runs, and setParams then treats it like any later tab and applies
	 * the margin.
	 */
	private int index=-1;
	
	public TabItemView(Context context) {
		super(context);
		this.context=context;
		setClickable(true);
		setEnabled(true);
	}
	
	protected TabItemView bindIndex(int index){
		this.index=index;
		return this;
	}
	
	protected TabItemView setParams(int width, int height, int leftMargin){
		rootParams = new LinearLayout.LayoutParams(width, height);
		// Only the first tab skips the left margin, so the margins only separate neighbouring
		// tabs.
		if(index!=0){
			rootParams.leftMargin=leftMargin;
		}
		setLayoutParams(rootParams);
		return this;
	}
	
	protected TabItemView initBarView(int width, int height){
		bar = new View(context);
		barParams = new FrameLayout.LayoutParams(width, height);
		barParams.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		bar.setLayoutParams(barParams);
		bar.setBackgroundColor(Color.parseColor("#54C3EE"));
		addView(bar);
		return this;
	}
	
	/**
	 * bar is null until initBarView has run.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if(selected){
			bar.setVisibility(View.VISIBLE);
		}else{
			bar.setVisibility(View.INVISIBLE);
		}
	}
	
	protected TabItemView setItemClickListener(OnClickListener listener){
		setOnClickListener(listener);
		return this;
	}
	
	protected TabItemView setSelector(int width, int height){
		setBackgroundDrawable(SelectorDrawables.createSelector(context, width, height));
		return this;
	}
	

}
