/*
 * Builds Uris for sharing a file and for dialing; above API 23 files go through FileProvider with
 * the package name as authority, which a provider must declare.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {

    public static Uri getFileUri(Context context, File file) {
        return android.os.Build.VERSION.SDK_INT > 23 ? // 7.0
                FileProvider.getUriForFile(context, context.getPackageName(), file) :
                Uri.fromFile(file);
    }

    // 拨打电话使用以下
    public static Uri getTelUri(String phone) {
        return Uri.fromParts("tel", phone, null);
    }

}
