/*
 * Click handler for a whole message row. It reports the click to the analytics agent, then passes
 * the row's swipe layout and message to the adapter's item listener.
 */
package cmt.bratavik.com.lite.module.main.adapter;

import android.view.View;

import cmt.bratavik.com.lite.entity.G7Message;

import com.aitsuki.swipe.SwipeItemLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MessageItemClickListener implements View.OnClickListener {

    final MessageListAdapter adapter;
    final SwipeItemLayout layout;
    final G7Message message;

    MessageItemClickListener(MessageListAdapter adapter, SwipeItemLayout layout, G7Message message) {
        this.adapter = adapter;
        this.layout = layout;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, the tap does nothing beyond the analytics call.
        if (adapter.itemListener != null) {
            adapter.itemListener.bind(layout, message);
        }
    }
}
