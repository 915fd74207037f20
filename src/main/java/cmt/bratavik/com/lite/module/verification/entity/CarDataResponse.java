package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of ntocc-capacity.car.carData: the vehicle option lists and load limits in "data".
 */
public class CarDataResponse extends BaseResponseEntity<CarDataEntity> {
}
