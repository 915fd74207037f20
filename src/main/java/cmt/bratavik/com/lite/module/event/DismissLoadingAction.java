/*
 * Rx Action that hides EventReportActivity's loading dialog when run, for completion or
 * termination callbacks.
 */
package cmt.bratavik.com.lite.module.event;

import io.reactivex.functions.Action;

class DismissLoadingAction implements Action {

    final EventReportActivity activity;

    DismissLoadingAction(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
