/*
 * Reacts to the server's reply after TruckParamsActivity saves a car's parameters. A null reply or
 * a non-zero sub-code counts as failure: it only shows a toast and returns, which leaves the
 * screen open so the user can try again. On success it caches the entity under the task's car
 * number. It then either opens TaskNaviActivity with the updated task detail or hands the entity
 * back as the activity result, and finishes the activity in both branches.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.task.TaskNaviActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CarInfoCache;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 车辆信息保存处理
 *
 */
class CarInfoSaveConsumer implements Consumer<BaseResponseEntity> {

    final TruckParamsActivity activity;

    final CarInfoEntity entity;

    CarInfoSaveConsumer(TruckParamsActivity activity, CarInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void accept(BaseResponseEntity response)
            throws Exception {
        if (response == null || response.getSubCode() != 0) {
            ToastUtils.showToastRes(R.string.carinfo_save_failed);
            return;
        }
        ToastUtils.showToastRes(R.string.carinfo_save_succes);
        // The cache key is the car number taken from the activity's task detail.
        CarInfoCache.cacheCarInfo(activity.mTaskDetailEntity.getCarnum(), entity);
        if (activity.isNavi) {
            // The entity is put on the task detail before that detail is passed on, so the
            // navigation screen gets the new car parameters inside the same object.
            activity.mTaskDetailEntity.setCarInfoEntity(entity);
            // The cast to BaseActivity reaches its mContext field, which the Intent needs as its
            // context.
            Intent intent = new Intent(((BaseActivity) activity).mContext, TaskNaviActivity.class);
            intent.putExtra(TaskNaviActivity.EXT_OBJ_TASK_DETAIL, activity.mTaskDetailEntity);
            activity.startActivity(intent);
        } else {
            Intent data = new Intent();
            // The caller must read the saved entity back under the exact extra key "carinfo".
            data.putExtra("carinfo", entity);
            activity.setResult(Activity.RESULT_OK, data);
        }

        activity.finish();
    }
}
