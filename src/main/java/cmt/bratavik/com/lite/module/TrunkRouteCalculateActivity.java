/*
 * Runs truck navigation for a task between two points. onCreate reads the task and the start and
 * end coordinates from the intent, builds truck parameters from the task's car info, and posts the
 * tips dialog unless the DAO already holds a record for this user and task. onInitNaviSuccess sets
 * the truck info and requests one truck route. onCalculateRouteSuccess starts GPS guidance, then
 * sums the path's height, width and forbidden limits into one long toast. NaviAlertDialog is the
 * fixed-size tips dialog.
 */
package cmt.bratavik.com.lite.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import cmt.bratavik.com.lite.database.dao.TaskNaviTipsDao;
import cmt.bratavik.com.lite.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class TrunkRouteCalculateActivity extends BaseNaviActivity {

    /**
     * The same tag NaviAlertShowTask uses for its save error.
     */
    private final String TAG = "TrunkRoute";

    /**
     * Intent extra keys: each coordinate key carries a LatLng parcelable, and EXT_OBJ_TASK_DETAIL
     * carries a serializable TaskDetailEntity.
     */
    public static String EXT_OBJ_START_LATLNG = "start_latlng";
    public static String EXT_OBJ_END_LATLNG = "end_latlng";

    public static String EXT_OBJ_TASK_DETAIL = "task_info";

    /**
     * Package-visible so NaviAlertShowTask can read the task code, the DAO and the user id.
     */
    TaskDetailEntity mTaskDetailEntity;

    TaskNaviTipsDao mTaskNaviTipsDao;

    /**
     * Created lazily by NaviAlertShowTask and reused on later posts.
     */
    NaviAlertDialog mNaviAlertDialog;
    String mUid;

    /**
     * Null when the task or its car info was missing in onCreate; onInitNaviSuccess then fills it
     * with fixed values.
     */
    AMapCarInfo aMapCarInfo;

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);

        // Guidance starts before the limit scan, so the toast appears once navigation is already
        // running.
        mAMapNavi.startNavi(NaviType.GPS);

        //限制路线
        List<AMapNaviLimitInfo> list = mAMapNavi.getNaviPath().getLimitInfos();
        List<AMapNaviForbiddenInfo> forbiddenInfos = mAMapNavi.getNaviPath().getForbiddenInfos();

        // limitNum counts every forbidden entry, not only the five turn types logged below.
        int heightNum = 0;
        int widthNum = 0;
        int limitNum = 0;
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                // Only types 81 and 82, marked as height and width limits, are counted; other
                // limit types are skipped.
                byte type = list.get(i).type;
                switch (type) {
                    case 81: //限高
                        heightNum++;
                        break;
                    case 82://限宽
                        widthNum++;
                        break;
                    default:
                        break;
                }
            }
        }

        if (null != forbiddenInfos) {
            // Each forbidden entry adds to limitNum whatever its type; the switch below only logs
            // types 0 to 4.
            limitNum = forbiddenInfos.size();
            for (int i = 0; i < forbiddenInfos.size(); i++) {
                int type = forbiddenInfos.get(i).forbiddenType;
                switch (type) {
                    case 0://0为左转
                        Logger.error(TAG, "当前路线有禁止左转");
                        break;
                    case 1://1为右转;
                        Logger.error(TAG, "当前路线有禁止右转");
                        break;
                    case 2://2为左掉头；
                        Logger.error(TAG, "当前路线有禁止左掉头");
                        break;
                    case 3://3为右掉头；
                        Logger.error(TAG, "当前路线有禁止右掉头");
                        break;
                    case 4://4为直行；
                        Logger.error(TAG, "当前路线有禁止直行");
                        break;
                    default:
                        break;
                }
            }
        }

        // Example: 2 height limits and 1 forbidden entry give "有2处限高，1处限行，". Its trailing comma is
        // then cut and "无法避开" appended.
        String tipStr = "有";
        if (heightNum > 0) {
            tipStr += heightNum + "处限高，";
        }
        if (widthNum > 0) {
            tipStr += widthNum + "处限宽，";
        }
        if (limitNum > 0) {
            tipStr += limitNum + "处限行，";
        }

        String tip = null;
        // tipStr has length 1 when nothing was appended, so a longer string means some count
        // exists. With no limits, tip stays null and no toast is shown.
        if (tipStr.length() > 2) {
            // substring drops the final full-width comma before the closing phrase.
            tip = tipStr.substring(0, tipStr.length() - 1) + "无法避开";
        }
        if (!TextUtils.isEmpty(tip)) {
            Toast toast = Toast.makeText(this, tip, Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        // The navigation view must get onCreate with the saved state before use; this activity is
        // registered as its listener.
        mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        // Any of these extras may be missing. Each gap below only shows a toast, and the activity
        // carries on.
        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_DETAIL);

        LatLng start = getIntent().getParcelableExtra(EXT_OBJ_START_LATLNG);
        LatLng end = getIntent().getParcelableExtra(EXT_OBJ_END_LATLNG);

        // Dimensions and weights are copied from CarInfoEntity as given. The truck type number
        // becomes a string via + "".
        if (mTaskDetailEntity != null && mTaskDetailEntity.getCarInfoEntity() != null) {
            CarInfoEntity c = mTaskDetailEntity.getCarInfoEntity();
            aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarType("1");//设置车类型
            aMapCarInfo.setCarNumber(c.getCarnum());//设置车牌号
            aMapCarInfo.setVehicleSize(c.getTruckType() + "");//设置货车的种类
            aMapCarInfo.setVehicleLoad(c.getSumWeight());//设置车的核载重量
            aMapCarInfo.setVehicleWeight(c.getWeight());//设置货车自重
            aMapCarInfo.setVehicleLength(c.getLength());//设置货车长度
            aMapCarInfo.setVehicleWidth(c.getWidth());//设置货车宽度
            aMapCarInfo.setVehicleHeight(c.getHeight());//设置货车高度
            aMapCarInfo.setVehicleAxis(c.getAxisNum());//设置货车车轴数

            aMapCarInfo.setVehicleLoadSwitch(true);//设置是否避让载重限制道路
            aMapCarInfo.setRestriction(true);//设置是否避让车辆限行

        } else {
            ToastUtils.showToastRes(R.string.navi_carinfo_empty);
        }

        // A missing start or end only toasts. onInitNaviSuccess still requests a route using
        // mStartLatlng and mEndLatlng as they stand.
        if(start != null) {
            mStartLatlng = new NaviLatLng(start.latitude,start.longitude);
        } else {
            ToastUtils.showToastRes(R.string.navi_start_latlng_empty);
        }

        if(end != null) {
            mEndLatlng = new NaviLatLng(end.latitude,end.longitude);
        } else {
            ToastUtils.showToastRes(R.string.navi_end_latlng_empty);
        }

        // The DAO and mUid must both be set before the tips check below.
        mTaskNaviTipsDao = new TaskNaviTipsDao(this);

        mUid = UserSessionManager.getUserId();

        // Skipped without a task, so no record is written without a task code. post defers the
        // dialog to a later UI-thread turn instead of showing it during onCreate.
        if (mTaskDetailEntity != null && !mTaskNaviTipsDao.hasTips(mUid, mTaskDetailEntity.getTaskcode())) {
            mAMapNaviView.post(new NaviAlertShowTask(this));
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // Stays 0 if strategyConvert throws.
        int strategy = 0;
        // The fallback truck values used when onCreate found no car info.
        if (aMapCarInfo == null) {
            aMapCarInfo = new AMapCarInfo();

            aMapCarInfo.setCarType("1");//设置车类型
            aMapCarInfo.setCarNumber("黑A12222");//设置车牌号
            aMapCarInfo.setVehicleSize("1");//设置货车的种类
            aMapCarInfo.setVehicleLoad("100");//设置车的核载重量
            aMapCarInfo.setVehicleWeight("99");//设置货车自重
            aMapCarInfo.setVehicleLength("25");//设置货车长度
            aMapCarInfo.setVehicleWidth("2");//设置货车宽度
            aMapCarInfo.setVehicleHeight("4");//设置货车高度
            aMapCarInfo.setVehicleAxis("6");//设置货车车轴数

            aMapCarInfo.setVehicleLoadSwitch(true);//设置是否避让载重限制道路
            aMapCarInfo.setRestriction(true);//设置是否避让车辆限行
        }

        // These two settings are applied again whether the info came from the task or the
        // fallback.
        aMapCarInfo.setVehicleLoadSwitch(true);//设置是否避让载重限制道路
        aMapCarInfo.setCarType("1");//设置车类型
        mAMapNavi.setCarInfo(aMapCarInfo);

        try{
            // The five flags are passed to the SDK by position, with only the first true. Any
            // exception is printed and strategy keeps 0.
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Clearing first means a repeated init success still sends exactly one start and one end
        // point.
        sList.clear();
        eList.clear();
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);    //货车路径规划
    }

    /**
     * A tips dialog in the global_alert_dialog style. Its confirm button dismisses it, and show()
     * resizes it to 272 by 280 dp, centered.
     */
    static class NaviAlertDialog extends Dialog {

        private Context context;

        private boolean enabled = true;

        public NaviAlertDialog(Context context, boolean cancelable) {
            super(context, R.style.global_alert_dialog);

            this.context = context;

            // initView must run after the super call, since it sets the layout that findViewById
            // needs to reach the confirm button.
            initView();

            setCancelable(cancelable);

        }


        private void initView() {
            setContentView(R.layout.navi_dialog_layout);
            findViewById(R.id.confirm).setOnClickListener(new NaviAlertDismissClickListener(this));
        }

        @Override
        public void show() {
            // Size and gravity are applied after super.show(). The dp values go through
            // CommonUtils.dpToPx with the dialog's context.
            super.show();
            VdsAgent.showDialog(this);
            getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = CommonUtils.dpToPx(context, 272.0F);
            lp.height = CommonUtils.dpToPx(context, 280.0F);
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.CENTER);
        }
    }
}
