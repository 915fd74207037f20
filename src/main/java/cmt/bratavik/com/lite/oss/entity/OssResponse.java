package cmt.bratavik.com.lite.oss.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Answer of the OSS signature endpoints: the upload policy in "data".
 */
public class OssResponse extends BaseResponseEntity<OssConfigData> {
}
