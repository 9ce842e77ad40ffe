/*
 * Shows a remote image full-screen in a translucent dialog that can be zoomed. The URL passed to
 * newInstance is fetched through FrescoUtil into a local file, decoded into a Bitmap and handed to
 * a SubsamplingScaleImageView. The progress dialog is shown in onCreate, before any view exists,
 * and only the subscriber's failure or file callback dismisses it. A file that cannot be decoded
 * also closes the viewer. A tap on the image or on the root view closes the viewer.
 */
package com.teltaria.xplay.fragment.apply;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.xplay.R;

import java.io.File;

public class ImageViewerFragment extends DialogFragment implements View.OnClickListener {

    private ProgressDialog progressDialog;

    /**
     * The URL travels in the fragment arguments under "url", so it survives re-creation of the
     * fragment; onCreateView reads it back with the same key.
     */
    public static ImageViewerFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // The progress dialog appears at creation and is dismissed once the image fetch has
        // finished, whether it succeeded or failed; a touch outside does not cancel it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_xplay_image_viewer,container,false);
        final SubsamplingScaleImageView imageView = v.findViewById(R.id.xplay_apply_example_show_image);

        // getArguments() is only non-null when the fragment was built through newInstance; a plain
        // constructor call would fail here.
        String url = getArguments().getString("url");
        FrescoUtil.BaseFileDataSubscriber subscriber = new FrescoUtil.BaseFileDataSubscriber(getContext()) {
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                progressDialog.dismiss();
            }

            @Override
            protected void onFileReady(@NonNull File file) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null when the file cannot be decoded as an image, so both the
                // spinner and the viewer are closed instead of showing an empty view.
                if (bitmap == null) {
                    progressDialog.dismiss();
                    ImageViewerFragment.this.dismiss();
                    return;
                }

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // The bitmap's own width and height are passed along so the view can lay out the
                // image at its full pixel size.
                imageView.setImage(ImageSource.bitmap(bitmap).dimensions(width, height));
                progressDialog.dismiss();
            }
        };
        FrescoUtil.fetchImageFile(url, true, subscriber);
        imageView.setOnClickListener(this);
        imageView.setDoubleTapZoomDuration(200);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive after the activity is gone, the fragment is detached, or the dialog is
        // no longer showing are ignored, so dismiss() is not called on a dialog that is already
        // closed.
        if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing()) return;
        dismiss();
    }

}
