package com.teltaria.zhanqiAndroid.Adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.Bean.SortModel;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country-code list shows each area under its initial letter and finds a letter's first row. */
@RunWith(RobolectricTestRunner.class)
public class SortAdapterTest {

    private static SortModel model(Area area, String letter) {
        SortModel model = new SortModel();
        model.setName(area.toString());
        model.setSortLetters(letter);
        model.setDataObject(area);
        return model;
    }

    @Test
    public void bindsRowsAndSections() {
        List<SortModel> models = new ArrayList<>();
        models.add(model(new Area("+61", "Australia"), "A"));
        models.add(model(new Area("+1", "Canada"), "C"));
        models.add(model(new Area("+86", "China"), "C"));
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), models);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        TextView row = adapter.getView(2, null, parent).findViewById(R.id.title);
        assertEquals("China +86", row.getText().toString());
        TextView header = adapter.getHeaderView(2, null, parent).findViewById(R.id.header);
        assertEquals("C", header.getText().toString());
        assertEquals(1, adapter.getPositionForSection('C'));
        assertEquals("+86", ((Area) ((SortModel) adapter.getItem(2)).getDataObject()).getType());
    }
}
