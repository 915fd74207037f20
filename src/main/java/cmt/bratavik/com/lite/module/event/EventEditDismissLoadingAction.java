/*
 * Rx Action that hides EventEditActivity's loading dialog; it is the counterpart of
 * EventEditShowLoadingConsumer, which shows that dialog.
 */
package cmt.bratavik.com.lite.module.event;

import io.reactivex.functions.Action;

/**
 * Dismiss loading
 */
class EventEditDismissLoadingAction implements Action {
    private final EventEditActivity activity;

    EventEditDismissLoadingAction(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
