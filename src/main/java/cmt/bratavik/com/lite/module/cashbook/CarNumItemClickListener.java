/*
 * Handles a tap in the car number list of the change-car-number screen. It marks the row as
 * selected. If the tapped car's organization is in the activity's org list, it moves the current
 * user to that organization. It then returns both lists and the chosen car to the caller, always
 * with RESULT_OK, and the activity finishes right after.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;

class CarNumItemClickListener implements BaseQuickAdapter.OnItemClickListener
    {
    final CashbookChangeCarNumActivity activity;

    CarNumItemClickListener(CashbookChangeCarNumActivity activity)
        {
        this.activity = activity;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
            activity.mAdapter.setSelectedPosition(position);
            CarNumInfoEntity carNumInfoEntity = (CarNumInfoEntity) adapter.getItem(position);
            // Only the first org with a matching orgcode triggers the stored-user update. With no
            // match the user keeps the old organization, but the result is still returned.
            for (OrgInfoEntity org : activity.mOrgList)
                {
                if (org.getOrgcode().equals(carNumInfoEntity.getOrgcode()))
                    {
                    UserInfo info = UserSessionManager.getCurrentUser();
                    info.setOrgName(carNumInfoEntity.getOrgName());
                    info.setOrgcode(carNumInfoEntity.getOrgcode());
                    OrmDBUtil.updateUserInfo(info, activity.mOrmDBHelper);
                    break;
                    }
                }
            Intent intent = new Intent();
            // These casts need the lists to be Serializable at runtime; otherwise the cast throws
            // ClassCastException.
            intent.putExtra("obj_orglist", (Serializable) activity.mOrgList);
            intent.putExtra("obj_carnums", (Serializable) activity.mCarnumList);
            intent.putExtra("obj_select_carnum", (Serializable) adapter.getItem(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            }
        }
