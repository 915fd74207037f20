package cmt.bratavik.com.lite.module.task;

import io.reactivex.functions.Consumer;

class TaskHistoryErrorConsumer implements Consumer<Throwable> {
    final TaskHistoryListActivity activity;

    TaskHistoryErrorConsumer(TaskHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
        activity.showNetworkHint();
        // Puts the network text into the empty view, then hides the loading dialog.
        activity.mEmptyTv.setText(activity.getNetWorkString());
        activity.dismissLoading();
    }
}
