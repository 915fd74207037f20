/*
 * Binds vehicle-number rows in one of two modes. With showOrgName on, each row also shows the
 * company name and hides the selection mark. With it off, only the row at selectedPosition shows
 * the mark.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import cmt.bratavik.com.lite.entity.CarNumInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class CarNumListAdapter extends BaseQuickAdapter<CarNumInfoEntity, BaseViewHolder> {

    public CarNumListAdapter(List<CarNumInfoEntity> data) {
        super(R.layout.layout_carnum_recyclerview_item, data);
    }

    private boolean showOrgName = false;//是否显示公司名字

    /**
     * The default -1 matches no layout position, so no mark shows until a row is selected.
     */
    private int selectedPosition = -1;

    /**
     * No refresh happens here, so the new mode reaches only rows bound afterwards.
     */
    public void setShowOrgName(boolean showOrgName){
        this.showOrgName = showOrgName;
    }
    /**
     * Rebinds every row, so the mark leaves the previously selected row at the same time.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CarNumInfoEntity item) {
        helper.setText(R.id.carnum, item.getCarnum());
        helper.setVisible(R.id.orgName,showOrgName);//是否显示公司名字
        if (showOrgName){
            helper.setText(R.id.orgName,item.getOrgName());
            helper.setVisible(R.id.selIv,false);//隐藏选中标识
        } else {
            helper.setVisible(R.id.selIv, helper.getLayoutPosition() == selectedPosition);
        }
    }
}
