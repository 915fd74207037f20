/*
 * Shows a form for a truck's type, axle count, weights and dimensions, pre-filled from the task
 * detail passed in the launching intent, and sends the checked values to the server. onCreate
 * reads the intent extras and calls initViews. initViews copies the stored car info into the views
 * and keeps the raw type and axle codes as view tags beside the display labels. Tapping the type
 * or axle field opens a TruckListPopupWindow over one string array, and its PopItemAdapter
 * highlights the current label. Tapping confirm runs setCarInfoToServer, which stops with a toast
 * at the first failed check or else posts the values through an Rx chain tied to the activity
 * lifecycle.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.component.DecimalInputFilter;
import cmt.bratavik.com.lite.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * 填写货车参数信息并提交
 */
public class TruckParamsActivity extends BaseActivity {

    /**
     * Intent extra keys: the first holds the Serializable TaskDetailEntity, the second a boolean.
     */
    public static String EXT_OBJ_TASK_DETAIL = "task_info";
    public static String EXT_BOOLEAN_TASK_INFO = "goto_navi";
    /**
     * Copied from the boolean extra in onCreate; false when the extra is absent.
     */
    boolean isNavi = false;

    TextView mCarnum;
    TextView mTruckType;
    TruckListPopupWindow mAxisNumPopupWindow;
    TruckListPopupWindow mTruckTypePopupWindow;
    EditText mSumWeight;
    EditText mWeight;
    EditText mLength;
    EditText mWidth;
    EditText mHeight;
    TextView mAxisNum;
    TextView mConfirm;

