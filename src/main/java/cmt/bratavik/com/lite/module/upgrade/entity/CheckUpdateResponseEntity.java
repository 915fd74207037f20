package cmt.bratavik.com.lite.module.upgrade.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of the upgrade service (UP mop.applicationinfo.getUpgradeByID): code and the upgrade data.
 */
public class CheckUpdateResponseEntity extends BaseResponseEntity<CheckUpdateEntity> {
    public CheckUpdateResponseEntity() {
    }
}
