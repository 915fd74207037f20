package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.common.ocrVehicleLicense: what the server read from a vehicle licence photo in "data".
 */
public class VehicleLicenseReponse extends BaseResponseEntity<VehicleLicenseEntity> {
}
