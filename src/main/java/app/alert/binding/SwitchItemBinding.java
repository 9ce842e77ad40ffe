/*
 * Binds the switch row layout, a RelativeLayout root holding a name text, a description text, a
 * divider view and a CheckBox. Either inflate overload creates the layout and passes its root to
 * bind, which looks up the four children in a fixed order and builds the binding only when all are
 * present. A missing child ends the lookups and raises an exception naming its id, so a binding
 * never holds a null view.
 */
package app.alert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView switchDescription;

  @NonNull
  public final View switchDivider;

  @NonNull
  public final TextView switchName;

  /**
   * The CheckBox found under item_switch_switch, exposed as switchToggle.
   */
  @NonNull
  public final CheckBox switchToggle;

  /**
   * Parameter names keep the item_switch_* ids; the fields swap the prefix for switch.
   */
  private SwitchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemSwitchDescription, @NonNull View itemSwitchDivider,
      @NonNull TextView itemSwitchName, @NonNull CheckBox itemSwitchSwitch) {
    this.rootView = rootView;
    this.switchDescription = itemSwitchDescription;
    this.switchDivider = itemSwitchDivider;
    this.switchName = itemSwitchName;
    this.switchToggle = itemSwitchSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; attaching is done next, so the returned binding wraps
    // the row's own root.
    View root = inflater.inflate(R.layout.item_switch, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups go description, divider, name, switch; the first missing one ends the block, so with
    // the divider and the name both absent, only item_switch_divider is reported.
    missingId: {
      id = R.id.item_switch_description;
      TextView itemSwitchDescription = rootView.findViewById(id);
      if (itemSwitchDescription == null) {
        break missingId;
      }

      id = R.id.item_switch_divider;
      View itemSwitchDivider = rootView.findViewById(id);
      if (itemSwitchDivider == null) {
        break missingId;
      }

      id = R.id.item_switch_name;
      TextView itemSwitchName = rootView.findViewById(id);
      if (itemSwitchName == null) {
        break missingId;
      }

      id = R.id.item_switch_switch;
      CheckBox itemSwitchSwitch = rootView.findViewById(id);
      if (itemSwitchSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or ClassCastException is thrown.
      return new SwitchItemBinding((RelativeLayout) rootView, itemSwitchDescription,
          itemSwitchDivider, itemSwitchName, itemSwitchSwitch);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
