/*
 * Binds the meipai_live_input_view layout to typed fields under a LinearLayout root: an EditText
 * for the message, a NotSlideGridView, and a set of LinearLayout, RelativeLayout, ImageView and
 * TextView children. inflate builds the tree and passes it to bind, which resolves fifteen child
 * ids one after another and stops at the first absent one with an exception naming it. Callers
 * therefore get either a binding whose every field refers to a found view or no binding at all,
 * never a partial one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;

public final class MeipaiLiveInputViewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top-level element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatMessageEdit;

  @NonNull
  public final NotSlideGridView zqmChatColorGrid;

  @NonNull
  public final LinearLayout zqmChatColorLayout;

  @NonNull
  public final RelativeLayout zqmChatTypeChose;

  @NonNull
  public final ImageView zqmChatTypeColor;

  @NonNull
  public final LinearLayout zqmChatTypeColorLayout;

  @NonNull
  public final ImageView zqmChatTypeGuard;

  @NonNull
  public final LinearLayout zqmChatTypeGuardLayout;

  @NonNull
  public final LinearLayout zqmChatTypeItem;

  @NonNull
  public final TextView zqmChatTypeName;

  @NonNull
  public final ImageView zqmChatTypeXuancai;

  @NonNull
  public final LinearLayout zqmChatTypeXuancaiLayout;

  @NonNull
  public final ImageView zqmEmotImage;

  @NonNull
  public final ImageView zqmGiftImage;

  @NonNull
  public final TextView zqmXuancaiCardNum;

  private MeipaiLiveInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText chatMessageEdit, @NonNull NotSlideGridView zqmChatColorGrid,
      @NonNull LinearLayout zqmChatColorLayout, @NonNull RelativeLayout zqmChatTypeChose,
      @NonNull ImageView zqmChatTypeColor, @NonNull LinearLayout zqmChatTypeColorLayout,
      @NonNull ImageView zqmChatTypeGuard, @NonNull LinearLayout zqmChatTypeGuardLayout,
      @NonNull LinearLayout zqmChatTypeItem, @NonNull TextView zqmChatTypeName,
      @NonNull ImageView zqmChatTypeXuancai, @NonNull LinearLayout zqmChatTypeXuancaiLayout,
      @NonNull ImageView zqmEmotImage, @NonNull ImageView zqmGiftImage,
      @NonNull TextView zqmXuancaiCardNum) {
    this.rootView = rootView;
    this.chatMessageEdit = chatMessageEdit;
    this.zqmChatColorGrid = zqmChatColorGrid;
    this.zqmChatColorLayout = zqmChatColorLayout;
    this.zqmChatTypeChose = zqmChatTypeChose;
    this.zqmChatTypeColor = zqmChatTypeColor;
    this.zqmChatTypeColorLayout = zqmChatTypeColorLayout;
    this.zqmChatTypeGuard = zqmChatTypeGuard;
    this.zqmChatTypeGuardLayout = zqmChatTypeGuardLayout;
    this.zqmChatTypeItem = zqmChatTypeItem;
    this.zqmChatTypeName = zqmChatTypeName;
    this.zqmChatTypeXuancai = zqmChatTypeXuancai;
    this.zqmChatTypeXuancaiLayout = zqmChatTypeXuancaiLayout;
    this.zqmEmotImage = zqmEmotImage;
    this.zqmGiftImage = zqmGiftImage;
    this.zqmXuancaiCardNum = zqmXuancaiCardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiLiveInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiLiveInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params to the root; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meipai_live_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiLiveInputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field order; each searches rootView and all its descendants, and the first
      // null jumps past the return with id naming the missing view.
      id = R.id.chat_message_edit;
      EditText chatMessageEdit = rootView.findViewById(id);
      if (chatMessageEdit == null) {
        break missingId;
      }

      // The view's class is checked on assignment: if this id belongs to a view that is not a
      // NotSlideGridView, a ClassCastException is thrown rather than the missing-view exception.
      id = R.id.zqm_chat_color_grid;
      NotSlideGridView zqmChatColorGrid = rootView.findViewById(id);
      if (zqmChatColorGrid == null) {
        break missingId;
      }

      id = R.id.zqm_chat_color_layout;
      LinearLayout zqmChatColorLayout = rootView.findViewById(id);
      if (zqmChatColorLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_chose;
      // The same holds for every typed lookup; this one expects a RelativeLayout, so a
      // LinearLayout carrying the id would fail the cast.
      RelativeLayout zqmChatTypeChose = rootView.findViewById(id);
      if (zqmChatTypeChose == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_color;
      ImageView zqmChatTypeColor = rootView.findViewById(id);
      if (zqmChatTypeColor == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_color_layout;
      LinearLayout zqmChatTypeColorLayout = rootView.findViewById(id);
      if (zqmChatTypeColorLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_guard;
      ImageView zqmChatTypeGuard = rootView.findViewById(id);
      if (zqmChatTypeGuard == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_guard_layout;
      LinearLayout zqmChatTypeGuardLayout = rootView.findViewById(id);
      if (zqmChatTypeGuardLayout == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_item;
      LinearLayout zqmChatTypeItem = rootView.findViewById(id);
      if (zqmChatTypeItem == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_name;
      TextView zqmChatTypeName = rootView.findViewById(id);
      if (zqmChatTypeName == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_xuancai;
      ImageView zqmChatTypeXuancai = rootView.findViewById(id);
      if (zqmChatTypeXuancai == null) {
        break missingId;
      }

      id = R.id.zqm_chat_type_xuancai_layout;
      LinearLayout zqmChatTypeXuancaiLayout = rootView.findViewById(id);
      if (zqmChatTypeXuancaiLayout == null) {
        break missingId;
      }

      // These ids mix camel case into snake case, and the R.id constants must match them exactly,
      // so renaming the layout ids requires changing these references too.
      id = R.id.zqm_emotImage;
      ImageView zqmEmotImage = rootView.findViewById(id);
      if (zqmEmotImage == null) {
        break missingId;
      }

      id = R.id.zqm_giftImage;
      ImageView zqmGiftImage = rootView.findViewById(id);
      if (zqmGiftImage == null) {
        break missingId;
      }

      id = R.id.zqm_xuancai_card_num;
      TextView zqmXuancaiCardNum = rootView.findViewById(id);
      if (zqmXuancaiCardNum == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root cast happens last, so a wrong
      // root type is reported only after every child check passes.
      return new MeipaiLiveInputViewBinding((LinearLayout) rootView, chatMessageEdit,
          zqmChatColorGrid, zqmChatColorLayout, zqmChatTypeChose, zqmChatTypeColor,
          zqmChatTypeColorLayout, zqmChatTypeGuard, zqmChatTypeGuardLayout, zqmChatTypeItem,
          zqmChatTypeName, zqmChatTypeXuancai, zqmChatTypeXuancaiLayout, zqmEmotImage,
          zqmGiftImage, zqmXuancaiCardNum);
    }
    // For example, a layout missing only zqm_xuancai_card_num passes fourteen lookups, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
