/*
 * Rx Consumer that passes each emitted business code string to EventReportActivity.gotoEvent on
 * the thread the stream delivers on.
 */
package cmt.bratavik.com.lite.module.event;

import io.reactivex.functions.Consumer;

class EventGotoConsumer implements Consumer<String> {

    final EventReportActivity activity;

    EventGotoConsumer(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String bizCode) throws Exception {
        activity.gotoEvent(bizCode);
    }
}
