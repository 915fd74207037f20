/*
 * Shows an image in an ImageView through Universal Image Loader and treats bare storage keys as
 * oss URIs.
 */
package cmt.bratavik.com.lite.oss;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class OssImageLoader {
    public static void displayImage(ImageView imageView, String imageUrl) {
        displayImageWithOptions(imageView, imageUrl, null);
    }

    public static void displayImageWithOptions(ImageView imageView, String imageUrl, ImageLoadingListener listener) {
        // A null or empty URL leaves the view untouched.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();


        String emptyUri = imageUrl;
        ImageDownloader.Scheme imageScheme = ImageDownloader.Scheme.ofUri(imageUrl);
        if (imageScheme == ImageDownloader.Scheme.UNKNOWN){
            emptyUri = StorageScheme.OSS.addScheme(imageUrl);
        }

        ImageLoader.getInstance().displayImage(emptyUri, imageView, options.build(), listener);
    }
}