    /**
     * Display labels from R.array.truck_type and R.array.axis_num, filled by the view binding; a
     * stored code n maps to label n-1.
     */
    String[] mTruckTypes;
    String[] mAxisNums;
    private CarInfoEntity mCarInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens, so the focused
        // field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_params);
        // Must be set before initViews, which reads it without a null check.
        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_DETAIL);
        isNavi = getIntent().getBooleanExtra(EXT_BOOLEAN_TASK_INFO, false);
        // initViews expects the view fields and label arrays to be filled by
        // TruckParamsActivity_ViewBinding before it runs.
        initViews();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.truck_info);
    }

    /**
     * Fills the plate number, attaches a DecimalInputFilter to each numeric field, then copies any
     * stored car info into the form.
     */
    private void initViews() {
        mCarnum.setText(mTaskDetailEntity.getCarnum());
        mSumWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mWidth.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mLength.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mHeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mCarInfo = mTaskDetailEntity.getCarInfoEntity();
        // With no stored car info the fields stay blank and no tags are set here.
        if (mCarInfo == null) {
            return;
        }
        mTruckType.setText(getTruckType(mCarInfo.getTruckType()));
        // The tag keeps the numeric code; setCarInfoToServer reads the codes from the tags, not
        // from the displayed labels.
        mTruckType.setTag(mCarInfo.getTruckType());
        mAxisNum.setText(getAxisNum(mCarInfo.getAxisNum()));
        mSumWeight.setText(mCarInfo.getSumWeight());
        mWeight.setText(mCarInfo.getWeight());
        mWidth.setText(mCarInfo.getWidth());
        mLength.setText(mCarInfo.getLength());
        mHeight.setText(mCarInfo.getHeight());

        mTruckType.setTag(mCarInfo.getTruckType());
        mAxisNum.setTag(mCarInfo.getAxisNum());
    }

    /**
     * Maps a 1-based type code to its label: with five labels, code 3 gives mTruckTypes[2]. Zero,
     * negative codes and codes above the length give an empty string, which then fails the truck
     * type check on submit.
     */
    private String getTruckType(int getTruckType) {

        if (getTruckType > 0 && getTruckType <= mTruckTypes.length) {
            return mTruckTypes[getTruckType - 1];
        }
        return "";
    }

    /**
     * Maps a digit-only axle code to its label by the same 1-based rule: codes 1 to length-1 take
     * the first branch, and a code equal to the length returns the last label. Empty, non-digit or
     * out-of-range codes give null, which setText shows as empty, so the axle check on submit then
     * fails.
     */
    private String getAxisNum(String getAxisNum) {

        if (!TextUtils.isEmpty(getAxisNum)
                && TextUtils.isDigitsOnly(getAxisNum)) {
            int num = Integer.valueOf(getAxisNum);
            if (num > 0 && num < mAxisNums.length) {
                return mAxisNums[num - 1];
            }

            if (num == mAxisNums.length) {
                return mAxisNums[mAxisNums.length - 1];
            }
        }
        return null;

    }

    /**
     * Reads every field as text, checks them in a fixed order and toasts only the first failure,
     * then builds a CarInfoEntity and submits it with perfectCarInfo.
     */
    private void setCarInfoToServer() {

        String carnum = mTaskDetailEntity.getCarnum();
        String trucktype = mTruckType.getText().toString();
        String sumWeight = mSumWeight.getText().toString();
        String weight = mWeight.getText().toString();
        String length = mLength.getText().toString();
        String width = mWidth.getText().toString();
        String height = mHeight.getText().toString();
        String axisNum1 = mAxisNum.getText().toString();

        if (TextUtils.isEmpty(trucktype)) {
            ToastUtils.showToastRes(R.string.carinfo_trucktype_empty);
            return;
        }
        if (TextUtils.isEmpty(sumWeight)) {
            ToastUtils.showToastRes(R.string.carinfo_sumweight_empty);
            return;
        }
        // Each bound is exclusive at zero and inclusive at the maximum: 100 passes, while 0 and
        // 100.01 fail.
        if (Double.valueOf(sumWeight) <= 0) {
            ToastUtils.showToastRes(R.string.carinfo_sumweight_min);
            return;
        }
        if (Double.valueOf(sumWeight) > 100) {
            ToastUtils.showToastRes(R.string.carinfo_sumweight_max);
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToastRes(R.string.carinfo_weight_empty);
            return;
        }
        if (Double.valueOf(weight) <= 0) {
            ToastUtils.showToastRes(R.string.carinfo_weight_min);
            return;
        }
        if (Double.valueOf(weight) > 100) {
            ToastUtils.showToastRes(R.string.carinfo_weight_max);
            return;
        }
        // Runs only after both weights pass alone; the weight must be strictly below the total, so
        // 49 against 49 is rejected and 48.9 passes.
        if (Double.valueOf(weight) >= Double.valueOf(sumWeight)) {
            ToastUtils.showToastRes(R.string.carinfo_weight_sumweight_max);
            return;
        }
        if (TextUtils.isEmpty(length)) {
            ToastUtils.showToastRes(R.string.carinfo_length_empty);
            return;
        }
        if (Double.valueOf(length) <= 0) {
            ToastUtils.showToastRes(R.string.carinfo_length_min);
            return;
        }
        // Length up to 25, width up to 5 and height up to 10 follow the same exclusive-zero,
        // inclusive-maximum rule.
        if (Double.valueOf(length) > 25) {
            ToastUtils.showToastRes(R.string.carinfo_length_max);
            return;
        }
        if (TextUtils.isEmpty(width)) {
            ToastUtils.showToastRes(R.string.carinfo_width_empty);
            return;
        }
        if (Double.valueOf(width) <= 0) {
            ToastUtils.showToastRes(R.string.carinfo_width_min);
            return;
        }
        if (Double.valueOf(width) > 5) {
            ToastUtils.showToastRes(R.string.carinfo_width_max);
            return;
        }
        if (TextUtils.isEmpty(height)) {
            ToastUtils.showToastRes(R.string.carinfo_height_empty);
            return;
        }
        if (Double.valueOf(height) <= 0) {
            ToastUtils.showToastRes(R.string.carinfo_height_min);
            return;
        }
        if (Double.valueOf(height) > 10) {
            ToastUtils.showToastRes(R.string.carinfo_height_max);
            return;
        }
        // Only the displayed axle label is checked here; the submitted value comes from the tag.
        if (TextUtils.isEmpty(axisNum1)) {
            ToastUtils.showToastRes(R.string.carinfo_axis_empty);
            return;
        }
        final CarInfoEntity entity = new CarInfoEntity();
        entity.setAxisNum(mAxisNum.getTag().toString());
        // The type tag must hold an integer string, like the code set from getTruckType in
        // initViews.
        entity.setTruckType(Integer.valueOf(mTruckType.getTag().toString()));
        entity.setCarnum(carnum);
        entity.setWeight(weight);
        entity.setSumWeight(sumWeight);
        entity.setLength(length);
        entity.setHeight(height);
        entity.setWidth(width);
        // The request runs on the io scheduler and its results arrive on the main thread. A
        // loading dialog opens on subscribe and is dismissed on completion. The success consumer
        // receives the built entity, and bindToLifecycle ends the chain with the activity.
        RequestUtils.getAuthService().perfectCarInfo(length, width, height, weight, sumWeight, entity.getAxisNum(),
                entity.getTruckType() + "", carnum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new LoadingDialogConsumer(this))
                .doOnComplete(new DismissLoadingAction(this))
                .subscribe(new CarInfoSaveConsumer(this, entity), new CarInfoSaveErrorConsumer(this));

    }

    /**
     * Set in onCreate from the intent and read for the plate number in initViews and on submit.
     */
    TaskDetailEntity mTaskDetailEntity;

    /**
     * Single handler for the three tappable views, reached through the listeners the view binding
     * attaches.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.truck_type:
                showTruckTypePopWindow();
                break;
            case R.id.axis_num:
                showAxisNumPopWindow();
                break;
            case R.id.confirm:
                setCarInfoToServer();
                break;
        }
    }

    /**
     * Builds a new popup on each tap, so the highlighted row matches the label shown at that
     * moment.
     */
    private void showAxisNumPopWindow() {
        List<String> strs = Arrays.asList(mAxisNums);
        mAxisNumPopupWindow = new TruckListPopupWindow((Activity) mContext, strs, mAxisNum.getText().toString());
        mAxisNumPopupWindow.getAdapter()
                .setOnItemClickListener(new AxisNumItemClickListener(this));
        View anchor = findViewById(R.id.truck_content);
        mAxisNumPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Reports the same show call to VdsAgent; the popup itself is shown by the line above.
        VdsAgent.showAtLocation(mAxisNumPopupWindow, anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showTruckTypePopWindow() {
        List<String> strs = Arrays.asList(mTruckTypes);
        // Same flow as the axle popup, with the truck type labels and TruckTypeItemClickListener.
        mTruckTypePopupWindow = new TruckListPopupWindow((Activity) mContext, strs, mTruckType.getText().toString());
        mTruckTypePopupWindow.getAdapter()
                .setOnItemClickListener(new TruckTypeItemClickListener(this));
        View anchor = findViewById(R.id.truck_content);
        mTruckTypePopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        VdsAgent.showAtLocation(mTruckTypePopupWindow, anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Bottom sheet style popup listing strings in a RecyclerView with a cancel button; the caller
     * supplies the item click behaviour through getAdapter.
     */
    public static class TruckListPopupWindow extends PopupWindow {

        private View contentView;

        private RecyclerView recyclerView;

        private TruckParamsActivity.PopItemAdapter adapter;

        public PopItemAdapter getAdapter() {
            return adapter;
        }

        public TruckListPopupWindow(final Activity context, List<String> pLists, String value) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.pop_list, null);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.rvlist);
            // The cancel button gets a listener that holds this popup.
            contentView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            adapter = new TruckParamsActivity.PopItemAdapter(pLists, value);
            // Attaches the adapter to this list so the item click listener the activity sets later
            // fires for its rows.
            adapter.bindToRecyclerView(recyclerView);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take touches and the back key; with a background drawable
            // set and outside touch enabled, a tap outside dismisses it.
            setFocusable(true);
            // Semi-transparent black behind the list.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
            WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
            // Dims the host activity's window while the popup is up; DismissAlphaListener is
            // handed that activity, whose window carries the change.
            layoutParams.alpha = 0.8f;
            context.getWindow().setAttributes(layoutParams);
            setOutsideTouchable(true);
            setOnDismissListener(new DismissAlphaListener(this, context));
        }

    }


    /**
     * Lists plain strings and marks as selected every row equal to selected.
     */
    static class PopItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        String selected = "";

        public PopItemAdapter(List<String> data, String selected) {
            super(R.layout.pop_item, data);
            this.selected = selected;
        }

        public void setCurrentValue(String value) {
            this.selected = value;
            // Redraws all rows because the old and new highlighted rows are not tracked by
            // position.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.title, item);
            // Compared with equals, so duplicate labels would all highlight, and a null selected
            // matches no row.
            helper.getView(R.id.title).setSelected(item.equals(selected));
        }

    }

}
