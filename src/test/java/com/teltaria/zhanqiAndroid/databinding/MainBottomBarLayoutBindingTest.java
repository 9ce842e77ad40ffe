package com.teltaria.zhanqiAndroid.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;


import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom bar layout inflates through the generated R and binds every tab. */
@RunWith(RobolectricTestRunner.class)
public class MainBottomBarLayoutBindingTest {
  @Test
  public void inflatesAndBindsEveryTab() {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    MainBottomBarLayoutBinding binding = MainBottomBarLayoutBinding.inflate(LayoutInflater.from(context));
    assertNotNull(binding.mainBottomMineBtn);
    assertEquals(context.getString(R.string.main_tab_home), binding.tvGameTitle.getText().toString());
    assertEquals(5, binding.getRoot().getChildCount());
  }
}
