/*
 * Edits and publishes a post under a topic passed in the launching intent: text plus either up to
 * nine local images or one video, with updateViewVisibility disabling the other kind's add button
 * once one kind is chosen. Publishing is a chain that can resume. publishMoment works out what is
 * still missing and starts the image uploads (uploadImageAt, one by one) or the cover and video
 * uploads (uploadCover, then uploadVideo). Each finished stage calls publishMoment again until
 * only the final API request is left. The selection fields are shared by these upload callbacks,
 * the image picker and uploaded-video results in onActivityResult, and an EventBus event that
 * carries a newly recorded video.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.ksy.LocalVideoInfo;
import com.qiniu.android.http.ResponseInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.recycler.ItemViewHolder;
import app.net.mapper.ApiSubscriber;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.esport.api.EsportApiProvider;
import app.live.model.LocalVideoHolder;
import app.fragment.ImageViewerFragment;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.video.upload.UploadListener;
import app.video.upload.UploadManager2;
import app.video.upload.VideoUploadTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/** 动态编辑页 */
public class MomentsEditActivity extends BaseActivity {
  /**
   * Intent extra keys. The topic name is only shown in the header. The topic id is required,
   * because 0 closes the page in onCreate, and it is sent with the post.
   */
  public static final String topicNameKey = "TOPIC_NAME";
  public static final String topicIdKey = "TOPIC_ID";

  /**
   * Request codes that tell apart the two onActivityResult flows: an already uploaded video chosen
   * in UploadedVideoSelectActivity, and images from the Matisse picker.
   */
  private static final int REQUEST_SELECT_VIDEO = 216;
  private static final int REQUEST_PICK_IMAGE = 217;

  @BindView(R.id.navigation_bar) public RelativeLayout navigationBar;
  @BindView(R.id.toolbar) public LinearLayout toolbar;
  @BindView(R.id.tv_cancel) public CustomDrawableTextView tvCancel;
  @BindView(R.id.tv_navigation_title) public TextView tvNavigationTitle;
  @BindView(R.id.tv_publish) public CustomDrawableTextView tvPublish;
  @BindView(R.id.topic_panel) public FrameLayout topicPanel;
  @BindView(R.id.tv_topic) public TextView tvTopic;
  @BindView(R.id.et_content_text) public EditText etContentText;
  @BindView(R.id.rcv_moment_images) public RecyclerView rcvMomentImages;
  @BindView(R.id.content_video) public FrameLayout contentVideo;
  @BindView(R.id.iv_add_image) public ImageView ivAddImage;
  @BindView(R.id.iv_add_video) public ImageView ivAddVideo;
  @BindView(R.id.fi_video_cover) public FrescoImage fiVideoCover;
  @BindView(R.id.iv_delete_video) public ImageView ivDeleteVideo;
  @BindView(R.id.tv_video_status) public TextView tvVideoStatus;

  private int topicId;
  private BottomDialog videoSelectDialog;
  /**
   * The selection paths set one of these two and clear the other. After uploadVideo succeeds,
   * selectedVideo holds the server's record while localVideo stays set, which lets publishMoment
   * skip the upload step on its next pass.
   */
  private Video selectedVideo;  // 从"已上传视频中"选中的视频
  private LocalVideoInfo localVideo;  // 刚发布的视频
  /**
   * Full cover URL from uploadCover. Null or empty means the cover has not been uploaded yet. A
   * failed cover upload sets it to empty and the video is uploaded anyway.
   */
  private String uploadedCoverUrl;

  /**
   * Local file paths from Matisse, kept at nine or fewer by the guard in onClickAddImage and the
   * picker's limit. The adapter reads this same list by position.
   */
  private List<String> selectedImages = new ArrayList<>();
  /**
   * Server URLs for selectedImages, in the same order. publishMoment treats the images as uploaded
   * only when this list has as many entries as selectedImages, and a deletion clears it so every
   * image uploads again.
   */
  private List<String> uploadedImages = new ArrayList<>();

