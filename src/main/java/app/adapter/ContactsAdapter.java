/*
 * Backs a contacts list of SortModel entries, showing each name as a row and serving as both a
 * sticky-header source and a fast-scroll SectionIndexer. Header ids, sections and section
 * positions are all keyed by the character code of an entry's first sort letter, so consecutive
 * entries whose sort letters start alike share one header. setSortModels swaps the whole list and
 * refreshes the view. Every entry needs a non-empty sort-letters string, because charAt(0) is read
 * without a length check.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SortModel;
import com.teltaria.zhanqiAndroid.R;

import app.core.sticky.StickyHeaderHandler;

import java.util.List;
import java.util.Locale;

public class ContactsAdapter extends BaseAdapter implements StickyHeaderHandler, SectionIndexer {

	public Context context;
	public List<SortModel> sortModels = null;

	public ContactsAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.sortModels = list;
	}

	public void setSortModels(List<SortModel> sortModels) {
		this.sortModels = sortModels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.sortModels.size();
	}

	@Override
	public Object getItem(int position) {
		return sortModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans linearly and returns the first entry whose upper-cased first sort letter equals the
	 * section code. For example, section 66 finds the first entry starting with "B". It returns -1
	 * when none matches, including for an empty list.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortModels.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return sortModels.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// Sections are indexed by the character code of the first sort letter.
		int max = 0;
		for (SortModel model : sortModels) {
			max = Math.max(max, model.getSortLetters().charAt(0));
		}
		// Sized max + 1 so the largest first-letter code is a valid index: if the highest letter
		// is 'Z' (90), the array has 91 entries and sections[65] is "A".
		String[] sections = new String[max + 1];
		for (int i = 0; i <= max; i++) {
			sections[i] = String.valueOf((char) i);
		}
		return sections;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder = null;
		final SortModel mContent = sortModels.get(position);
		// Inflates once per recycled row and caches its title view in the tag, so later binds skip
		// findViewById.
		if (convertView == null) {
			itemViewHolder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
			itemViewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(itemViewHolder);
		}else{
			itemViewHolder = (ItemViewHolder)convertView.getTag();
		}
		
		int section = getSectionForPosition(position);

		itemViewHolder.title.setText(this.sortModels.get(position).getName());

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_header, parent, false);
			holder.header = (TextView) convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		String headerVaule = sortModels.get(position).getSortLetters();
		holder.header.setText(headerVaule);

		return convertView;
	}

	/**
	 * Uses the same first-letter code as getSectionForPosition, so all entries starting with one
	 * character map to one header id.
	 */
	@Override
	public long getHeaderId(int position) {
		return sortModels.get(position).getSortLetters().charAt(0);
	}

	public class ItemViewHolder {
		public TextView title;
	}

	public class HeaderViewHolder {
		public TextView header;
	}
}
