/*
 * Shows a list of images, passed in as fragment arguments, in a full-screen dialog that pages
 * through them with a page counter, and can save the image on screen to a folder under the public
 * Pictures directory. newInstance stores the list and start index, and onCreateView reads them
 * back to set up the ViewPager. Page changes keep currentImgCursorUrl pointing at the visible
 * image. A click on the download icon goes to loadImageFileInDisk, which trims the URL, then to
 * downloadFile, which skips files already saved, starts a FileDownloader task and registers the
 * result in MediaStore.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Adapter.ImageViewerPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SingleClickListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.f;

import java.io.File;
import java.util.ArrayList;

public class ImageViewerFragment extends DialogFragment implements View.OnClickListener {
    //当前显示图片的地址
    private String currentImgCursorUrl = "";
    /**
     * 图片文件夹
     */
    private File zqImage;
    private View iv_down_load;
    private boolean showDownloadIcon = false;

    /**
     * The keys "imageList" and "position" must match the ones onCreateView reads, and the
     * arguments Bundle is kept when the system recreates the fragment.
     */
    public static ImageViewerFragment newInstance(ArrayList<Image> imageList, int position) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("imageList", imageList);
        args.putInt("position", position);
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A normal style with a full-screen, no-title theme makes the dialog cover the whole
        // screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        iv_down_load = root.findViewById(R.id.iv_down_load);
        iv_down_load.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                loadImageFileInDisk();
            }
        });
        final ViewPager vp_image = (ViewPager) root.findViewById(R.id.vp_image);
        final TextView tv_page = (TextView) root.findViewById(R.id.tv_page);
        TextView tvTotalPage = (TextView) root.findViewById(R.id.tv_total_page);
        // Requires construction through newInstance, since getArguments() returns null when no
        // arguments were set.
        final ArrayList<Image> imageList = getArguments().getParcelableArrayList("imageList");
        int position = getArguments().getInt("position", 0);

        if (imageList != null && imageList.size() > 0) {
            // An out-of-range start index falls back to the first image; with 3 images, a position
            // of 5 or -1 becomes 0 and the counter shows 1.
            if (position < 0 || position > imageList.size() - 1) {
                position = 0;
            }
            // The listener is added only after setCurrentItem, so the first selection is never
            // reported to it; this line sets the save target for the first page instead.
            currentImgCursorUrl = imageList.get(position).getSrc();
            // The fragment is given to the adapter as its second argument, and its onClick
            // dismisses the dialog.
            vp_image.setAdapter(new ImageViewerPagerAdapter(imageList, this));
            vp_image.setCurrentItem(position);
            vp_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are 0-based but the counter is 1-based, so page index 2 shows "3".
                    tv_page.setText(String.valueOf(position + 1));
                    currentImgCursorUrl = imageList.get(position).getSrc();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tv_page.setText(String.valueOf(position + 1));
            tvTotalPage.setText(String.valueOf(imageList.size()));
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    //加载文件写入磁盘
    private void loadImageFileInDisk() {
        if (TextUtils.isEmpty(currentImgCursorUrl)) {
            Toast.makeText(getContext(), "地址错误!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (currentImgCursorUrl.contains("?imageView2/")) {
            int subIndex = currentImgCursorUrl.indexOf("?imageView2/");
            currentImgCursorUrl = currentImgCursorUrl.substring(0, subIndex);
        }
        downloadFile(currentImgCursorUrl);
    }

    //filedownloader, 保存图片
    private void downloadFile(final String currentImgCursorUrl) {
        // The folder is resolved once and cached, but mkdirs is tried on every save in case the
        // folder was deleted in between.
        if (zqImage == null) {
            zqImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ZhanqiImage");
        }
        if (!zqImage.exists()) {
            zqImage.mkdirs();
        }
        final String fileName = currentImgCursorUrl.substring(currentImgCursorUrl.lastIndexOf("/") + 1);
        final String filePath = zqImage.getAbsolutePath() + File.separator + fileName;
        final File file = new File(zqImage, fileName);
        // A file with the same name stops the save, so two images whose URLs end in the same
        // segment cannot both be stored.
        if (file.exists() && file.isFile()) {
            Toast.makeText(getContext(), "图片已存在！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The false flag tells FileDownloader that filePath is a full file path rather than a
        // directory.
        FileDownloader.getImpl().create(currentImgCursorUrl)
                .setPath(filePath, false)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new f() {
                    @Override
                    protected void a(BaseDownloadTask task) {
                        // The application-wide context is used because getContext() returns null
                        // once the dialog is detached, which can happen before this callback runs.
                        Toast.makeText(ZhanqiApplication.mContext, "图片保存成功！", Toast.LENGTH_SHORT).show();

                        //更新媒体库
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, fileName);
                        values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase().hashCode());
                        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase());
                        values.put("_data", filePath);
                        ContentResolver cr = ZhanqiApplication.mContext.getContentResolver();
                        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }

                    @Override
                    protected void a(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void a(BaseDownloadTask task, Throwable e) {
                        Toast.makeText(ZhanqiApplication.mContext, "图片保存失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void b(BaseDownloadTask task) {

                    }

                    @Override
                    protected void b(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void c(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }
                }).start();
    }

}
