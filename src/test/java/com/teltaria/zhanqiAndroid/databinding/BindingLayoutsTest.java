package com.teltaria.zhanqiAndroid.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Generated layouts inflate and bind with every view the binding names, includes and merges too. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
  private final Context context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
  private final LayoutInflater inflater = LayoutInflater.from(context);

  private static void assertEveryFieldSet(ViewBinding binding) throws IllegalAccessException {
    assertNotNull(binding.getRoot());
    for (Field field : binding.getClass().getFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
      }
    }
  }

  @Test
  public void inflatesAndBindsEveryView() throws IllegalAccessException {
    MainBinding main = MainBinding.inflate(inflater);
    assertEveryFieldSet(main);
    // the include's id is the nested binding's root
    assertEquals(R.id.main_bottom_bar, main.mainBottomBar.getRoot().getId());
    assertEveryFieldSet(main.mainBottomBar);
    assertEveryFieldSet(BeautifySettingsPreviewBinding.inflate(inflater));
    assertEveryFieldSet(RechargeDetailActivityBinding.inflate(inflater));
  }

  @Test
  public void liveRechargeAndVoteLayoutsBindEveryView() throws IllegalAccessException {
    // the cover item view asks for its activity; the outdoor screen holds an androidx fragment
    Activity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = activity.getLayoutInflater();
    assertEveryFieldSet(ActivityOutdoorLiveBinding.inflate(inflater));
    assertEveryFieldSet(ZqmLinkRoomViewBinding.inflate(inflater));
    assertEveryFieldSet(RechargeActivityBinding.inflate(inflater));
    assertEveryFieldSet(AmazingFragmentHeadBinding.inflate(inflater));
    assertEveryFieldSet(GuessViewPopupwindowBinding.inflate(inflater));
    assertEveryFieldSet(MeipaiListItemBigCoverLayoutBinding.inflate(inflater));
    assertEveryFieldSet(ViewLplVoteHoriznalBinding.inflate(inflater));
  }

  @Test
  public void mergeLayoutBindsIntoItsParent() throws IllegalAccessException {
    FrameLayout parent = new FrameLayout(context);
    ViewPrirotixChatBinding chat = ViewPrirotixChatBinding.inflate(inflater, parent);
    assertEveryFieldSet(chat);
    // the merged views land in the parent; the radio buttons sit in their group
    assertEquals(parent, chat.rgChatChannels.getParent());
    assertEquals(chat.rgChatChannels, chat.rbAllMsg.getParent());
  }
}
