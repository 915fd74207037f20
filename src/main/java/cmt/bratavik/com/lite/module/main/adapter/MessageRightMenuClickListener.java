/*
 * Click handler for a swipe row's right-side menu. It reports the click to the analytics agent,
 * then passes the row's layout and message, with position 0, to the adapter's item listener when
 * one is set.
 */
package cmt.bratavik.com.lite.module.main.adapter;

import android.view.View;

import cmt.bratavik.com.lite.entity.G7Message;

import com.aitsuki.swipe.SwipeItemLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MessageRightMenuClickListener implements View.OnClickListener {

    final MessageListAdapter adapter;
    final SwipeItemLayout layout;
    final G7Message message;

    MessageRightMenuClickListener(MessageListAdapter adapter, SwipeItemLayout layout, G7Message message) {
        this.adapter = adapter;
        this.layout = layout;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (adapter.itemListener != null) {
            adapter.itemListener.bindAtPosition(layout, message, 0);
        }
    }
}
