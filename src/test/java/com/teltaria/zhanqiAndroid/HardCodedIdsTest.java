package com.teltaria.zhanqiAndroid;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ids that the code hard-codes name the resources it means (res/values/public.xml pins them). */
@RunWith(RobolectricTestRunner.class)
public class HardCodedIdsTest {
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();

  private void assertNames(Class<?> rClass) throws IllegalAccessException {
    for (Class<?> type : rClass.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          int id = field.getInt(null);
          if (type.getSimpleName().equals("styleable")) {
            continue;
          }
          assertEquals(type.getSimpleName() + "/" + field.getName(),
              resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        }
      }
    }
  }

  @Test
  public void handWrittenRClassesMatchTheResourceTable() throws IllegalAccessException {
    assertNames(cn.com.zalrivik.pub.R.class);
    assertNames(com.cocos.game.platform.R.class);
  }

  @Test
  public void decimalIdsInCodeNameTheirResources() {
    // MineFragment's @OnClick ids and the first of MoreitemPagerAdapter's run of count images
    assertEquals(R.id.item_history, 2131297210);
    assertEquals(R.id.tv_entry_home_page, 2131299353);
    assertEquals(R.drawable.zqm_gift_count_1, 2131235271 + 1);
    assertEquals("drawable", resources.getResourceTypeName(2131232856));
  }
}
