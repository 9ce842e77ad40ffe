package app.lib.base.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code (black on white) and saves it as a JPEG file.
 */
public class QRCodeUtil {

    /**
     * Encodes content as a width x height QR code with the logo (when not null) drawn in its
     * middle at a fifth of the width, and writes it to filePath. False when content is empty or
     * the code or the file cannot be made.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // High error correction keeps the code readable under the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                bitmap = addLogo(bitmap, logo);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        int codeWidth = code.getWidth();
        int codeHeight = code.getHeight();
        float scale = codeWidth * 1.0f / 5 / logo.getWidth();
        Bitmap result = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(code, 0, 0, null);
        canvas.scale(scale, scale, codeWidth / 2f, codeHeight / 2f);
        canvas.drawBitmap(logo, (codeWidth - logo.getWidth()) / 2f, (codeHeight - logo.getHeight()) / 2f, null);
        return result;
    }
}
