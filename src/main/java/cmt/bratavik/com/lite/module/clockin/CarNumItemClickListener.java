/*
 * Copies the tapped car number from the drop-down into the input field, then closes the drop-down.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;
import android.widget.AdapterView;

class CarNumItemClickListener implements AdapterView.OnItemClickListener {

    final ClockInActivity activity;

    CarNumItemClickListener(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter, which is built over the activity's mCarNums list.
        activity.mCarNumView.setText(activity.mSpinnerBaseAdapter.getItem(position).toString());
        activity.dismissDropDown();
    }
}
