/*
 * Shows a cover screen whose submit row stays hidden until an image upload succeeds. The picked
 * image's URI goes to PictureCropperActivity. The crop result is resolved to a file path, filtered
 * by extension and passed to ImageUploader. A successful upload stores the server's file value in
 * coverPath and switches the screen to its re-upload look. Submitting sends the path part of
 * coverPath to getJoinUrl. Back and a successful submit are both reported by posting a MessageItem
 * on the default EventBus.
 */
package com.teltaria.xplay.fragment.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.activity.PictureCropperActivity;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

import app.core.ApiUrls;
import com.teltaria.xplay.net.XPlayApi;
import app.viewmodel.ApplyViewModel;
import app.message.model.MessageItem;
import app.base.fragment.BaseFragment;
import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.common.ImageUploader;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * Runs the cover step: pick an image, crop it, upload it, then submit the returned path together
 * with applyDataManager's params. setApplyViewModel must be called before the submit click.
 */
public class XPlayUploadCoverFragment extends BaseFragment {

  @BindView(R.id.iv_navigation_back)
  public ImageView ivNavigationBack;

  @BindView(R.id.tv_navigation_title)
  public TextView tvNavigationTitle;

  @BindView(R.id.fi_cover)
  public FrescoImage fiCover;

  @BindView(R.id.tv_upload_cover)
  public TextView tvUploadCover;

  @BindView(R.id.ll_submit)
  public LinearLayout llSubmit;

  @BindView(R.id.iv_upload_cover)
  public ImageView ivUploadCover;

  @BindView(R.id.ll_upload_cover)
  public LinearLayout llUploadCover;

  @BindView(R.id.tv_submit)
  public TextView tvSubmit;

  @BindView(R.id.tv_example_title)
  public TextView tvExampleTitle;

  /**
   * Shared by the upload callbacks: shown in onStart and dismissed on success or failure.
   */
  private ProgressDialog progressDialog;
  /**
   * Cached across onCreateView calls, so the layout is inflated, bound and initialised only once
   * per fragment instance.
   */
  private View rootView;
  /**
   * Server file value from the last successful upload; null until then, and the submit row that
   * uses it stays hidden until it is set.
   */
  private String coverPath;
  private ApplyViewModel applyDataManager;
  /**
   * Both codes are final with constant initialisers, which makes them constant expressions usable
   * as the case labels in onActivityResult.
   */
  private final int pickRequestCode = 1;
  private final int cropRequestCode = 2;

  public XPlayUploadCoverFragment() {
  }

  /**
   * Keeps only the URI's path, dropping any scheme, authority and query: a value with scheme and
   * host followed by /cover/a.jpg yields /cover/a.jpg. A null coverPath makes Uri.parse throw.
   */
  private String getCoverFilePath() {
    return Uri.parse(coverPath).getPath().toString();
  }

  public void setApplyViewModel(ApplyViewModel applyDataManager) {
    this.applyDataManager = applyDataManager;
  }

  /**
   * Sets the before-upload state: submit row gone, upload icon and example title in their initial
   * form. A successful upload switches these to the re-upload state.
   */
  private void initViews() {
    progressDialog = new ProgressDialog(getContext());
    tvNavigationTitle.setText(getActivity().getResources().getText(R.string.apply_upload_cover_title));
    llSubmit.setVisibility(View.GONE);
    ivUploadCover.setBackgroundResource(R.drawable.ic_apply_cover_upload);
    tvExampleTitle.setText(getString(R.string.apply_pic_example));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frament_upload_cover, container, false);
      ButterKnife.bind(this, rootView);
      initViews();
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick(R.id.iv_navigation_back)
  public void onBackClick(View view) {
    // Posts a MessageItem built from 1 alone; subscribers on the default bus decide what follows.
    EventBus.getDefault().post(new MessageItem(1));
  }

  @OnClick(R.id.ll_upload_cover)
  public void onSelectCoverClick(View view) {
    pickCoverImage();
  }