  private ImageAdapter imageAdapter;
  /**
   * Grid footer cell that opens the picker. updateViewVisibility attaches it for one to eight
   * images and removes it at nine.
   */
  public View footerAddImageView;
  private ProgressDialog progressDialog;

  /**
   * Uploads the recorded video's cover and then continues to uploadVideo whether the cover
   * succeeded or failed.
   */
  private void uploadCover() {
    if (localVideo == null) {
      showToast("视频数据异常");
      return;
    }

    String localPath = localVideo.getCoverPath();
    ImageUploader.create(localPath, ApiUrls.videoImgUploadPageUrl())
            .putParam("fileExt", "jpg")
            .upload(new ImageUploader.ImageUploadCallback() {
              @Override
              public void onStart() {}

              @Override
              public void onFail(String msg) {
                uploadedCoverUrl = "";
                uploadVideo();
              }

              @Override
              public void onSuccess(JSONObject json) {
                // A missing code defaults to -1, so a response without one counts as a failure;
                // onFail then still moves on to the video upload.
                int code = json.optInt("code", -1);
                if (code != 0) {
                  onFail("error(" + json.optInt("code") + ")");
                  return;
                }

                JSONObject data = json.optJSONObject("data");
                String path = data.optString("path");
                String domain = data.optString("domain");
                // Domain and path are joined with no separator added between them.
                uploadedCoverUrl = domain + path;
                uploadVideo();
              }
            });
  }

  @OnClick(R.id.iv_add_image)
  public void onClickAddImage() {
    // Nine images per post. The picker below is also limited to the remaining slots, so with 6
    // already chosen it allows 3 more.
    if (selectedImages.size() >= 9) {
      showToast("最多只能上传9张照片哦~");
      return;
    }
    ZhanqiApplication.getCountData("newpost_picture", null);

    PermissionUtils.newRequest()
            .addStoragePermissions().setRationale(getString(R.string.permission_request_gallery))
            .request(this, new PermissionCallback() {
              @Override
              public void onGranted() {
                // Opens the Matisse picker with camera capture, which shares photos through the
                // app's FileProvider authority. Picked paths come back in onActivityResult under
                // REQUEST_PICK_IMAGE.
                Matisse.from(MomentsEditActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.teltaria.zhanqiAndroid.fileprovider"))
                        .showSingleMediaType(true)
                        .maxSelectable(9 - selectedImages.size())
                        .restrictOrientation(-1)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(REQUEST_PICK_IMAGE);
              }

              @Override
              public void onDenied() {
                showToast(getString(R.string.permission_rejected_default));
              }
            });
  }

  /**
   * Shows one non-cancellable dialog for the whole image chain and starts again from the first
   * image, dropping any partial results from an earlier try.
   */
  private void startImageUpload() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("发布中……");
    progressDialog.setCancelable(false);
    progressDialog.show();
    uploadedImages.clear();
    uploadImageAt(0);
  }

  /**
   * Uploads one image and, on success, moves on to the next index, so images go strictly one after
   * another and uploadedImages keeps the order of selectedImages. After the last image,
   * publishMoment runs again and, with the counts now equal, goes on to the API call.
   */
  private void uploadImageAt(final int index) {
    ImageUploader.create(selectedImages.get(index), ApiUrls.widgetUploadIdentityUrl("moments"))
            .upload(new ImageUploader.ImageUploadCallback() {
              @Override
              public void onStart() {
                // The progress shows the position among all images; for example, the second of
                // five shows (2/5).
                progressDialog.setMessage(
                        String.format(Locale.getDefault(), "发布中(%d/%d)", index + 1, selectedImages.size()));
              }

              @Override
              public void onFail(String msg) {
                // A failure stops the chain. The URLs already received stay in uploadedImages, but
                // the next publish restarts at index 0 because the counts still differ.
                progressDialog.dismiss();
                showToast("上传失败：" + msg);
              }

              @Override
              public void onSuccess(JSONObject json) {
                if (json.optInt("code") != 0) {
                  onFail(json.optString("message"));
                  return;
                }

                JSONObject data = json.optJSONObject("data");
                String url = data.optString("file");
                uploadedImages.add(url);

                // With 3 images, indices 0 and 1 start the next upload and index 2 ends the chain.
                if (index < selectedImages.size() - 1) {
                  uploadImageAt(index + 1);
                } else {
                  // The dialog closes before publishMoment, and the final post request shows no
                  // dialog of its own.
                  progressDialog.dismiss();
                  publishMoment();
                }
              }
            });
  }

