/*
 * Connects an XPlayApplySetInfoFragment to its inflated layout. The constructor looks up fifteen
 * views by id in source and stores each in the matching fragment field. Nine of them also get a
 * debounced click listener that forwards to a fragment handler, and those nine are kept in this
 * object's own fields. Construction runs on the UI thread once the layout exists. unbind may run
 * once: it nulls the fragment's fields, then detaches the nine listeners.
 */
package com.teltaria.xplay.fragment.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.widget.VoicePlayingView;

public class XPlayApplySetInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private XPlayApplySetInfoFragment target;

  /**
   * Held only so unbind can call setOnClickListener(null) on the back view; each view* field below
   * does the same for its clickable view.
   */
  private View viewBack;

  private View viewExample;

  private View viewUpload;

  private View viewQualificationImg;

  private View viewReupload;

  private View viewRecord;

  private View viewRerecord;

  private View viewLevel;

  private View viewSubmit;

  /**
   * Each lookup throws if the id is absent from source, or if the view is not the expected class,
   * with the quoted field description in the message. A layout change that drops or retypes a view
   * therefore fails here at bind time rather than later as a null field.
   */
  @UiThread
  public XPlayApplySetInfoFragment_ViewBinding(final XPlayApplySetInfoFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View long enough to cast it into the
    // fragment field, save it in a view* field and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.xplay_apply_back, "field 'xplayApplyBack' and method 'onBackClick'");
    target.xplayApplyBack = Utils.castView(view, R.id.xplay_apply_back, "field \'xplayApplyBack\'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has handled
    // the current one, so a fast double tap reaches onBackClick once; every listener below behaves
    // the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // Title, explanation and hint are display-only, so they are bound by type with no listener and
    // no view* field.
    target.xplayApplyTitle = Utils.findRequiredViewAsType(source, R.id.xplay_apply_title, "field 'xplayApplyTitle'", TextView.class);
    target.xplayApplyExplain = Utils.findRequiredViewAsType(source, R.id.xplay_apply_explain, "field 'xplayApplyExplain'", TextView.class);
    target.xplayApplyQualificationHint = Utils.findRequiredViewAsType(source, R.id.xplay_apply_qualification_hint, "field 'xplayApplyQualificationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xplay_apply_qualification_example, "field 'xplayApplyQualificationExample' and method 'onExampleClick'");
    target.xplayApplyQualificationExample = Utils.castView(view, R.id.xplay_apply_qualification_example, "field \'xplayApplyQualificationExample\'", TextView.class);
    viewExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExampleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xplay_apply_qualification_upload, "field 'xplayApplyQualificationUpload' and method 'onImageUploadClick'");
    target.xplayApplyQualificationUpload = Utils.castView(view, R.id.xplay_apply_qualification_upload, "field \'xplayApplyQualificationUpload\'", ImageView.class);
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageUploadClick(p0);
      }
    });
    // The qualification image is a clickable FrescoImage with its own handler, separate from the
    // upload and re-upload controls.
    view = Utils.findRequiredView(source, R.id.xplay_apply_qualification_img, "field 'xplayApplyQualificationImg' and method 'onClickQualificationImg'");
    target.xplayApplyQualificationImg = Utils.castView(view, R.id.xplay_apply_qualification_img, "field \'xplayApplyQualificationImg\'", FrescoImage.class);
    viewQualificationImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQualificationImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xplay_apply_qualification_reupload, "field 'xplayApplyQualificationReupload' and method 'onImageReUploadClick'");
    target.xplayApplyQualificationReupload = Utils.castView(view, R.id.xplay_apply_qualification_reupload, "field \'xplayApplyQualificationReupload\'", TextView.class);
    viewReupload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageReUploadClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xplay_apply_voice_record, "field 'xplayApplyVoiceRecord' and method 'onRecordClick'");
    target.xplayApplyVoiceRecord = Utils.castView(view, R.id.xplay_apply_voice_record, "field \'xplayApplyVoiceRecord\'", ImageView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xplay_apply_voice_rerecord, "field 'xplayApplyVoiceRerecord' and method 'onReRecordClick'");
    target.xplayApplyVoiceRerecord = Utils.castView(view, R.id.xplay_apply_voice_rerecord, "field \'xplayApplyVoiceRerecord\'", TextView.class);
    viewRerecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReRecordClick(p0);
      }
    });
    // The level row is a FrameLayout, so a click anywhere inside it that no child consumes reaches
    // onLevelClick.
    view = Utils.findRequiredView(source, R.id.xplay_apply_level, "field 'xplayApplyLevel' and method 'onLevelClick'");
    target.xplayApplyLevel = Utils.castView(view, R.id.xplay_apply_level, "field \'xplayApplyLevel\'", FrameLayout.class);
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick(p0);
      }
    });
    // Only the field is set for the skill EditText; no listener is attached to it.
    target.xplayApplySkillEdit = Utils.findRequiredViewAsType(source, R.id.xplay_apply_skill, "field 'xplayApplySkillEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xplay_apply_submit, "field 'xplayApplySubmit' and method 'onSubmitClick'");
    target.xplayApplySubmit = Utils.castView(view, R.id.xplay_apply_submit, "field \'xplayApplySubmit\'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    target.xplayApplyLevelName = Utils.findRequiredViewAsType(source, R.id.xplay_apply_level_name, "field 'xplayApplyLevelName'", TextView.class);
    target.rlVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_voice_play, "field 'rlVoicePlay'", VoicePlayingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayApplySetInfoFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references detaches the fragment from the old view hierarchy; any handler
    // that reads them afterwards gets null.
    target.xplayApplyBack = null;
    target.xplayApplyTitle = null;
    target.xplayApplyExplain = null;
    target.xplayApplyQualificationHint = null;
    target.xplayApplyQualificationExample = null;
    target.xplayApplyQualificationUpload = null;
    target.xplayApplyQualificationImg = null;
    target.xplayApplyQualificationReupload = null;
    target.xplayApplyVoiceRecord = null;
    target.xplayApplyVoiceRerecord = null;
    target.xplayApplyLevel = null;
    target.xplayApplySkillEdit = null;
    target.xplayApplySubmit = null;
    target.xplayApplyLevelName = null;
    target.rlVoicePlay = null;

    // The anonymous listeners capture target, so they are removed from each saved view; otherwise
    // a view kept alive elsewhere would still reach the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExample.setOnClickListener(null);
    viewExample = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewQualificationImg.setOnClickListener(null);
    viewQualificationImg = null;
    viewReupload.setOnClickListener(null);
    viewReupload = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewRerecord.setOnClickListener(null);
    viewRerecord = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
