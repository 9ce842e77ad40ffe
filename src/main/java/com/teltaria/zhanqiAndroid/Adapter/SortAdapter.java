/*
 * Shows a list of SortModel names with sticky letter headers and section lookups for a fast-scroll
 * index. A row's section and header id are both the character code of the first char of its sort
 * letters, so consecutive rows sharing that char fall under one header. updateListView swaps the
 * list and notifies observers so the list redraws.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.teltaria.zhanqiAndroid.Bean.SortModel;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;
import java.util.Locale;

public class SortAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
  private List<SortModel> list = null;
  private Context mContext;

  public SortAdapter(Context mContext, List<SortModel> list) {
    this.mContext = mContext;
    this.list = list;
  }

  public void updateListView(List<SortModel> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  public int getCount() {
    return this.list.size();
  }

  public Object getItem(int position) {
    return list.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    SortModel model = this.list.get(position);
    ContactItemHolder holder;
    if (view == null) {
      holder = new ContactItemHolder();
      view = LayoutInflater.from(mContext).inflate(R.layout.contacts_item, null);
      holder.nameView = (TextView) view.findViewById(R.id.title);
      view.setTag(holder);
    } else {
      holder = (ContactItemHolder) view.getTag();
    }
    int section = getSectionForPosition(position);
    holder.nameView.setText(this.list.get(position).getName());

    return view;

  }

  class ContactItemHolder {
    TextView nameView;
  }

  @Override
  public View getHeaderView(int position, View view, ViewGroup parent) {
    HeaderHolder holder;
    if (view == null) {
      holder = new HeaderHolder();
      view = LayoutInflater.from(mContext).inflate(R.layout.contacts_header, parent, false);
      holder.headerView = (TextView) view.findViewById(R.id.header);
      view.setTag(holder);
    } else {
      holder = (HeaderHolder) view.getTag();
    }
    // The header shows the full sort letters string of the row at position, not just its first
    // char.
    String sortLetter = list.get(position).getSortLetters();
    holder.headerView.setText(sortLetter);
    return view;
  }


  class HeaderHolder {
    TextView headerView;
  }

  @Override
  public int getSectionForPosition(int position) {
    // Returns a char code, for example 65 for sort letters starting with A; every row's sort
    // letters must be non-empty or charAt(0) throws.
    return this.list.get(position).getSortLetters().charAt(0);
  }

  /**
   * Scans rows in order and upper-cases each first char before comparing, so section 65 matches
   * rows starting with a or A; returns -1 when no row matches.
   */
  @Override
  public int getPositionForSection(int section) {
    for (int i = 0; i < getCount(); i++) {
      char first = this.list.get(i).getSortLetters().toUpperCase(Locale.getDefault()).charAt(0);
      if (first == section) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Object[] getSections() {
    // Returns the models themselves, one section object per row.
    return this.list.toArray();
  }

  @Override
  public long getHeaderId(int i) {
    // For example, rows starting with B give id 66, so they share one sticky header.
    return this.list.get(i).getSortLetters().charAt(0);
  }


}
