/*
 * Binds the upload-section views of PersonalInformationActivity.UploadViewStub. The constructor
 * looks up the prompt text and the three card images in the inflated source view and stores them
 * in the stub's public fields. Clicks on all three images go to the same onUploadIDClick handler.
 * The clicked views are also kept in private fields so that unbind can detach their listeners
 * later, and unbind may run at most once after construction.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInformationActivity$UploadViewStub_ViewBinding implements Unbinder {
  private PersonalInformationActivity.UploadViewStub target;

  private View viewFiCardBack;

  private View viewFiCardFront;

  private View viewFiCardHandheld;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * message carries the quoted field name. The three images share one handler, which tells them
   * apart by view id. DebouncingOnClickListener drops taps that arrive in quick succession.
   */
  @UiThread
  public PersonalInformationActivity$UploadViewStub_ViewBinding(final PersonalInformationActivity.UploadViewStub target,
      View source) {
    this.target = target;

    View view;
    target.tvUploadPrompt = Utils.findRequiredViewAsType(source, R.id.tv_upload_prompt, "field 'tvUploadPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fi_card_front, "field 'fiCardFront' and method 'onUploadIDClick'");
    target.fiCardFront = Utils.castView(view, R.id.fi_card_front, "field 'fiCardFront'", FrescoImage.class);
    viewFiCardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadIDClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_card_back, "field 'fiCardBack' and method 'onUploadIDClick'");
    target.fiCardBack = Utils.castView(view, R.id.fi_card_back, "field 'fiCardBack'", FrescoImage.class);
    viewFiCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadIDClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_card_handheld, "field 'fiCardHandheld' and method 'onUploadIDClick'");
    target.fiCardHandheld = Utils.castView(view, R.id.fi_card_handheld, "field 'fiCardHandheld'", FrescoImage.class);
    viewFiCardHandheld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadIDClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity.UploadViewStub target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of reaching
    // the cleared listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadPrompt = null;
    target.fiCardFront = null;
    target.fiCardBack = null;
    target.fiCardHandheld = null;

    viewFiCardFront.setOnClickListener(null);
    viewFiCardFront = null;
    viewFiCardBack.setOnClickListener(null);
    viewFiCardBack = null;
    viewFiCardHandheld.setOnClickListener(null);
    viewFiCardHandheld = null;
  }
}
