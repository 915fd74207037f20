/*
 * Butter Knife binding that loads the weekday string array into the adapter's weekDay field as
 * soon as it is constructed.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashBookDayItemListAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public CashBookDayItemListAdapter_ViewBinding(CashBookDayItemListAdapter target, View source) {
        // Takes resources through the source view's context and hands off to the context
        // constructor.
        this(target, source.getContext());
    }

    public CashBookDayItemListAdapter_ViewBinding(CashBookDayItemListAdapter target, Context context) {
        Resources res = context.getResources();
        target.weekDay = res.getStringArray(R.array.weekday);
    }

    /**
     * Nothing needs releasing, since only a resource array was assigned.
     */
    @Override
    public void unbind() {
    }
}
