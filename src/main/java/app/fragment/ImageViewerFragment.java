/*
 * Shows a full-screen dialog with a swipeable pager of images from the arguments bundle, and can
 * save the image on screen to the device. currentUrl holds the source of the page now shown. It is
 * set when the view is built and again on each page change, so the download button always acts on
 * the visible image. A save strips the "?imageView2/" suffix and downloads the file into the
 * public Pictures directory with FileDownloader. On completion it inserts a media store row for
 * the file. The fragment itself is handed to the pager adapter, and its onClick dismisses the
 * dialog.
 */
package app.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.ThrottledClickListener;
import app.ui.adapter.ImagePagerAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;

public class ImageViewerFragment extends DialogFragment implements View.OnClickListener {

    private View downloadButton;
    private File downloadDir;
    /**
     * Source URL of the page now shown; downloadCurrent may trim it in place, so a later save of
     * the same page reuses the trimmed form.
     */
    private String currentUrl = "";
    private boolean hasLoaded = false;

    /**
     * The file name is the URL's last path segment, so a source ending in /a/b.jpg is saved as
     * b.jpg; if a regular file of that name already exists there, only a toast is shown and
     * nothing is downloaded.
     */
    private void saveImage(String url) {
        if (downloadDir == null) {
            downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "");
        }
        // Creates the directory tree on the first save into a fresh location.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final File file = new File(downloadDir, fileName);
        // Same location as file, built as a string because both setPath and the media store row
        // take a path; false tells setPath that it names the file itself, not a directory.
        final String path = downloadDir.getAbsolutePath() + File.separator + fileName;
        if (file.exists() && file.isFile()) {
            Toast.makeText(getContext(), "图片已存在！", Toast.LENGTH_SHORT).show();
        } else {
            FileDownloader
                    .getImpl()
                    .create(url)
                    .setPath(path, false)
                    .setCallbackProgressTimes(400)
                    .setListener(new FileDownloadLargeFileListener() {
                        // Media store image column names, used as keys of the row inserted once a
                        // download completes.
                        public static final String TITLE = "title";
                        public static final String DESCRIPTION = "description";
                        public static final String DATE_TAKEN = "datetaken";
                        public static final String BUCKET_ID = "bucket_id";
                        public static final String BUCKET_DISPLAY_NAME = "bucket_display_name";
                        public static final String DATA = "_data";

                        @Override
                        public void warn(BaseDownloadTask task) {

                        }

                        @Override
                        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        // Toasts here use the application-wide context, because getContext()
                        // returns null once the fragment is detached, and the download can outlive
                        // the dialog.
                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            Toast.makeText(ZhanqiApplication.mContext, "图片保存失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void completed(BaseDownloadTask task) {
                            Toast.makeText(ZhanqiApplication.mContext, "图片保存成功！", Toast.LENGTH_SHORT).show();
                            // Register the saved file with the media store so it shows up in the gallery
                            ContentValues values = new ContentValues();
                            values.put(TITLE, fileName);
                            values.put(DESCRIPTION, fileName);
                            values.put(DATE_TAKEN, System.currentTimeMillis());
                            // The bucket id is the hash of the lowercased full file path, so a
                            // given path always maps to the same id; the display name is the
                            // lowercased file name.
                            values.put(BUCKET_ID, file.toString().toLowerCase().hashCode());
                            values.put(BUCKET_DISPLAY_NAME, file.getName().toLowerCase());
                            values.put(DATA, path);
                            ZhanqiApplication.mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }).start();
        }
    }

    /**
     * Runs from the download button and saves whichever page is current.
     */
    private void downloadCurrent() {
        if (TextUtils.isEmpty(currentUrl)) {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        // Drop the image processing suffix so the original image is saved
        if (currentUrl.contains("?imageView2/")) {
            // A source ending in x.jpg?imageView2/... is cut back to end at x.jpg, and the cut
            // value is written back to currentUrl.
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("?imageView2/"));
        }
        saveImage(currentUrl);
    }

    /**
     * Both keys are read back in onCreateView; position is the page shown first.
     */
    public static ImageViewerFragment newInstance(ArrayList<Image> list, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageList", list);
        bundle.putInt("position", position);
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Any click routed to this fragment, including those from the pager adapter it is given,
        // closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme without a title bar, so the images fill the screen.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        downloadButton = root.findViewById(R.id.iv_down_load);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                downloadCurrent();
            }
        });
        ViewPager vpImage = (ViewPager) root.findViewById(R.id.vp_image);
        final TextView tvPage = (TextView) root.findViewById(R.id.tv_page);
        TextView tvTotalPage = (TextView) root.findViewById(R.id.tv_total_page);
        final ArrayList<Image> images = getArguments().getParcelableArrayList("imageList");
        int position = getArguments().getInt("position", 0);
        // With a null or empty list, no adapter is set, the labels keep their layout text and
        // currentUrl stays empty.
        if (images != null && images.size() > 0) {
            // An out-of-range position falls back to the first image: position 5 with 3 images
            // opens page 1 of 3.
            int p = (position < 0 || position > images.size() - 1) ? 0 : position;
            currentUrl = images.get(p).getSrc();
            vpImage.setAdapter(new ImagePagerAdapter(images, this));
            vpImage.setCurrentItem(p);
            vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page numbers shown to the user are 1-based.
                    tvPage.setText(String.valueOf(position + 1));
                    currentUrl = images.get(position).getSrc();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tvPage.setText(String.valueOf(p + 1));
            tvTotalPage.setText(String.valueOf(images.size()));
        }
        return root;
    }
}
