/*
 * Gives typed, once-resolved access to the views of one inflated layout, so callers avoid repeated
 * id lookups. Both inflate overloads build the view tree and hand it to bind. bind checks each
 * required id in a fixed order under the root, wraps the navigation bar subtree in its own nested
 * binding, and builds the instance only if every lookup succeeds. Otherwise it throws, naming the
 * first missing id. All references are final and set once in the private constructor, so the
 * binding reflects the tree as it stood at bind time.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityPersonalInformationLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind casts the given view to
     * NestedScrollView, so a root of any other type throws ClassCastException, but only after all
     * ten lookups have passed.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btSubmit;

    @NonNull
    public final CodeEditLayout celIdCard;

    @NonNull
    public final CodeEditLayout celName;

    @NonNull
    public final LinearLayout llCertLocation;

    @NonNull
    public final RadioButton rbAbroad;

    @NonNull
    public final RadioButton rbInternal;

    @NonNull
    public final RadioGroup rgLocation;

    /**
     * Holds a nested binding built in bind from the view found under top_navigation_bar, not the
     * raw view itself.
     */
    @NonNull
    public final ZqDefaultNavigationBarBinding topNavigationBar;

    @NonNull
    public final TextView tvCertLocation;

    /**
     * Points at the stub as found at bind time. Once ViewStub.inflate runs, the stub removes
     * itself from the hierarchy, so this field then refers to a view that is no longer in the
     * tree.
     */
    @NonNull
    public final ViewStub vsUploadIdCard;

    private ActivityPersonalInformationLayoutBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btSubmit, @NonNull CodeEditLayout celIdCard,
            @NonNull CodeEditLayout celName, @NonNull LinearLayout llCertLocation,
            @NonNull RadioButton rbAbroad, @NonNull RadioButton rbInternal,
            @NonNull RadioGroup rgLocation, @NonNull ZqDefaultNavigationBarBinding topNavigationBar,
            @NonNull TextView tvCertLocation, @NonNull ViewStub vsUploadIdCard) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.celIdCard = celIdCard;
        this.celName = celName;
        this.llCertLocation = llCertLocation;
        this.rbAbroad = rbAbroad;
        this.rbInternal = rbInternal;
        this.rgLocation = rgLocation;
        this.topNavigationBar = topNavigationBar;
        this.tvCertLocation = tvCertLocation;
        this.vsUploadIdCard = vsUploadIdCard;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes are not resolved against any container's
     * LayoutParams type.
     */
    @NonNull
    public static ActivityPersonalInformationLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalInformationLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and passes parent only so the root gets layout params for
        // that parent's type. Attaching is done by hand afterwards. If attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_personal_information_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated tree, whether produced by inflate or set as content elsewhere.
     * Each findViewById returns the first match in rootView or its descendants.
     */
    @NonNull
    public static ActivityPersonalInformationLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bt_submit;
            Button btSubmit = rootView.findViewById(id);
            if (btSubmit == null) {
                break missingId;
            }

            id = R.id.cel_id_card;
            CodeEditLayout celIdCard = rootView.findViewById(id);
            if (celIdCard == null) {
                break missingId;
            }

            id = R.id.cel_name;
            CodeEditLayout celName = rootView.findViewById(id);
            if (celName == null) {
                break missingId;
            }

            id = R.id.ll_cert_location;
            LinearLayout llCertLocation = rootView.findViewById(id);
            if (llCertLocation == null) {
                break missingId;
            }

            id = R.id.rb_abroad;
            RadioButton rbAbroad = rootView.findViewById(id);
            if (rbAbroad == null) {
                break missingId;
            }

            id = R.id.rb_internal;
            RadioButton rbInternal = rootView.findViewById(id);
            if (rbInternal == null) {
                break missingId;
            }

            id = R.id.rg_location;
            RadioGroup rgLocation = rootView.findViewById(id);
            if (rgLocation == null) {
                break missingId;
            }

            // This is the only lookup typed as a plain View, because what gets stored is the
            // nested binding made from it.
            id = R.id.top_navigation_bar;
            View topNavigationBar = rootView.findViewById(id);
            if (topNavigationBar == null) {
                break missingId;
            }
            // Runs before the last two lookups, so if the nested bind throws, that exception
            // surfaces before tv_cert_location and vs_upload_id_card are checked.
            ZqDefaultNavigationBarBinding binding_topNavigationBar = ZqDefaultNavigationBarBinding.bind(topNavigationBar);

            id = R.id.tv_cert_location;
            TextView tvCertLocation = rootView.findViewById(id);
            if (tvCertLocation == null) {
                break missingId;
            }

            id = R.id.vs_upload_id_card;
            ViewStub vsUploadIdCard = rootView.findViewById(id);
            if (vsUploadIdCard == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view.
            return new ActivityPersonalInformationLayoutBinding((NestedScrollView) rootView, btSubmit,
                    celIdCard, celName, llCertLocation, rbAbroad, rbInternal, rgLocation,
                    binding_topNavigationBar, tvCertLocation, vsUploadIdCard);
        }
        // Example: if cel_name is absent, id still holds that id and the seven lookups after it
        // never run. getResourceName turns the id into a package:type/entry name for the message,
        // and throws NotFoundException itself if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
