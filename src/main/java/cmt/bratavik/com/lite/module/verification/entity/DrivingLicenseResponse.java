package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.common.ocrDrivingLicence: what the server read from a driver's licence photo in "data".
 */
public class DrivingLicenseResponse extends BaseResponseEntity<DrivingLicenseEntity> {
}