  @OnClick(R.id.tv_cancel)
  public void onClickCancel() {
    new ZhanqiAlertDialog.Builder(this)
            .setTitle("是否退出编辑？未保存内容将会丢失")
            .setNegativeVisible(true)
            .setPositiveButton("确认", (dialog, which) -> {
              onExitConfirmed(dialog, which);
            })
            .setNegativeButton("取消", (dialog, which) -> {
              dialog.dismiss();
            })
            .create()
            .show();
  }

  @OnClick(R.id.tv_publish)
  public void onClickPublish() {
    ZhanqiApplication.getCountData("newpost_release", null);
    // Every publish starts in publishMoment, which first runs any upload still pending and only
    // then sends the post.
    publishMoment();
  }

  @OnClick(R.id.iv_add_video)
  public void onClickAddVideo() {
    // Only a video chosen from the uploaded list blocks this; a recorded video held in localVideo
    // does not.
    if (selectedVideo != null) {
      showToast("一条动态只能上传一个视频哦~");
      return;
    }

    ZhanqiApplication.getCountData("newpost_video", null);
    // The bottom dialog and its three click handlers are built on first use and reused after that.
    if (videoSelectDialog == null) {
      videoSelectDialog = new BottomDialog(this);
      videoSelectDialog.setContentView(R.layout.dialog_moments_edit_video_select);

      videoSelectDialog.findViewById(R.id.tv_uploaded).setOnClickListener(v -> {
        onUploadedVideoSelected(v);
      });
      videoSelectDialog.findViewById(R.id.tv_upload_new).setOnClickListener(v -> {
        onNewVideoSelected(v);
      });
      videoSelectDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
        onVideoSelectCancelled(v);
      });
    }

    videoSelectDialog.show();
  }

  // 删除视频
  @OnClick(R.id.iv_delete_video)
  public void onClickDeleteVideo() {
    // With both video sources cleared, updateViewVisibility falls back to the image state, or to
    // the empty state with both add buttons enabled again.
    selectedVideo = null;
    localVideo = null;
    contentVideo.setVisibility(View.GONE);
    updateViewVisibility();
  }

  private void initView() {
    tvNavigationTitle.setText("发新帖");
    // The topic name comes from the intent; if the extra is missing, string concatenation shows it
    // as #null#.
    tvTopic.setText("#" + getIntent().getStringExtra(topicNameKey) + "#");

    rcvMomentImages.setLayoutManager(new GridLayoutManager(this, 3));
    rcvMomentImages.setItemAnimator(new DefaultItemAnimator());

    imageAdapter = new ImageAdapter(this);
    imageAdapter.setDataSource(selectedImages);
    rcvMomentImages.setAdapter(imageAdapter);

    // The footer is inflated here, but updateViewVisibility only attaches it once at least one
    // image is selected.
    footerAddImageView = getLayoutInflater().inflate(R.layout.footer_moments_edit_add_image,
            imageAdapter.getFooterContainer(), false);
    footerAddImageView.setOnClickListener(v -> {
      onAddImageFooterClick(v);
    });
  }

  public class ImageAdapter extends BaseRecyclerViewAdapter<String, ImageAdapter.ImageViewHolder> {

    public ImageAdapter(Context context) {
      super(context);
    }

    @Override
    public ImageViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
      return new ImageViewHolder(inflateItemView(R.layout.item_moment_edit_image, parent));
    }

    @Override
    public void setData(ImageViewHolder holder, int position, String data) {
      // The path is read straight from selectedImages by position, not from the data argument.
      String path = selectedImages.get(position);
      holder.image.setImageURI(Uri.fromFile(new File(path)));

      // The position is stored as a tag so the shared listeners below know which cell was tapped.
      // The tags are refreshed when updateViewVisibility calls notifyDataSetChanged.
      holder.image.setTag(position);
      holder.image.setOnClickListener(onImageClickListener);

      holder.deleteButton.setTag(position);
      holder.deleteButton.setOnClickListener(onDeleteClickListener);
    }

    public class ImageViewHolder extends ItemViewHolder {
      public FrescoImage image = (FrescoImage) findView(R.id.fi_image);
      public ImageView deleteButton = (ImageView) findView(R.id.iv_delete);

      public ImageViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  /**
   * One listener instance serves every cell, and each click reads its position from the view tag.
   */
  private View.OnClickListener onImageClickListener = v -> {
    showGallery(v);
  };

  private View.OnClickListener onDeleteClickListener = v -> {
    onImageDeleted(v);
  };

  private void onAddImageFooterClick(View v) {
    onClickAddImage();
  }

  /**
   * Turns every selected path into a file-URI Image with zero width and height, so the viewer gets
   * the whole set and opens at the tapped position.
   */
  private void showGallery(View v) {
    int position = (int) v.getTag();
    ArrayList<Image> images = new ArrayList<>();
    for (String path : selectedImages) {
      Image image = new Image();
      image.setSrc(Uri.fromFile(new File(path)).toString());
      image.setWidth(0);
      image.setHeight(0);
      image.setRef("");
      image.setAlt("");
      images.add(image);
    }

    ImageViewerFragment galleryFragment = ImageViewerFragment.newInstance(images, position);
    galleryFragment.show(getSupportFragmentManager(), "GalleryFragment");
  }

  /**
   * Deleting an image makes uploadedImages invalid, because its URLs match selectedImages only by
   * count and order.
   */
  private void onImageDeleted(View v) {
    int position = (int) v.getTag();
    selectedImages.remove(position);
    uploadedImages.clear();
    imageAdapter.notifyDataRemoved(position);
    updateViewVisibility();
  }

  /**
   * The chosen video comes back in onActivityResult as a parcel under RET_SELECTED_VIDEO.
   */
  private void onUploadedVideoSelected(View v) {
    startActivityForResult(
            new Intent(this, UploadedVideoSelectActivity.class),
            REQUEST_SELECT_VIDEO);
    videoSelectDialog.dismiss();

    ZhanqiApplication.getCountData("newpost_video_uploaded", null);
  }

  /**
   * Needs camera, audio and storage permission before launching the recorder. No result is awaited
   * here; a new recording reaches this screen only through the LocalVideoHolder event in
   * onEventVideoPublished.
   */
  private void onNewVideoSelected(View v) {
    PermissionUtils.newRequest()
            .addCameraPermission().addAudioPermission().addStoragePermissions().setRationale(getString(R.string.permission_request_short_video))
            .request(MomentsEditActivity.this, new PermissionCallback() {
              @Override
              public void onGranted() {
                KSYShortVideoActivity.launchForMoments(MomentsEditActivity.this, true);
              }

              @Override
              public void onDenied() {
                showToast(getString(R.string.permission_rejected_default));
              }
            });
    // The dialog closes right away, before the permission result arrives.
    videoSelectDialog.dismiss();

    ZhanqiApplication.getCountData("newpost_video_newcreation", null);
  }

  private void onVideoSelectCancelled(View v) {
    videoSelectDialog.dismiss();
  }

  private void onExitConfirmed(final DialogInterface dialog, final int which) {
    finish();
  }

  private void onOpenFailedConfirmed(final DialogInterface dialog, final int which) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_moments_edit);
    ButterKnife.bind(this);

    // A missing or zero topic id shows an alert whose confirm button closes the page. The method
    // returns before initView and EventBus registration.
    topicId = getIntent().getIntExtra(topicIdKey, 0);
    if (topicId == 0) {
      showAlert("数据异常, 请重新打开页面", "确认", (dialog, which) -> {
        onOpenFailedConfirmed(dialog, which);
      });
      return;
    }
    initView();

    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventVideoPublished(LocalVideoHolder holder) {
    localVideo = holder.localVideoInfo;
    selectedVideo = null;
    uploadedCoverUrl = null;
    updateViewVisibility();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Other request codes, or a result that is not OK, leave the state unchanged.
    if (requestCode == REQUEST_SELECT_VIDEO && resultCode == RESULT_OK) {
      selectedVideo = data.getParcelableExtra("RET_SELECTED_VIDEO");
      localVideo = null;
      updateViewVisibility();
    } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
      List<String> paths = Matisse.obtainPathResult(data);
      // New paths are added after the earlier picks; the picker's maxSelectable keeps the total at
      // nine or fewer.
      selectedImages.addAll(paths);
      updateViewVisibility();
    }
  }

  private void updateViewVisibility() {
    // This local boolean hides the field of the same name, so the field is read through this.
    boolean selectedVideo = this.selectedVideo != null || localVideo != null;
    boolean selectedImage = selectedImages.size() > 0;

    if (selectedVideo) {
      ivAddImage.setEnabled(false);
      rcvMomentImages.setVisibility(View.GONE);

      contentVideo.setVisibility(View.VISIBLE);
      if (this.selectedVideo != null) {
        fiVideoCover.setImageURI(this.selectedVideo.getBpic());
        // An uploaded video with status 0 shows the status label, and any other status hides it.
        tvVideoStatus.setVisibility(this.selectedVideo.getStatus() != 0 ? View.GONE : View.VISIBLE);
      } else if (this.localVideo != null) {
        fiVideoCover.setImageURI(Uri.fromFile(new File(this.localVideo.getCoverPath())));
        tvVideoStatus.setVisibility(View.GONE);
      }

    } else if (selectedImage) {
      ivAddVideo.setEnabled(false);
      rcvMomentImages.setVisibility(View.VISIBLE);
      contentVideo.setVisibility(View.GONE);

      // A non-empty footer container means the add footer is attached, so it changes only when
      // needed: removed at 9 images, added back for 1 to 8.
      int footerCount = imageAdapter.getFooterContainer().getChildCount();
      boolean hasFooter = footerCount > 0;
      if (selectedImages.size() >= 9 && hasFooter) {
        imageAdapter.removeFooterView(footerAddImageView);
      }
      if (selectedImages.size() > 0 && selectedImages.size() < 9 && !hasFooter) {
        imageAdapter.addFooterView(footerAddImageView);
      }
      imageAdapter.notifyDataSetChanged();

    } else {
      ivAddImage.setEnabled(true);
      ivAddVideo.setEnabled(true);

      rcvMomentImages.setVisibility(View.GONE);
      contentVideo.setVisibility(View.GONE);
    }
  }

  /**
   * Each call moves one stage forward: images first, then the video, then the post. Uploads call
   * back into this method when they finish, so one tap can run it several times, and the text
   * check is repeated on every pass.
   */
  private void publishMoment() {
    String content = etContentText.getText().toString();
    if (TextUtils.isEmpty(content)) {
      showToast("必须填写动态内容");
      return;
    }

    // 需要先上传照片
    if (selectedImages.size() > 0 && uploadedImages.size() < selectedImages.size()) {
      // Counts are the only upload marker; for example, 4 selected with 2 uploaded restarts all 4.
      startImageUpload();
      return;
    }

    // 需要先上传视频
    if (selectedVideo == null && localVideo != null) {
      // An empty cover URL means the cover still has to be uploaded. After a cover failure,
      // uploadVideo is called from uploadCover's callback, not from here.
      if (TextUtils.isEmpty(uploadedCoverUrl)) {
        uploadCover();
      } else {
        uploadVideo();
      }
      return;
    }

    Map<String, Object> data = new ArrayMap<>();
    data.put("topicId", topicId);
    data.put("content", content);

    // A video takes precedence over images, so only one of videoId or img is sent.
    if (selectedVideo != null) {
      data.put("videoId", selectedVideo.getId());
    } else if (uploadedImages.size() > 0) {
      JSONArray array = new JSONArray();
      for (String url : uploadedImages) {
        array.put(url);
      }
      data.put("img", array);
    }

    EsportApiProvider.getApi().addAnchorInformation(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiSubscriber<JSONObject>() {
              @Override
              public void onNext(JSONObject o) {
                showToast("发布成功");
                ZhanqiApplication.getCountData("newpost_release_successful", null);
                // The page closes only on success. After an error, the uploaded images and video
                // stay recorded, so publishing again skips the parts already done.
                finish();
              }

              @Override
              public void onError(Throwable e) {
                showToast(getErrorMessage(e));
              }
            });
  }


  /**
   * Uploads the recording through UploadManager2 with the cover URL gathered so far. On success it
   * turns the server's videoId into a Video, so publishMoment then posts by id.
   */
  private void uploadVideo() {
    if (localVideo == null) {
      showToast("视频数据异常");
      return;
    }

    String localPath = localVideo.getLocalPath();
    String coverUrl = uploadedCoverUrl;


    UploadManager2.init(AppPrefs.getInstance().getUserUid());
    // The title is a single space passed through a byte round trip; an encoding error falls back
    // to an empty title.
    String videoTitle = " ";
    try {
      videoTitle = new String(videoTitle.getBytes(), "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      videoTitle = "";
    }
    final VideoUploadTask uploadTask = UploadManager2.getInstance().createTask(localPath, videoTitle, coverUrl);
    // The upload type depends on whether the video came from local storage.
    uploadTask.setUploadType(localVideo.isFromLocal() ? 5 : 4);
    uploadTask.setMediaType("mp4");
    uploadTask.setCategoryId(56);

    // The original file's hash is passed only when one is present.
    if (!TextUtils.isEmpty(localVideo.getOriginalFileMD5())) {
      uploadTask.setHash(localVideo.getOriginalFileMD5());
    }

    final ProgressDialog uploadDialog = new ProgressDialog(this);
    uploadDialog.setMessage("发布中(0%)");
    uploadDialog.setCanceledOnTouchOutside(false);
    uploadDialog.setCancelable(false);

    uploadTask.setVideoCallback(new UploadListener() {
      @Override
      public void onProgress(VideoUploadTask task, double percent) {
        // A fraction of 0.42 shows as 42%.
        uploadDialog.setMessage("发布中(" + (int) (100 * percent) + "%)");
      }

      @Override
      public void onStopped(VideoUploadTask task) {
        showToast("已取消视频上传");
      }

      @Override
      public void onPaused(VideoUploadTask task) {

      }

      @Override
      public void onError(VideoUploadTask task, String error) {
        uploadDialog.dismiss();
        showToast("上传失败：" + error);
        // The failed task is removed from the manager, and the next publish creates a new task.
        UploadManager2.getInstance().removeTask(task);
      }

      @Override
      public void onUploaded(VideoUploadTask task, String videoUrl, ResponseInfo info, JSONObject response) {
        uploadDialog.dismiss();

        // A missing videoId reads as 0.
        int videoId = response.optInt("videoId");
        Video video = new Video();
        video.setId(videoId);
        video.setTitle(task.getTitle());
        video.setBpic(task.getCoverUrl());
        video.setStatus(0);

        // With selectedVideo set, the next publishMoment pass skips the upload branch and sends
        // this id.
        selectedVideo = video;
        publishMoment();
      }
    });

    // The task is added to the manager first, then the progress dialog is shown.
    UploadManager2.getInstance().addTask(uploadTask);
    uploadDialog.show();
  }
}
