package cmt.bratavik.com.lite.oss.api;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.oss.entity.OssFileInfoResponse;
import cmt.bratavik.com.lite.oss.entity.OssResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 阿里云OSS的一些接口操作
 */
public interface OssSignatureApi {

    /**
     * 获取签名
     */
    @POST("router?method=ntocc-capacity.common.imageOssSignature")
    Observable<OssResponse> getImageSignature();

    /**
     * 获取永久性签名
     */
    @POST("router?method=ntocc-capacity.common.imagePerpetualOssSignature")
    Call<OssResponse> getPerpetualSignature();

    /**
     * 获取文件下载信息
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ossDownload")
    Observable<OssFileInfoResponse> downloadFileInfoRx(@Field("keys") String keys);

    /**
     * 获取文件下载信息
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ossDownload")
    Call<OssFileInfoResponse> downloadFileInfo(@Field("keys") String keys);
}
