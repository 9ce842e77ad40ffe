package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.CustomView.LetterItemView;
import com.teltaria.zhanqiAndroid.common.LetterType;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists letters from a JSONArray, binding each JSON object into a LetterItemView according to the
 * current letter type, which is inbox by default. setLetters and setLetterType only replace fields
 * and do not call notifyDataSetChanged, so the caller must refresh the list afterwards.
 */
public class LetterListAdapter extends BaseAdapter {

	public JSONArray letters;
	public LetterType letterType;

	public LetterListAdapter() {
		letters = new JSONArray();
		letterType = LetterType.INBOX;
	}

	public void setLetterType(LetterType tab) {
		letterType = tab;
	}

	@Override
	public int getCount() {
		return letters.length();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions and JSON read errors both yield null instead of throwing.
		if (position < 0 || position >= letters.length()) {
			return null;
		}
		Object o = null;
		try {
			o = letters.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LetterItemView letterItemView = (LetterItemView) convertView;
		Context context = parent.getContext();

		if (letterItemView == null) {
			letterItemView = new LetterItemView(context);
		}
		try {
			letterItemView.bindLetter(letters.getJSONObject(position),letterType);// 实现页面的填充
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return letterItemView;
	}

	public void setLetters(JSONArray letters) {
		this.letters = letters;
		// A null array becomes an empty one, so getCount and getView never dereference null.
		if (this.letters == null) {
			this.letters = new JSONArray();
		}
	}
}
