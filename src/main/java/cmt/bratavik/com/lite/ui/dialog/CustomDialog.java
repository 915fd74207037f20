/*
 * Builds a centred confirmation dialog from custom_dialog_layout, with a title, a text body, and
 * either a left/right button pair or a single button. Setters fill text from resource ids and
 * attach DialogInterface listeners. onClick calls the matching listener with which set to 0, 1 or
 * 2 and then cancels the dialog, except that a right click can leave it open through
 * keepOpenOnRightClick. A touch on the top offset cancels only when the dialog is cancelable, and
 * show widens the window to three quarters of the display width.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Custom dialog with confirm,cancel operation and extended contentView.
 * <p>
 * Only title, content with textView in the middle position.
 */

public class CustomDialog extends Dialog implements View.OnClickListener {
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
    /**
     * Copy of the flag last passed to setCancelable; onClick reads it to decide whether an offset
     * touch closes the dialog.
     */
    private boolean cancelable = true;
    /**
     * Read only by dismissAfterRight; while it is false, a right click cancels the dialog just
     * like the other buttons.
     */
    private boolean keepOpenOnRightClick = false;

    public CustomDialog(Context context) {
        this(context, true);
    }

    public CustomDialog(Context context, boolean cancelable) {
        super(context, R.style.alert_dialog);
        initViews();
        // Must follow initViews, because setCanceledOnTouchOutside(true) also makes the Dialog
        // cancelable; this call then applies the requested flag both to Dialog and to the
        // cancelable field.
        setCancelable(cancelable);
    }

    private void initViews() {
        setContentView(R.layout.custom_dialog_layout);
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
        // Touches on top_offset are sent to onClick, which cancels only while cancelable is true.
        findViewById(R.id.top_offset).setOnClickListener(this);
    }

    public void setContentText(int contentRes) {
        // An id of 0 or less is ignored, so passing 0 keeps the text from the layout.
        if (contentRes > 0) {
            contentView.setText(contentRes);
        }
    }

    public void setRightText(int res) {
        if (res > 0) {
            rightButton.setText(res);
        }
    }

    public void setSingleText(int res) {
        if (res > 0) {
            singleButton.setText(res);
        }
    }

    /**
     * Takes a View visibility constant; for example, INVISIBLE hides the single button but still
     * sets the btn_item row to VISIBLE.
     */
    public void setSingleVisible(int visible) {
        singleButton.setVisibility(visible);
        // Each visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(singleButton, visible);
        // The two-button row is shown only when the single button is not visible
        View buttonRow = findViewById(R.id.btn_item);
        int rowVisibility = visible == View.VISIBLE ? View.GONE : View.VISIBLE;
        buttonRow.setVisibility(rowVisibility);
        VdsAgent.onSetViewVisibility(buttonRow, rowVisibility);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.left:
                if (leftClickListener != null) {
                    // The which argument is 0 for left, 1 for right and 2 for single; the listener
                    // runs before cancel, while the dialog is still showing.
                    leftClickListener.onClick(this, 0);
                }
                // cancel rather than dismiss, so any OnCancelListener fires as well.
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
                if (cancelable) {
                    cancel();
                }
                break;
            // Any other view id also cancels the dialog.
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

    public void setLeftText(int leftRes) {
        if (leftRes > 0) {
            leftButton.setText(leftRes);
        }
    }

    public void setLeftClickListener(DialogInterface.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * Resizes after super.show, so each call re-applies the width from the current display.
     */
    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        Display d = getWindow()
                .getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives 810; the cast drops any fraction.
        p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        getWindow().setAttributes(p);
    }
}
