/*
 * Binds the dialog_slot_machine layout to typed fields, so callers reach its views without
 * repeated lookups. The two inflate overloads build the view tree and hand it to bind. bind
 * resolves every required ID under the root, casts each view to its widget type, and passes the
 * results to the private constructor, which stores them in final fields. Either the whole set
 * resolves or bind throws a NullPointerException naming the first ID it could not find, so a
 * returned binding never holds a null field. The binding keeps no other state beyond these
 * references into the tree it was given.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Implements ViewBinding, whose only required member is getRoot; every other member here is
 * specific to this layout. The class is final and its constructor private, so bind is the single
 * path that creates instances.
 */
public final class DialogSlotMachineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as FrameLayout because bind casts the view it receives to
   * that type. A layout whose root is another type fails in bind with ClassCastException before
   * this field is ever set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of four LinearLayout containers, alongside leftGrids, rightGrids and topGrids. Like every
   * field here it is final and set once, so pointing at a different container means binding a
   * fresh tree rather than reassigning the field.
   */
  @NonNull
  public final LinearLayout bottomGrids;

  /**
   * The only Button in the binding; bind casts the btn_start view to Button, so changing that
   * element in XML to a type that is not a Button breaks bind.
   */
  @NonNull
  public final Button btnStart;

  /**
   * First of sixteen FrescoImage cells indexed 0 through 15. Declarations follow the lexical order
   * of the IDs, so 10 through 15 come straight after 1 and index 2 follows 15; code that walks the
   * cells in numeric order should pick them by suffix, not by field position.
   */
  @NonNull
  public final FrescoImage fiSlotGridImage0;

  @NonNull
  public final FrescoImage fiSlotGridImage1;

  @NonNull
  public final FrescoImage fiSlotGridImage10;

  @NonNull
  public final FrescoImage fiSlotGridImage11;

  @NonNull
  public final FrescoImage fiSlotGridImage12;

  @NonNull
  public final FrescoImage fiSlotGridImage13;

  @NonNull
  public final FrescoImage fiSlotGridImage14;

  @NonNull
  public final FrescoImage fiSlotGridImage15;

  @NonNull
  public final FrescoImage fiSlotGridImage2;

  @NonNull
  public final FrescoImage fiSlotGridImage3;

  @NonNull
  public final FrescoImage fiSlotGridImage4;

  @NonNull
  public final FrescoImage fiSlotGridImage5;

  @NonNull
  public final FrescoImage fiSlotGridImage6;

  @NonNull
  public final FrescoImage fiSlotGridImage7;

  @NonNull
  public final FrescoImage fiSlotGridImage8;

  @NonNull
  public final FrescoImage fiSlotGridImage9;

  @NonNull
  public final ImageView ivBorderLight;

  @NonNull
  public final ImageView ivClose;

  /**
   * Sixteen mask images share the 0 to 15 suffix with the fiSlotGridImage and tvSlotGridNumber
   * fields, giving three views per cell index; callers that treat one cell as a unit must take the
   * same suffix from each family.
   */
  @NonNull
  public final ImageView ivSlotGridMask0;

  @NonNull
  public final ImageView ivSlotGridMask1;

  @NonNull
  public final ImageView ivSlotGridMask10;

  @NonNull
  public final ImageView ivSlotGridMask11;

  @NonNull
  public final ImageView ivSlotGridMask12;

  @NonNull
  public final ImageView ivSlotGridMask13;

  @NonNull
  public final ImageView ivSlotGridMask14;

  @NonNull
  public final ImageView ivSlotGridMask15;

  @NonNull
  public final ImageView ivSlotGridMask2;

  @NonNull
  public final ImageView ivSlotGridMask3;

  @NonNull
  public final ImageView ivSlotGridMask4;

  @NonNull
  public final ImageView ivSlotGridMask5;

  @NonNull
  public final ImageView ivSlotGridMask6;

  @NonNull
  public final ImageView ivSlotGridMask7;

  @NonNull
  public final ImageView ivSlotGridMask8;

  @NonNull
  public final ImageView ivSlotGridMask9;

  /**
   * Three ticket ImageViews are bound here; ivSlotTicketAdd1 carries a 1 in its ID, but the
   * binding declares no ivSlotTicketAdd field with any other number.
   */
  @NonNull
  public final ImageView ivSlotTicket;

  @NonNull
  public final ImageView ivSlotTicketAdd1;

  @NonNull
  public final ImageView ivSlotTicketPole;

  @NonNull
  public final LinearLayout leftGrids;

  /**
   * Typed as ProgressBar, so bind accepts any ProgressBar subclass declared under
   * pb_gold_consumed; the binding itself sets no range or progress value.
   */
  @NonNull
  public final ProgressBar pbGoldConsumed;

  @NonNull
  public final LinearLayout rightGrids;

  @NonNull
  public final LinearLayout topGrids;

  /**
   * The only RelativeLayout field; unlike the four grid containers it is cast to RelativeLayout,
   * so its XML element cannot change to another layout type without changing this field type too.
   */
  @NonNull
  public final RelativeLayout turntable;

  @NonNull
  public final TextView tvConsumedProgress;

  @NonNull
  public final TextView tvSlotChance;

  /**
   * Sixteen number labels, indexed like the image and mask families and declared in the same
   * lexical order, so index 2 follows 15 here as well.
   */
  @NonNull
  public final TextView tvSlotGridNumber0;

  @NonNull
  public final TextView tvSlotGridNumber1;

  @NonNull
  public final TextView tvSlotGridNumber10;

  @NonNull
  public final TextView tvSlotGridNumber11;

  @NonNull
  public final TextView tvSlotGridNumber12;

  @NonNull
  public final TextView tvSlotGridNumber13;

  @NonNull
  public final TextView tvSlotGridNumber14;

  @NonNull
  public final TextView tvSlotGridNumber15;

  @NonNull
  public final TextView tvSlotGridNumber2;

  @NonNull
  public final TextView tvSlotGridNumber3;

  @NonNull
  public final TextView tvSlotGridNumber4;

  @NonNull
  public final TextView tvSlotGridNumber5;

  @NonNull
  public final TextView tvSlotGridNumber6;

  @NonNull
  public final TextView tvSlotGridNumber7;

  @NonNull
  public final TextView tvSlotGridNumber8;

  @NonNull
  public final TextView tvSlotGridNumber9;

  @NonNull
  public final TextView tvSlotHelp;

  @NonNull
  public final TextView tvSlotMachineState;

  @NonNull
  public final TextView tvSlotTicketHint;

  @NonNull
  public final TextView tvWinners;

  /**
   * Receives every view already resolved and non-null, in the exact order bind passes them.
   * Neighbouring parameters mostly share a type, so swapping two arguments of the same widget type
   * still compiles and silently binds a field to the wrong view; the parameter list, the argument
   * list in bind and the field list must change together.
   */
  private DialogSlotMachineBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomGrids, @NonNull Button btnStart,
      @NonNull FrescoImage fiSlotGridImage0, @NonNull FrescoImage fiSlotGridImage1,
      @NonNull FrescoImage fiSlotGridImage10, @NonNull FrescoImage fiSlotGridImage11,
      @NonNull FrescoImage fiSlotGridImage12, @NonNull FrescoImage fiSlotGridImage13,
      @NonNull FrescoImage fiSlotGridImage14, @NonNull FrescoImage fiSlotGridImage15,
      @NonNull FrescoImage fiSlotGridImage2, @NonNull FrescoImage fiSlotGridImage3,
      @NonNull FrescoImage fiSlotGridImage4, @NonNull FrescoImage fiSlotGridImage5,
      @NonNull FrescoImage fiSlotGridImage6, @NonNull FrescoImage fiSlotGridImage7,
      @NonNull FrescoImage fiSlotGridImage8, @NonNull FrescoImage fiSlotGridImage9,
      @NonNull ImageView ivBorderLight, @NonNull ImageView ivClose,
      @NonNull ImageView ivSlotGridMask0, @NonNull ImageView ivSlotGridMask1,
      @NonNull ImageView ivSlotGridMask10, @NonNull ImageView ivSlotGridMask11,
      @NonNull ImageView ivSlotGridMask12, @NonNull ImageView ivSlotGridMask13,
      @NonNull ImageView ivSlotGridMask14, @NonNull ImageView ivSlotGridMask15,
      @NonNull ImageView ivSlotGridMask2, @NonNull ImageView ivSlotGridMask3,
      @NonNull ImageView ivSlotGridMask4, @NonNull ImageView ivSlotGridMask5,
      @NonNull ImageView ivSlotGridMask6, @NonNull ImageView ivSlotGridMask7,
      @NonNull ImageView ivSlotGridMask8, @NonNull ImageView ivSlotGridMask9,
      @NonNull ImageView ivSlotTicket, @NonNull ImageView ivSlotTicketAdd1,
      @NonNull ImageView ivSlotTicketPole, @NonNull LinearLayout leftGrids,
      @NonNull ProgressBar pbGoldConsumed, @NonNull LinearLayout rightGrids,
      @NonNull LinearLayout topGrids, @NonNull RelativeLayout turntable,
      @NonNull TextView tvConsumedProgress, @NonNull TextView tvSlotChance,
      @NonNull TextView tvSlotGridNumber0, @NonNull TextView tvSlotGridNumber1,
      @NonNull TextView tvSlotGridNumber10, @NonNull TextView tvSlotGridNumber11,
      @NonNull TextView tvSlotGridNumber12, @NonNull TextView tvSlotGridNumber13,
      @NonNull TextView tvSlotGridNumber14, @NonNull TextView tvSlotGridNumber15,
      @NonNull TextView tvSlotGridNumber2, @NonNull TextView tvSlotGridNumber3,
      @NonNull TextView tvSlotGridNumber4, @NonNull TextView tvSlotGridNumber5,
      @NonNull TextView tvSlotGridNumber6, @NonNull TextView tvSlotGridNumber7,
      @NonNull TextView tvSlotGridNumber8, @NonNull TextView tvSlotGridNumber9,
      @NonNull TextView tvSlotHelp, @NonNull TextView tvSlotMachineState,
      @NonNull TextView tvSlotTicketHint, @NonNull TextView tvWinners) {
    // Plain assignments only; no view is read, mutated or checked here, so construction cannot
    // fail once bind has resolved every argument.
    this.rootView = rootView;
    this.bottomGrids = bottomGrids;
    this.btnStart = btnStart;
    this.fiSlotGridImage0 = fiSlotGridImage0;
    this.fiSlotGridImage1 = fiSlotGridImage1;
    this.fiSlotGridImage10 = fiSlotGridImage10;
    this.fiSlotGridImage11 = fiSlotGridImage11;
    this.fiSlotGridImage12 = fiSlotGridImage12;
    this.fiSlotGridImage13 = fiSlotGridImage13;
    this.fiSlotGridImage14 = fiSlotGridImage14;
    this.fiSlotGridImage15 = fiSlotGridImage15;
    this.fiSlotGridImage2 = fiSlotGridImage2;
    this.fiSlotGridImage3 = fiSlotGridImage3;
    this.fiSlotGridImage4 = fiSlotGridImage4;
    this.fiSlotGridImage5 = fiSlotGridImage5;
    this.fiSlotGridImage6 = fiSlotGridImage6;
    this.fiSlotGridImage7 = fiSlotGridImage7;
    this.fiSlotGridImage8 = fiSlotGridImage8;
    this.fiSlotGridImage9 = fiSlotGridImage9;
    this.ivBorderLight = ivBorderLight;
    this.ivClose = ivClose;
    this.ivSlotGridMask0 = ivSlotGridMask0;
    this.ivSlotGridMask1 = ivSlotGridMask1;
    this.ivSlotGridMask10 = ivSlotGridMask10;
    this.ivSlotGridMask11 = ivSlotGridMask11;
    this.ivSlotGridMask12 = ivSlotGridMask12;
    this.ivSlotGridMask13 = ivSlotGridMask13;
    this.ivSlotGridMask14 = ivSlotGridMask14;
    this.ivSlotGridMask15 = ivSlotGridMask15;
    this.ivSlotGridMask2 = ivSlotGridMask2;
    this.ivSlotGridMask3 = ivSlotGridMask3;
    this.ivSlotGridMask4 = ivSlotGridMask4;
    this.ivSlotGridMask5 = ivSlotGridMask5;
    this.ivSlotGridMask6 = ivSlotGridMask6;
    this.ivSlotGridMask7 = ivSlotGridMask7;
    this.ivSlotGridMask8 = ivSlotGridMask8;
    this.ivSlotGridMask9 = ivSlotGridMask9;
    this.ivSlotTicket = ivSlotTicket;
    this.ivSlotTicketAdd1 = ivSlotTicketAdd1;
    this.ivSlotTicketPole = ivSlotTicketPole;
    this.leftGrids = leftGrids;
    this.pbGoldConsumed = pbGoldConsumed;
    this.rightGrids = rightGrids;
    this.topGrids = topGrids;
    this.turntable = turntable;
    this.tvConsumedProgress = tvConsumedProgress;
    this.tvSlotChance = tvSlotChance;
    this.tvSlotGridNumber0 = tvSlotGridNumber0;
    this.tvSlotGridNumber1 = tvSlotGridNumber1;
    this.tvSlotGridNumber10 = tvSlotGridNumber10;
    this.tvSlotGridNumber11 = tvSlotGridNumber11;
    this.tvSlotGridNumber12 = tvSlotGridNumber12;
    this.tvSlotGridNumber13 = tvSlotGridNumber13;
    this.tvSlotGridNumber14 = tvSlotGridNumber14;
    this.tvSlotGridNumber15 = tvSlotGridNumber15;
    this.tvSlotGridNumber2 = tvSlotGridNumber2;
    this.tvSlotGridNumber3 = tvSlotGridNumber3;
    this.tvSlotGridNumber4 = tvSlotGridNumber4;
    this.tvSlotGridNumber5 = tvSlotGridNumber5;
    this.tvSlotGridNumber6 = tvSlotGridNumber6;
    this.tvSlotGridNumber7 = tvSlotGridNumber7;
    this.tvSlotGridNumber8 = tvSlotGridNumber8;
    this.tvSlotGridNumber9 = tvSlotGridNumber9;
    this.tvSlotHelp = tvSlotHelp;
    this.tvSlotMachineState = tvSlotMachineState;
    this.tvSlotTicketHint = tvSlotTicketHint;
    this.tvWinners = tvWinners;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; the return type narrows to FrameLayout, so
   * callers holding this class get the concrete type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment. With a null parent,
   * LayoutInflater has no container to build layout params from, so the root element's own layout_
   * attributes are dropped; whoever later adds getRoot to a window or container supplies the
   * params.
   */
  @NonNull
  public static DialogSlotMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the attach step calls addView on it; passing a parent with attachToParent false only
   * lends it for layout params and leaves the tree detached.
   */
  @NonNull
  public static DialogSlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked for it. LayoutInflater
    // returns the parent instead of the new root when it attaches, and bind needs the layout's own
    // FrameLayout root; handing over parent still lets the inflater build layout params from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.dialog_slot_machine, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so root keeps pointing at the inflated FrameLayout;
      // addView without an index places it as the last child of parent.
      parent.addView(root);
    }
    // Binding runs after any attachment, so if an ID is missing the exception is thrown while the
    // view is already a child of parent.
    return bind(root);
  }

  /**
   * Resolves every required ID under rootView and builds the binding, or throws. Lookups use
   * findViewById, which searches rootView and all its descendants, so bind works on any tree that
   * has a FrameLayout root and contains all these IDs, whether it came from inflate or elsewhere.
   * Each found view is cast to its field type, so a view of the wrong type raises
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogSlotMachineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out of it, skipping the
    // constructor call and landing on the error path after the block, while a complete run returns
    // from inside the block and never reaches the throw.
    missingId: {
      // Lookups follow the lexical order of the ID names, so the first missing ID in that order is
      // the one reported. For example, if both iv_close and tv_winners were absent, id would still
      // hold iv_close when the block is left, and only that name would appear in the message.
      id = R.id.bottom_grids;
      LinearLayout bottomGrids = (LinearLayout) rootView.findViewById(id);
      if (bottomGrids == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // Numbered image IDs are checked in string order, 0, 1, 10 through 15, then 2 through 9,
      // matching the field order; this order only decides which name is reported when several are
      // missing.
      id = R.id.fi_slot_grid_image_0;
      FrescoImage fiSlotGridImage0 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage0 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_1;
      FrescoImage fiSlotGridImage1 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage1 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_10;
      FrescoImage fiSlotGridImage10 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage10 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_11;
      FrescoImage fiSlotGridImage11 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage11 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_12;
      FrescoImage fiSlotGridImage12 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage12 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_13;
      FrescoImage fiSlotGridImage13 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage13 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_14;
      FrescoImage fiSlotGridImage14 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage14 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_15;
      FrescoImage fiSlotGridImage15 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage15 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_2;
      FrescoImage fiSlotGridImage2 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage2 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_3;
      FrescoImage fiSlotGridImage3 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage3 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_4;
      FrescoImage fiSlotGridImage4 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage4 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_5;
      FrescoImage fiSlotGridImage5 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage5 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_6;
      FrescoImage fiSlotGridImage6 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage6 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_7;
      FrescoImage fiSlotGridImage7 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage7 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_8;
      FrescoImage fiSlotGridImage8 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage8 == null) {
        break missingId;
      }

      id = R.id.fi_slot_grid_image_9;
      FrescoImage fiSlotGridImage9 = (FrescoImage) rootView.findViewById(id);
      if (fiSlotGridImage9 == null) {
        break missingId;
      }

      id = R.id.iv_border_light;
      ImageView ivBorderLight = (ImageView) rootView.findViewById(id);
      if (ivBorderLight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Mask lookups repeat the same sixteen-step pattern and string order as the images. Adding
      // or removing a cell means editing the field, the lookup, the constructor parameter and the
      // final argument list in step.
      id = R.id.iv_slot_grid_mask_0;
      ImageView ivSlotGridMask0 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask0 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_1;
      ImageView ivSlotGridMask1 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask1 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_10;
      ImageView ivSlotGridMask10 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask10 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_11;
      ImageView ivSlotGridMask11 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask11 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_12;
      ImageView ivSlotGridMask12 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask12 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_13;
      ImageView ivSlotGridMask13 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask13 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_14;
      ImageView ivSlotGridMask14 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask14 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_15;
      ImageView ivSlotGridMask15 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask15 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_2;
      ImageView ivSlotGridMask2 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask2 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_3;
      ImageView ivSlotGridMask3 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask3 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_4;
      ImageView ivSlotGridMask4 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask4 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_5;
      ImageView ivSlotGridMask5 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask5 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_6;
      ImageView ivSlotGridMask6 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask6 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_7;
      ImageView ivSlotGridMask7 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask7 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_8;
      ImageView ivSlotGridMask8 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask8 == null) {
        break missingId;
      }

      id = R.id.iv_slot_grid_mask_9;
      ImageView ivSlotGridMask9 = (ImageView) rootView.findViewById(id);
      if (ivSlotGridMask9 == null) {
        break missingId;
      }

      // findViewById returns the first match its traversal reaches, so if an ID appeared twice in
      // the tree only one of those views would be bound and the other would be unreachable through
      // this binding.
      id = R.id.iv_slot_ticket;
      ImageView ivSlotTicket = (ImageView) rootView.findViewById(id);
      if (ivSlotTicket == null) {
        break missingId;
      }

      id = R.id.iv_slot_ticket_add_1;
      ImageView ivSlotTicketAdd1 = (ImageView) rootView.findViewById(id);
      if (ivSlotTicketAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_slot_ticket_pole;
      ImageView ivSlotTicketPole = (ImageView) rootView.findViewById(id);
      if (ivSlotTicketPole == null) {
        break missingId;
      }

      id = R.id.left_grids;
      LinearLayout leftGrids = (LinearLayout) rootView.findViewById(id);
      if (leftGrids == null) {
        break missingId;
      }

      // The ProgressBar type is enforced only by this cast; an element under pb_gold_consumed that
      // is not a ProgressBar fails with ClassCastException, bypassing the missing-ID message.
      id = R.id.pb_gold_consumed;
      ProgressBar pbGoldConsumed = (ProgressBar) rootView.findViewById(id);
      if (pbGoldConsumed == null) {
        break missingId;
      }

      id = R.id.right_grids;
      LinearLayout rightGrids = (LinearLayout) rootView.findViewById(id);
      if (rightGrids == null) {
        break missingId;
      }

      id = R.id.top_grids;
      LinearLayout topGrids = (LinearLayout) rootView.findViewById(id);
      if (topGrids == null) {
        break missingId;
      }

      // The search covers the whole tree, so these views can sit at any depth, including inside
      // other bound containers such as the grid layouts or this RelativeLayout.
      id = R.id.turntable;
      RelativeLayout turntable = (RelativeLayout) rootView.findViewById(id);
      if (turntable == null) {
        break missingId;
      }

      id = R.id.tv_consumed_progress;
      TextView tvConsumedProgress = (TextView) rootView.findViewById(id);
      if (tvConsumedProgress == null) {
        break missingId;
      }

      id = R.id.tv_slot_chance;
      TextView tvSlotChance = (TextView) rootView.findViewById(id);
      if (tvSlotChance == null) {
        break missingId;
      }

      // Number labels are the last indexed family; their string order again puts 10 through 15
      // before 2.
      id = R.id.tv_slot_grid_number_0;
      TextView tvSlotGridNumber0 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber0 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_1;
      TextView tvSlotGridNumber1 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_10;
      TextView tvSlotGridNumber10 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber10 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_11;
      TextView tvSlotGridNumber11 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber11 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_12;
      TextView tvSlotGridNumber12 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber12 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_13;
      TextView tvSlotGridNumber13 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber13 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_14;
      TextView tvSlotGridNumber14 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber14 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_15;
      TextView tvSlotGridNumber15 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber15 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_2;
      TextView tvSlotGridNumber2 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_3;
      TextView tvSlotGridNumber3 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_4;
      TextView tvSlotGridNumber4 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_5;
      TextView tvSlotGridNumber5 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_6;
      TextView tvSlotGridNumber6 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_7;
      TextView tvSlotGridNumber7 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_8;
      TextView tvSlotGridNumber8 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_slot_grid_number_9;
      TextView tvSlotGridNumber9 = (TextView) rootView.findViewById(id);
      if (tvSlotGridNumber9 == null) {
        break missingId;
      }

      id = R.id.tv_slot_help;
      TextView tvSlotHelp = (TextView) rootView.findViewById(id);
      if (tvSlotHelp == null) {
        break missingId;
      }

      id = R.id.tv_slot_machine_state;
      TextView tvSlotMachineState = (TextView) rootView.findViewById(id);
      if (tvSlotMachineState == null) {
        break missingId;
      }

      id = R.id.tv_slot_ticket_hint;
      TextView tvSlotTicketHint = (TextView) rootView.findViewById(id);
      if (tvSlotTicketHint == null) {
        break missingId;
      }

      // Last lookup: once tv_winners resolves, every local in the block is non-null and the
      // constructor call below is reached.
      id = R.id.tv_winners;
      TextView tvWinners = (TextView) rootView.findViewById(id);
      if (tvWinners == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a tree that lacks an ID reports
      // the missing name first even if its root is also the wrong type; a complete tree with a
      // root that is not a FrameLayout fails here with ClassCastException.
      return new DialogSlotMachineBinding((FrameLayout) rootView, bottomGrids, btnStart,
          fiSlotGridImage0, fiSlotGridImage1, fiSlotGridImage10, fiSlotGridImage11,
          fiSlotGridImage12, fiSlotGridImage13, fiSlotGridImage14, fiSlotGridImage15,
          fiSlotGridImage2, fiSlotGridImage3, fiSlotGridImage4, fiSlotGridImage5,
          fiSlotGridImage6, fiSlotGridImage7, fiSlotGridImage8, fiSlotGridImage9, ivBorderLight,
          ivClose, ivSlotGridMask0, ivSlotGridMask1, ivSlotGridMask10, ivSlotGridMask11,
          ivSlotGridMask12, ivSlotGridMask13, ivSlotGridMask14, ivSlotGridMask15, ivSlotGridMask2,
          ivSlotGridMask3, ivSlotGridMask4, ivSlotGridMask5, ivSlotGridMask6, ivSlotGridMask7,
          ivSlotGridMask8, ivSlotGridMask9, ivSlotTicket, ivSlotTicketAdd1, ivSlotTicketPole,
          leftGrids, pbGoldConsumed, rightGrids, topGrids, turntable, tvConsumedProgress,
          tvSlotChance, tvSlotGridNumber0, tvSlotGridNumber1, tvSlotGridNumber10,
          tvSlotGridNumber11, tvSlotGridNumber12, tvSlotGridNumber13, tvSlotGridNumber14,
          tvSlotGridNumber15, tvSlotGridNumber2, tvSlotGridNumber3, tvSlotGridNumber4,
          tvSlotGridNumber5, tvSlotGridNumber6, tvSlotGridNumber7, tvSlotGridNumber8,
          tvSlotGridNumber9, tvSlotHelp, tvSlotMachineState, tvSlotTicketHint, tvWinners);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, for example a name ending in
    // id/tv_slot_help when that view is absent; it throws Resources.NotFoundException instead if
    // the integer is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException whose message is the fixed prefix
    // followed by the resolved name; getResourceName either returns a name or throws, so concat
    // never sees null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
