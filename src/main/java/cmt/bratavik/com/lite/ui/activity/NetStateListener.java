/*
 * Forwards each network-state event to its activity, which then shows or hides its no-network
 * hint.
 */
package cmt.bratavik.com.lite.ui.activity;

import cmt.bratavik.com.lite.component.BooleanEvent;

class NetStateListener implements io.reactivex.functions.Consumer<BooleanEvent> {
    final BaseActivity activity;

    NetStateListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void accept(BooleanEvent booleanEvent) throws Exception {
        if (!activity.mIsNeedNetHint) return;

        // A true tag hides the hint and false shows it; while mIsNeedNetHint is off, every event
        // is ignored.
        if (booleanEvent.getEventTag()) {
            activity.disNoNetHint();
        } else {
            activity.showNoNetHint();
        }
    }
}
