/*
 * Shows one cashbook type as a selectable item inside this LinearLayout. The constructor inflates
 * cashbook_type_selector_item with this layout as root and keeps the label, icon and
 * icon-background child views. Selection is shown through the selected state of the icon and its
 * background: setChecked forwards to updateSelected. The label and icon text are supplied by
 * callers through the two setters.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 流水类型选择item
 */

public class CashbookSelectorItem extends LinearLayout implements Checkable {
    private CashbookTypeEntity typeEntity;
    private TextView labelView;
    private TextView iconView;
    private View iconBgView;
    private Context context;

    private int position = -1;

    private boolean checked;

    public CashbookSelectorItem(Context context, CashbookTypeEntity typeEntity, int position) {
        super(context);
        this.typeEntity = typeEntity;
        this.context = context;
        this.position = position;

        // The inflated layout is attached to this LinearLayout, so the findViewById calls that
        // follow search its children.
        LayoutInflater.from(context).inflate(R.layout.cashbook_type_selector_item, this);
        labelView = findViewById(R.id.tv_cashbook_type_selector_item);
        iconView = findViewById(R.id.img_cashbook_type_selector_item);
        iconBgView = findViewById(R.id.img_cashbook_item_bg);
    }

    /**
     * Sets the selected flag on both the icon and its background, so that their drawables can
     * change together.
     */
    public void updateSelected(boolean isChecked){
        iconView.setSelected(isChecked);
        iconBgView.setSelected(isChecked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
    }

    @Override
    public void setChecked(boolean checked) {
        updateSelected(checked);
    }

    /**
     * The icon glyph is applied through the shared CashbookIconManager instance rather than
     * through setText on iconView.
     */
    public void setIconText(String textStr) {
        CashbookIconManager.getInstance().setIconFont(iconView, textStr);
    }

    public void setLabelText(String textStr) {
        this.labelView.setText(textStr);
    }
}
