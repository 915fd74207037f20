/*
 * Image downloader for Universal Image Loader that opens HTTP and HTTPS streams with the
 * configured timeouts and turns OSS-scheme URIs into downloadable URLs. For an OSS URI, it gets an
 * object name from StorageScheme.OSS.stripScheme and asks a Retrofit service synchronously for
 * file info. It then streams the first returned URL through the base network loader; any other
 * scheme, or an empty reply, goes to the base class.
 */
package cmt.bratavik.com.lite;

import android.content.Context;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.oss.StorageScheme;
import cmt.bratavik.com.lite.oss.api.OssSignatureApi;
import cmt.bratavik.com.lite.oss.entity.OssFileInfoResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SslImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

    public SslImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn;
        URL url = null;

        try {
            url = new URL(imageUri);
        } catch (MalformedURLException e) {
            throw e;
        }
        if (com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.ofUri(imageUri) == com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.HTTPS) {
            // HTTPS connections get their timeouts and connect here; plain HTTP connections
            // connect later, when getInputStream is called.
            HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
            conn = httpsConn;
            httpsConn.setConnectTimeout(connectTimeout);
            httpsConn.setReadTimeout(readTimeout);
            httpsConn.connect();
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return new com.nostra13.universalimageloader.core.assist.FlushedInputStream(new BufferedInputStream(conn.getInputStream()));
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        StorageScheme scheme = StorageScheme.fromUri(imageUri);
        if (scheme != StorageScheme.OSS) {
            return super.getStreamFromOtherSource(imageUri, extra);
        }
        // 获取oss对象实体
        String objectName = StorageScheme.OSS.stripScheme(imageUri);
        Retrofit retrofit = RequestUtils.getWechatRetrofit();
        OssSignatureApi uploader = retrofit.create(OssSignatureApi.class);
        Call<OssFileInfoResponse> downloadCall = uploader.downloadFileInfo(objectName);
        // execute blocks the loader's worker thread until the reply arrives; transport failures
        // reach the caller as IOException.
        OssFileInfoResponse response = downloadCall.execute().body();

        if (null != response && (null != response.dataList && response.dataList.size() != 0)) {
            // Uses the base class network method, not the override above, with the first URL in
            // dataList.
            return super.getStreamFromNetwork((String) response.dataList.get(0), extra);
        } else {
            return super.getStreamFromOtherSource(imageUri, extra);
        }
    }
}
