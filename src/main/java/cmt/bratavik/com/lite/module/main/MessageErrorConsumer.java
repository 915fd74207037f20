/*
 * Error callback for message requests that ignores the throwable and asks the message screen to
 * show its network hint.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

class MessageErrorConsumer implements Consumer<Throwable> {

    final MessageActivity messageActivity;

    MessageErrorConsumer(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        messageActivity.showNetworkHint();
    }
}
