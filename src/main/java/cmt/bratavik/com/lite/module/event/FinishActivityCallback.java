/*
 * Guide dialog callback that finishes the EventEditActivity held by its EventReportCallback once
 * the dialog reports completion.
 */
package cmt.bratavik.com.lite.module.event;

import cmt.bratavik.com.lite.component.GuideDialog;

/**
 * Finish activity
 */
class FinishActivityCallback implements GuideDialog.Callback {
    private final EventReportCallback owner;

    FinishActivityCallback(EventReportCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.finish();
    }
}
