package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap 读取与编码
 */
public class BitmapUtils {

    /**
     * Decodes the image at uri (content:// or file://); null when it is no image.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * The bitmap as a JPEG, Base64-encoded without line breaks.
     */
    public static String toBase64(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
