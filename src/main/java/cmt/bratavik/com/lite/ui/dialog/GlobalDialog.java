/*
 * Builds a dialog with the same click handling as CustomDialog, but inflated from
 * global_dialog_layout in the global_alert_dialog style, stretched to the full display width and
 * pinned to the top. The caller must pass cancelable explicitly, and the body text is set from a
 * String. The single button has no listener setter, so it only cancels. Because
 * keepOpenOnRightClick is private and starts false, every button click closes the dialog; an
 * offset touch closes it only while it is cancelable.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GlobalDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private Button singleButton;
    private RelativeLayout contentContainer;
    private DialogInterface.OnClickListener leftClickListener;
    private DialogInterface.OnClickListener rightClickListener;
    private DialogInterface.OnClickListener singleClickListener;
    private View backgroundView;
    private boolean cancelable = true;
    /**
     * Read only by dismissAfterRight, so a right click cancels the dialog while this flag is
     * false.
     */
    private boolean keepOpenOnRightClick = false;

    public GlobalDialog(Context context, boolean cancelable) {
        super(context, R.style.global_alert_dialog);
        initViews();
        // Applied after initViews, whose setCanceledOnTouchOutside(true) would otherwise leave the
        // dialog cancelable whatever the argument is.
        setCancelable(cancelable);
    }

    private void initViews() {
        setContentView(R.layout.global_dialog_layout);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        leftButton = (TextView) findViewById(R.id.left);
        rightButton = (TextView) findViewById(R.id.right);
        singleButton = (Button) findViewById(R.id.single);
        contentContainer = (RelativeLayout) findViewById(R.id.content_view);
        backgroundView = findViewById(R.id.dialog_bg);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.top_offset).setOnClickListener(this);
    }

    public void setContentText(String msg) {
        // Sets the text directly, with none of the id checks the resource setters use.
        contentView.setText(msg);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.left:
                if (leftClickListener != null) {
                    // The which argument is 0, 1 or 2, as in CustomDialog; singleClickListener is
                    // never assigned here, so a single click only cancels.
                    leftClickListener.onClick(this, 0);
                }
                cancel();
                break;
            case R.id.right:
                if (rightClickListener != null) {
                    rightClickListener.onClick(this, 1);
                }
                dismissAfterRight();
                break;
            case R.id.single:
                if (singleClickListener != null) {
                    singleClickListener.onClick(this, 2);
                }
                cancel();
                break;
            case R.id.top_offset:
            case R.id.bottom_offset:
                // Offset touches follow the cancelable field, so a non-cancelable dialog stays
                // open.
                if (cancelable) {
                    cancel();
                }
                break;
            default:
                cancel();
                break;
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setTitle(int titleRes) {
        // An id of 0 or less leaves the title unchanged.
        if (titleRes > 0) {
            titleView.setText(titleRes);
        }
    }

    public void setRightClickListener(DialogInterface.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    private void dismissAfterRight() {
        if (!keepOpenOnRightClick) {
            cancel();
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setLeftClickListener(DialogInterface.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        Display d = getWindow()
                .getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Uses the whole display width, for example 1080 on a 1080-pixel display, where
        // CustomDialog uses a 0.75 factor.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        // Places the window at the top of the screen instead of centring it.
        getWindow().setGravity(Gravity.TOP);
    }
}
