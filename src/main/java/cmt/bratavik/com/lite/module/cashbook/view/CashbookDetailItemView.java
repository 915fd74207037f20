/*
 * A detail card for a single cashbook entry that can be shown either read-only or editable.
 * ButterKnife binds the views in the constructor, then initPickers prepares the date picker and
 * the text watchers. setItem must be called before any click or refresh, because those read item.
 * refreshViews copies the entry into the views and shows or enables controls according to
 * editable. User actions leave the card in three ways: delete and add-photo requests go to
 * ItemModifiedListener, photo taps open DisplayPhotoActivity, and type and time choices open
 * dialogs whose listeners receive this view.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.module.DisplayPhotoActivity;
import cmt.bratavik.com.lite.module.cashbook.dialog.CashbookCheckTypeDialog;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.ui.dialog.LoadingDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CashbookDetailItemView extends LinearLayout {

    /**
     * Callbacks for actions the hosting screen handles itself. Each call is skipped when no
     * listener is set.
     */
    public interface ItemModifiedListener {
        void onDeleteRequested();
        void onPhotoAddRequested();
    }
    private Context context;
    private OrmDBHelper ormHelper;
    private DateTimePicker datePicker;
    private LoadingDialog loadingDialog;

    @BindView(R.id.cashbook_detail_item_amount)
    EditText mAmount;
    @BindView(R.id.cashbook_detail_item_remark)
    EditText mRemark;
    String placeholder = "";
    @BindView(R.id.cashbook_detail_item_checkin_time_container)
    LinearLayout mStartTimeContainer;
    @BindView(R.id.cashbook_detail_item_address)
    EditText mAddress;
    @BindView(R.id.cashbook_detail_item_type_container)
    TextView mType;
    @BindView(R.id.cashbook_detail_item_start_time)
    TextView mStartTime;
    @BindView(R.id.cashbook_detail_item_end_time)
    TextView mEndTime;
    @BindView(R.id.cashbook_detail_item_stop_point_addr)
    TextView mStopAddr;
    @BindView(R.id.post_img1)
    ImageView mImg1;
    @BindView(R.id.post_img2)
    ImageView mImg2;
    @BindView(R.id.post_img3)
    ImageView mImg3;
    @BindView(R.id.remark_row)
    LinearLayout mRemarkContainer;
    @BindView(R.id.delete_row)
    View mDeleteBtn;
    @BindView(R.id.address_row)
    LinearLayout mAddressContainer;
    @BindView(R.id.cashbook_detail_item_customercode_container)
    LinearLayout mCheckOutTimeContainer;
    @BindView(R.id.cashbook_detail_item_type_icon)
    TextView mTypeIcon;
    @BindView(R.id.cashbook_detail_item_time_label)
    TextView mEndTimeLabel;
    @BindView(R.id.cashbook_detail_item_add)
    ImageView mAddButton;
    /**
     * This card's position among its siblings, sent to the photo viewer as the "index" extra.
     */
    private int index;
    CashbookItemEntity item;
    /**
     * Stays false until setItem supplies a value. It gates all editing, the pickers, and the
     * delete and add buttons.
     */
    private boolean editable = false;
    private ItemModifiedListener itemModifiedListener;

    /**
     * ButterKnife.bind runs on the inflated root, which is this view. That way the bound fields
     * are set before initPickers uses mAddress, mRemark and mAmount.
     */
    public CashbookDetailItemView(Context context, int index, OrmDBHelper ormDBHelper) {
        super(context);
        this.context = context;
        this.ormHelper = ormDBHelper;
        this.index = index;
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.cashbook_detail_item_view, this));
        initPickers();
    }


    @OnClick(R.id.cashbook_detail_item_add)
    public void addNewPhoto() {
        if(itemModifiedListener != null){
            itemModifiedListener.onPhotoAddRequested();
        }
    }

    @OnClick(R.id.cashbook_detail_delete)
    public void deleteCashbook(){
        if(itemModifiedListener != null){
            itemModifiedListener.onDeleteRequested();
        }
    }
    /**
     * Tapping any of the three thumbnails opens the viewer at the first photo. Deletion in the
     * viewer follows editable, and this card's index is sent along with request code 1003.
     */
    @OnClick(value = {R.id.post_img1,R.id.post_img2,R.id.post_img3})
    public void onImgClicked() {
        // With no photos there is nothing to show, so the tap is ignored.
        if (item.getBillPhoto().size() == 0) {
            return;
        }
        Intent intent = new Intent(context, DisplayPhotoActivity.class);
        intent.putExtra("photo_list", (ArrayList)item.getBillPhoto());
        intent.putExtra("current_index", 0);
        intent.putExtra("can_delete", editable);
        intent.putExtra("index", index);
        intent.putExtra("title_prefix", this.context.getString(R.string.bill_photo));
        ((Activity) context).startActivityForResult(intent, 1003);
    }
    /**
     * Only when the card is editable does a touch on the address or remark row move focus to its
     * field. The method returns true in every case, so the touch always counts as consumed.
     */
    boolean onItemTouched(View view) {
        if (editable) {
            switch (view.getId()) {
                case R.id.address_row:
                    focusEditor(mAddress);
                    break;
                case R.id.remark_row:
                    focusEditor(mRemark);
                    break;
            }
        }
        return true;
    }

    /**
     * Read-only cards ignore these taps. The check-in and check-out rows open the same date
     * picker, passing type 1 or 2.
     */
    @OnClick({R.id.cashbook_detail_item_checkin_time_container,
            R.id.cashbook_detail_item_checkout_time_container,
            R.id.cashbook_detail_item_type_container})
    public void onViewClicked(View view) {
        if (!editable) {
            return;
        }
        switch (view.getId()) {
            case R.id.cashbook_detail_item_checkin_time_container:
                pickTime(mStartTime, 1);
                break;
            case R.id.cashbook_detail_item_checkout_time_container:
                pickTime(mEndTime, 2);
                break;
            case R.id.cashbook_detail_item_type_container:
                showTypeDialog();
                break;
        }
    }

    public void setOnItemModifiedListener(ItemModifiedListener listener) {
        this.itemModifiedListener = listener;
    }

    /**
     * Preselects the entry's current category in the dialog. If its code matches no type, index 0
     * stays checked.
     */
    private void showTypeDialog(){
        CashbookCheckTypeDialog dialog = new CashbookCheckTypeDialog(context, false, true);
        List<CashbookTypeEntity> types = dialog.getCashbookTypes();
        int index = 0;
        for (int i = 0; i < types.size(); i++) {
            if (item.getCategory().equals(types.get(i).getCode())) {
                index = i;
                break;
            }
        }
        dialog.setCheckedItem(index);
        dialog.setOnTypeSelectedListener(new DetailTypeSelectListener(this));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * The entry's category must exist in the type map, because its name and code are read from the
     * map result without a null check.
     */
    final void refreshViews() {
        Map<String, CashbookTypeEntity> typeMap = CashbookIconManager.getInstance().getTypeMap();
        mType.setText(typeMap.get(item.getCategory()).getName());
        CashbookIconManager.getInstance().setIconFont(mTypeIcon,typeMap.get(item.getCategory()).getCode());
        mAmount.setText(CommonUtils.formatFen(item.getAmount()));
        // The start-time row is always hidden and the end-time label is changed to the time of
        // occurrence, so getEndTime is the only timestamp shown.
        mStartTimeContainer.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mStartTimeContainer, GONE);
        mEndTimeLabel.setText(R.string.occur_time);
        mEndTime.setText(DateUtils.format(DateUtils.TIME_SOURCE_FORMAT, DateUtils.TIME_DISPLAY_FORMAT, item.getEndTime()));
        mAddress.setText(item.getAddress());
        mAddressContainer.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mAddressContainer, VISIBLE);
        mRemark.setText(TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark());
        mImg1.setVisibility(GONE);
        mImg2.setVisibility(GONE);
        mImg3.setVisibility(GONE);

        if(TextUtils.isEmpty(item.getStopPointAddr())){
            mStopAddr.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mStopAddr, GONE);
        }else{
            mStopAddr.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mStopAddr, VISIBLE);
            mStopAddr.setText(item.getStopPointAddr());
        }
        //set上传图片
        switch (item.getBillPhoto().size()){
            // The cases fall through: size 3 loads all three thumbnails, size 2 the first two, and
            // size 1 only mImg1. A size above 3 matches no case, so all three stay hidden by the
            // reset above.
            case 3:
                mImg3.setVisibility(VISIBLE);
                com.bumptech.glide.Glide.with(this).load(item.getBillPhoto().get(2)).into(mImg3);
            case 2:
                mImg2.setVisibility(VISIBLE);
                com.bumptech.glide.Glide.with(this).load(item.getBillPhoto().get(1)).into(mImg2);
            case 1:
                mImg1.setVisibility(VISIBLE);
                com.bumptech.glide.Glide.with(this).load(item.getBillPhoto().get(0)).into(mImg1);
            case 0:
                break;
        }
        mDeleteBtn.setVisibility(editable ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mDeleteBtn, editable ? VISIBLE : GONE);
        // The add button appears only when the card is editable and fewer than three photos are
        // attached, one for each thumbnail slot.
        mAddButton.setVisibility(editable && item.getBillPhoto().size() < 3 ? VISIBLE : GONE);
        mAmount.setEnabled(editable);
        mAddress.setEnabled(editable);
        mRemark.setEnabled(editable);
        View typeIc = findViewById(R.id.cashbook_detail_type_ic);
        typeIc.setVisibility(editable?VISIBLE:GONE);
        VdsAgent.onSetViewVisibility(typeIc, editable?VISIBLE:GONE);
        View startTimeIc = findViewById(R.id.cashbook_detail_item_start_time_ic);
        startTimeIc.setVisibility(editable?VISIBLE:GONE);
        VdsAgent.onSetViewVisibility(startTimeIc, editable?VISIBLE:GONE);
        View endTimeIc = findViewById(R.id.cashbook_detail_item_end_time_ic);
        endTimeIc.setVisibility(editable?VISIBLE:GONE);
        VdsAgent.onSetViewVisibility(endTimeIc, editable?VISIBLE:GONE);
    }

    //region initPickers
    private void initPickers() {
        // The picker's range runs from six months before construction up to the moment of
        // construction. Both bounds are fixed here.
        loadingDialog = new LoadingDialog(context);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -6);
        long startTime = c.getTimeInMillis();
        long endTime = System.currentTimeMillis();
        datePicker = new DateTimePicker(this.context, startTime, endTime);
        datePicker.setLoop(false);
        // The fields start disabled because editable is still false at this point. refreshViews
        // applies the flag again after setItem.
        mAddress.setEnabled(editable);
        mRemark.setEnabled(editable);
        mAmount.setEnabled(editable);
        mAmount.addTextChangedListener(new AmountTextWatcher(this));
        mAddress.addTextChangedListener(new AddressTextWatcher(this));
        mRemark.addTextChangedListener(new RemarkTextWatcher(this));
    }
    //endregion

    public void setItem(CashbookItemEntity cashbookItemEntity, boolean edit) {
        item = cashbookItemEntity;
        editable = edit;
        refreshViews();
    }

    //region pickTime
    private void pickTime(final TextView tv, int type) {
        // The picker opens at the time shown in tv, parsed with TIME_DISPLAY_FORMAT, or at the
        // current time when tv is empty. The chosen date goes to DetailDateSetListener, which
        // holds this view.
        DetailDateSetListener listener = new DetailDateSetListener(this);
        datePicker.showDate("");
        datePicker.setListener(listener);
        String text = tv.getText().toString();
        if (TextUtils.isEmpty(text)) {
            datePicker.show(System.currentTimeMillis());
        } else {
            datePicker.show(DateUtils.parse(DateUtils.TIME_DISPLAY_FORMAT, text));
        }
    }
    //endregion

    private void focusEditor(EditText edit) {
        // Makes the field focusable, requests focus and then shows the soft keyboard through
        // CommonUtils.toggleSoftInput. The context must be an Activity for the cast to succeed.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        edit.findFocus();
        CommonUtils.toggleSoftInput((Activity) context, edit, true);
    }



}
