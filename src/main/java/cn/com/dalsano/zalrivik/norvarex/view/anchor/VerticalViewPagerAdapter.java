/*
 * Serves a prebuilt list of GridViews as pager pages and uses each view itself as the page key, so
 * isViewFromObject compares by identity. setList has to run before the adapter is attached,
 * because getCount reads the list.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class VerticalViewPagerAdapter extends PagerAdapter{
	
	private List<GridView> listView;
	
	protected VerticalViewPagerAdapter(){
	}
	
	protected void setList(List<GridView> listView){
		this.listView=listView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	@Override
	public int getCount() {
		return listView.size();
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		ViewGroup group=(ViewGroup)container;
		group.addView(listView.get(position),0);
		return listView.get(position);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewGroup group=(ViewGroup)container;
		// The view stays in the list, so a later instantiateItem adds the same grid back.
		group.removeView(listView.get(position));
	}
	
	
	

}
