/*
 * Handles a tap in the truck-type popup the same way the axle-count listener does. The item's text
 * goes into mTruckType and its one-based position into that view's tag, then the popup adapter
 * highlights the item and the popup closes.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class TruckTypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TruckParamsActivity activity;

    TruckTypeItemClickListener(TruckParamsActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The stored tag is the position plus one: the third entry, at position 2, stores 3.
        String truckType = adapter.getItem(position).toString();
        //设置车型
        activity.mTruckType.setText(truckType);
        //存储当前车型所对应的类型
        activity.mTruckType.setTag(position + 1);
        //设置更新PopupWindow指定车型列表对应的高亮
        activity.mTruckTypePopupWindow.getAdapter().setCurrentValue(truckType);
        activity.mTruckTypePopupWindow.dismiss();
    }
}
