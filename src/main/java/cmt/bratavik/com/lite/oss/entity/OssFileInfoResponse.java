package cmt.bratavik.com.lite.oss.entity;

import cmt.bratavik.com.lite.entity.BaseListResponseEntity;

/**
 * Answer of the OSS download endpoint: one signed URL per requested key in "data".
 */
public class OssFileInfoResponse extends BaseListResponseEntity<String> {
}
