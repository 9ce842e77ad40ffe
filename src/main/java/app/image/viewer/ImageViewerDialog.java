/*
 * Image viewer for one URL passed in its arguments. onCreate shows a progress dialog. onCreateView
 * starts fetching the image file, decodes it to a bitmap and hands it to a zoomable image view;
 * each fetch outcome closes the progress dialog. A tap on the image or on the root view closes the
 * viewer.
 */
package app.image.viewer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.k.a.b_2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.xplay.R;

import java.io.File;

public class ImageViewerDialog extends b_2 implements View.OnClickListener {
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a translucent theme without a title bar, so the image is shown over the screen
        // beneath it.
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar);
        // The progress dialog appears at creation. The shown code dismisses it once the image
        // fetch has finished, whether it succeeded or failed.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_xplay_image_viewer, container, false);
        SubsamplingScaleImageView imageView = v.findViewById(R.id.xplay_apply_example_show_image);
        // getArguments is read with no null check, so the fragment must be built through
        // newInstance, which stores the url key.
        FrescoUtil.fetchImageFile(getArguments().getString("url"), true, new FrescoUtil.BaseFileDataSubscriber(getContext()) {
            @Override
            public void onFileReady(@NonNull File imageFile) {
                Bitmap mBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                // A file that cannot be decoded gives a null bitmap, and in that case both the
                // progress dialog and the viewer close.
                if (mBitmap == null) {
                    loadingDialog.dismiss();
                    dismiss();
                    return;
                }
                int sHeight = mBitmap.getHeight();
                int sWidth = mBitmap.getWidth();

                g.d.a.a.b_2 source = g.d.a.a.b_2.a(mBitmap);
                imageView.setImage(source.a(sWidth, sHeight));
                loadingDialog.dismiss();
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // On failure only the progress dialog closes; the viewer stays open with an empty
                // image view until it is tapped.
                loadingDialog.dismiss();
            }
        });
        imageView.setOnClickListener(this);
        imageView.setDoubleTapZoomDuration(200);
        v.setOnClickListener(this);
        return v;
    }


    public static ImageViewerDialog newInstance(String url) {

        Bundle args = new Bundle();
        args.putString("url", url);
        ImageViewerDialog fragment = new ImageViewerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismisses only while the fragment is attached to an activity and its dialog is showing,
        // so a late tap after closing does nothing.
        if (getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }
}