  /**
   * ACTION_PICK on the external images collection returns the chosen item's URI as the result
   * data, delivered to onActivityResult under pickRequestCode.
   */
  public void pickCoverImage() {
    startActivityForResult(new Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    ), pickRequestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results skip both branches, but super.onActivityResult still runs below.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case pickRequestCode:
          Uri imgUri = data.getData();
          // The picked URI is passed as the cropper's data, with base64 false and size 720. The
          // cropped image comes back under cropRequestCode.
          Intent intent = new Intent(getActivity(), PictureCropperActivity.class);
          intent.setData(imgUri);
          intent.putExtra("base64", false);
          intent.putExtra("size", 720);
          startActivityForResult(intent, cropRequestCode);
          break;
        case cropRequestCode:
          Uri uri = data.getData();
          String path = null;
          // Content URIs are resolved to a file path through the media store
          if (!TextUtils.isEmpty(uri.getAuthority())) {
            Cursor cursor = getActivity().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            // A null cursor returns at once, so super.onActivityResult is not reached for this
            // result.
            if (null == cursor) {
              return;
            }
            cursor.moveToFirst();
            // The file path is the DATA column of the first row.
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
          } else {
            // A URI with no authority, such as a file URI, is used by its path as is.
            path = uri.getPath();
          }

          if (!TextUtils.isEmpty(path)) {
            // Matching is on the path's ending and is case-sensitive: a path ending in .png
            // passes, while one ending in .PNG gets the toast. An empty path does neither, and
            // nothing is shown.
            if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("gif") || path.endsWith("jpeg") || path.endsWith(
                "bmp")) {

              File chatImg = new File(path);
              uploadImage(path);

            } else {
              Toast.makeText(getActivity(), "图片格式不支持", Toast.LENGTH_SHORT).show();
            }
          }

          break;
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Uploads to the widget identity endpoint for xplay with setMaxSize(2097152). The callbacks
   * drive the progress dialog and, on success, switch the screen to its re-upload state.
   */
  public void uploadImage(final String path) {
    ImageUploader.create(path, ApiUrls.widgetUploadIdentityUrl("xplay"))
        .setMaxSize(2097152)
        .upload(new ImageUploader.ImageUploadCallback() {
          @Override
          public void onStart() {
            progressDialog.setMessage("正在上传图片");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
          }

          @Override
          public void onSuccess(JSONObject jsonObject) {
            // Only code 0 counts as success. Other codes go to onFail, which shows a generic
            // message, so the code is not displayed.
            if (jsonObject.optInt("code") == 0) {
              progressDialog.dismiss();
              JSONObject data = jsonObject.optJSONObject("data");
              // The returned file value serves both as the FrescoImage URI and, through
              // getCoverFilePath, as the submitted coverUrl.
              coverPath = data.optString("file");
              fiCover.setImageURI(coverPath);
              tvUploadCover.setText(getActivity().getResources().getText(R.string.apply_reupload_pic));
              tvSubmit.setText("提交");
              // Submit becomes visible only here, which ensures coverPath is set before
              // onUploadCoverClick can run.
              llSubmit.setVisibility(View.VISIBLE);
              ivUploadCover.setBackgroundResource(R.drawable.ic_apply_cover_reupload);
              tvExampleTitle.setText(getString(R.string.apply_pic_mine));
            } else {
              onFail("上传失败(" + jsonObject.optInt("code") + ")");
            }
          }

          @Override
          public void onFail(String code) {
            progressDialog.dismiss();
            showToast("上传失败");
          }
        });
  }

  @OnClick(R.id.ll_submit)
  public void onUploadCoverClick(View view) {
    uploadCover();
  }

  /**
   * applyDataManager must already be set through setApplyViewModel, or getExtraParams throws a
   * NullPointerException. The request runs on the IO scheduler and is observed on the main thread,
   * so the toast and the EventBus post happen on the UI thread.
   */
  private void uploadCover() {
    Map<String, Object> params = applyDataManager.getExtraParams();
    params.put("coverUrl", getCoverFilePath());
    XPlayApi.getService()
        .getJoinUrl(params)
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<JSONObject>() {
          @Override public void onNext(JSONObject jsonObject) {
            // Any onNext counts as success and posts the five-argument MessageItem; the response
            // body is not read.
            EventBus.getDefault().post(new MessageItem(1, "", 0, "", ""));
          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
            // Falls back to a generic failure text when the throwable has no message.
            showToast(e.getMessage() != null ? e.getMessage() : "提交失败");
          }
        });
  }
}
