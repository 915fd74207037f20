/*
 * Builds an ACTION_SEND intent for plain text or for an image URI and starts it through a chooser
 * titled with the given title, so the user picks the receiving app each time.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands text or an image to the system share sheet.
 */
public class ShareUtils {

    public static void share(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareImage(Activity activity, String title, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, image);
        // The receiving app can read the image's content URI only through this temporary read
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
