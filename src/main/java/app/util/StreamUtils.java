/*
 * Decodes a stream as UTF-8 text and, on request, releases it through closeQuietly, which also
 * closes objects lacking Closeable by reflecting on a close method.
 */
package app.util;

import app.log.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    /**
     * 关闭对象, 非 Closeable 时通过反射调用 close, 异常捕获后记录日志
     */
    public static <T> void closeQuietly(T closeable) {
        if (closeable == null) {
            return;
        }
        try {
            if (closeable instanceof Closeable) {
                ((Closeable)closeable).close();
            } else {
                ReflectUtils.invokeNoArg(closeable, "close");
                // This logs even when no close method existed, because ReflectUtils reports no
                // failure back.
                LogUtil.info("StreamUtils", "Close with Compat with reflection!");
            }
        } catch (Exception e) {
            LogUtil.warn("StreamUtils", e);
        }
    }

    public static String readStreamToString(final InputStream in, boolean close) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            boolean firstLine = true;
            String line;
            while ((line = reader.readLine()) != null) {
                if (!firstLine) {
                    // Lines are joined with '\n' and no trailing newline, so "a\r\nb\n" reads as
                    // "a\nb" and an empty stream gives "".
                    builder.append('\n');
                } else {
                    firstLine = false;
                }
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            LogUtil.warn("StreamUtils", e);
        } finally {
            // Runs on both success and failure; the reader is closed before the underlying stream.
            if (close) {
                closeQuietly(reader);
                closeQuietly(in);
            }
        }
        return null;
    }

}
