/*
 * Binds each organization entry's name into a row's orgName text. The adapter is built with layout
 * id 0 and no initial data.
 */
package cmt.bratavik.com.lite.module.main.adapter;

import cmt.bratavik.com.lite.entity.OrgInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 主要用于更改所属组织的UI
 */
public class OrgSelAdapter extends BaseQuickAdapter<OrgInfoEntity, BaseViewHolder> {

    protected OrgSelAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrgInfoEntity entity) {
        baseViewHolder.setText(R.id.orgName, entity.getOrgName());
    }
}
