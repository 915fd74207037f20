/*
 * Assigns the collect-payment RecyclerView to the activity field in the constructor and clears it
 * in unbind. No listeners are attached here, so only that field and target need clearing.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CollectPaymentActivity_ViewBinding implements Unbinder {
    private CollectPaymentActivity target;

    public CollectPaymentActivity_ViewBinding(CollectPaymentActivity target, View source) {
        this.target = target;
        // Throws with the field description if the view is missing or is not a RecyclerView.
        target.mCollectPaymentList = Utils.findRequiredViewAsType(source, R.id.collect_payment_list, "field 'mCollectPaymentList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectPaymentActivity collectPaymentActivity = this.target;
        // A second unbind throws because target was nulled the first time.
        if (collectPaymentActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        collectPaymentActivity.mCollectPaymentList = null;
    }
}
