/*
 * Stream helpers: readStream turns an input stream into text, openOutputStream opens a file after
 * creating its parent folders, and closeQuietly closes without throwing. Reading returns "" after
 * an IOException, while opening rethrows any Throwable unchecked.
 */
package app.ad.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * 读取输入流为字符串
     */
    @SuppressWarnings("unused")
    public static String readStream(InputStream is, String charset) {

        String temp = "";
        try {
            String resultStr = "";

            // An unknown charset name throws an IOException subclass, so it also yields "".
            if (charset == null || charset.equals("")) {
                charset = "utf-8";
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));
            StringBuffer sb = new StringBuffer("");

            // readLine drops each terminator and "\n" is appended instead, so "a\r\nb" becomes
            // "a\nb\n", including after the last line.
            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
                sb.append("\n");
            }
            if (is != null) {
                is.close();
            }

            resultStr = sb.toString();

            return resultStr;
        } catch (IOException e) {
            Logger.info(e.toString());
            temp = "";
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }
        return temp;
    }

    public static void closeQuietly(OutputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static OutputStream openOutputStream(String path) {
        try {
            File file = new File(path);
            String parentDir = file.getParent();
            File parent = new File(parentDir);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            // An existing file is truncated; the caller owns the returned stream and must close
            // it.
            return new FileOutputStream(file);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the return type only
        // lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

}
