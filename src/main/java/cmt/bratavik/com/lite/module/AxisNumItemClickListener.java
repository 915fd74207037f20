/*
 * Handles a tap in the axle-count popup of TruckParamsActivity: it puts the tapped item's text
 * into mAxisNum, stores the item's one-based position as that view's tag, marks the item current
 * in the popup adapter and closes the popup.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AxisNumItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TruckParamsActivity activity;

    AxisNumItemClickListener(TruckParamsActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tag stored below is the position plus one, so the first entry (position 0) is saved
        // as 1.
        String axisNum = adapter.getItem(position).toString();
        //设置轴数
        activity.mAxisNum.setText(axisNum);
        //存储对应的轴数
        activity.mAxisNum.setTag(position + 1);
        //设置PopupWindow高亮
        activity.mAxisNumPopupWindow.getAdapter().setCurrentValue(axisNum);
        //弹窗消失
        activity.mAxisNumPopupWindow.dismiss();
    }
}
