/*
 * Feeds a sticky-header ListView of SortModel contacts, grouping rows by the first character of
 * each contact's sort letters. Header ids and section indices are both that character's code.
 * getSections therefore builds an array in which the section at index n is the character n, and
 * getPositionForSection maps a section back to the first contact that starts with it. setContacts
 * swaps the whole list and refreshes the view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SortModel;
import com.teltaria.zhanqiAndroid.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;
import java.util.Locale;

public class ContactsAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private List<SortModel> contacts = null;
    private Context context;

    public ContactsAdapter(Context mContext, List<SortModel> list) {
        this.context = mContext;
        this.contacts = list;
    }

    public void setContacts(List<SortModel> list) {
        this.contacts = list;
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        HeaderHolder headerHolder;
        if (view == null) {
            headerHolder = new HeaderHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.contacts_header, viewGroup, false);
            headerHolder.headerText = (TextView) view.findViewById(R.id.header);
            view.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) view.getTag();
        }

        // The header shows the full sort letters of the contact at this position, while the header
        // id uses only their first character.
        String alpha = contacts.get(position).getSortLetters();
        headerHolder.headerText.setText(alpha);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose sort letters begin with the same character share an id, so they fall under
        // one header; for example, every contact under A gets 65. Sort letters must be non-empty.
        return contacts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow a contact when the list changes.
        return position;
    }

    @Override
    public Object[] getSections() {
        // Sections are indexed by the character code of the first sort letter.
        int max = 0;
        // The array spans every code from 0 up to the largest first character. For example,
        // contacts starting with A and C give max 67, 68 entries and sections[65] = "A". An empty
        // list leaves max at 0, which gives one section.
        for (SortModel model : contacts) {
            max = Math.max(max, model.getSortLetters().charAt(0));
        }
        String[] sections = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            sections[i] = String.valueOf((char) i);
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans linearly for the first contact whose upper-cased first character equals the
        // section index. It returns -1 when nothing matches, for example for section 66 (B) when
        // there are no B contacts.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = contacts.get(i).getSortLetters().toUpperCase(Locale.getDefault()).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return contacts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final SortModel mContent = contacts.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        int section = getSectionForPosition(position);

        viewHolder.titleView.setText(this.contacts.get(position).getName());

        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;
    }

    public class HeaderHolder {
        public TextView headerText;
    }
}
