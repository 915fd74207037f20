/*
 * Shows a rating dialog for one waybill, which comes in through the fragment arguments. A star
 * change picks a smile icon and text and stores an integer score, and the OK button sends the
 * score and comment to the evaluate endpoint. The score starts at -1, so OK is refused until the
 * rating bar reports a change. On success a WaybillScoreEvent is posted and the dialog closes; on
 * failure the dialog stays open and shows a toast.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.event.WaybillScoreEvent;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import org.greenrobot.eventbus.EventBus;

public class WaybillScoreFragment extends AppCompatDialogFragment {
    private static String WAYBILL_KEY = "waybill";
    private BaseActivity activity;
    EditText mCommentEdit;
    TextView mCompanyNameText;
    RatingBar mRatingBar;
    ImageView mSmileImg;
    TextView mSmileText;
    /**
     * -1 means no rating yet; updateSmile() overwrites it with the truncated star value, so 4.5
     * stars becomes 4.
     */
    private int score = -1;
    private Waybill waybill;

    public static WaybillScoreFragment newInstance(Waybill waybill) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(WaybillScoreFragment.WAYBILL_KEY, waybill);
        WaybillScoreFragment fragment = new WaybillScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void submitScore() {
        // Rejected before any network call, so no loading dialog is shown.
        if(this.score == -1) {
            ToastUtils.showToast("请选择评分");
            return;
        }

        String comment = this.mCommentEdit.getText().toString();
        this.activity.showLoadingDialog();
        // The loading dialog is dismissed first in both result branches.
        RxUtils.subscribeResponse(RequestUtils.getWechatService().evaluateWaybill(this.waybill.getWaybillId(), this.score, comment, this.waybill.getInvoiceFlag()), response -> {
            this.activity.dismissLoading();
            // Listeners get the rated waybill through WaybillScoreEvent before dismiss() runs.
            EventBus.getDefault().post(new WaybillScoreEvent(this.waybill));
            this.dismiss();
        }, error -> {
            this.activity.dismissLoading();
            // An ApiException carries a server message that is shown as is; any other error gets a
            // generic network toast.
            if(error instanceof ApiException) {
                ToastUtils.showToast(((ApiException) error).getErrorMsg());
                return;
            }

            ToastUtils.showToast("评分失败，请检查网络连接");
        });
    }

    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.cancel_button: {
                this.dismiss();
                return;
            }
            case R.id.ok_button: {
                this.submitScore();
                return;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The hosting context must be a BaseActivity, whose loading dialog is used during submit.
        this.activity = (BaseActivity)this.getContext();
        this.waybill = this.getArguments().getParcelable(WaybillScoreFragment.WAYBILL_KEY);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(this.getContext(), R.layout.dialog_waybill_score, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        // Attached after ButterKnife.bind() because mRatingBar is null until then.
        this.mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> updateSmile(rating));
        this.mCompanyNameText.setText(this.waybill.getOrgName());
        return dialog;
    }

    void updateSmile(float rating) {
        // A rating of 2.5 stores score 2 and shows the unhappy face, and exactly 3 shows the
        // neutral face. A rating of 3.5 stores 3 but falls through to the happy face, because the
        // checks compare the float rating.
        this.score = ((int)rating);
        if(rating < 3) {
            this.mSmileImg.setImageResource(R.mipmap.ic_smile_bad);
            this.mSmileText.setText("不满意");
            return;
        }

        if(rating == 3) {
            this.mSmileImg.setImageResource(R.mipmap.ic_smile_normal);
            this.mSmileText.setText("一般");
            return;
        }

        this.mSmileImg.setImageResource(R.mipmap.ic_smile_good);
        this.mSmileText.setText("满意");
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }
}
