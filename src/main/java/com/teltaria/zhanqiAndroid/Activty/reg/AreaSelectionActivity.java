/*
 * Lets the user pick a phone area from a fixed list and returns it to the caller. Items come from
 * AppConstants.AREA_CODES through an ArrayAdapter. A tap sends the chosen area to an optional
 * registered listener and also back as an activity result, then closes the screen. The back button
 * instead closes with a cancelled result.
 */
package com.teltaria.zhanqiAndroid.Activty.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppConstants;

public class AreaSelectionActivity extends Activity implements AdapterView.OnItemClickListener {


    public interface AreaPickListener {
        void onAreaPicked(Area area);
    }


    private ListView listView;

    private AreaPickListener listener;

    // >= Lifecycle ****************************************************************************

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.area_selection_activity);
        listView = findViewById(R.id.area_selection_list);

        setupList();
    }


    // <= Lifecycle ****************************************************************************

    private void setupList() {

        // ArrayAdapter shows each Area through its toString, and the item layout must be a
        // TextView.
        ArrayAdapter<Area> adapter = new ArrayAdapter<>(this, R.layout.area_item_view, AppConstants.AREA_CODES);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setListener(AreaPickListener listener) {
        this.listener = listener;
    }

    public void onBack(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter holds Area objects, so this cast matches what setupList supplied.
        Area area = (Area) parent.getItemAtPosition(position);
        Intent data = new Intent();
        // The caller gets the area's type under "area_code" and its name under "area_name", while
        // the listener receives the whole Area object.
        data.putExtra("area_code", area.getType());
        data.putExtra("area_name", area.getName());

        if (listener != null) {
            listener.onAreaPicked(area);
        }

        setResult(RESULT_OK, data);
        finish();
    }
}
