/*
 * Lets the user search bank names and returns the tapped one to the caller. Each text change
 * stores the newest query in mRef and posts a message, delayed by up to 200 ms, to the handler of
 * a looper that exists only between onResume and onPause. handleMessage takes the query out of
 * mRef, calls queryBankList, swaps in the returned list and refreshes BankListAdapter, which reads
 * mBankList directly. The view fields are filled by BankSearchActivity_ViewBinding. The list
 * survives recreation through the saved-state bundle.
 */
package cmt.bratavik.com.lite.module.verification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.thread.ThreadLooper;
import app.thread.ThreadPoolManager;
import app.util.OptionalUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class BankSearchActivity extends BaseActivity implements TextWatcher,
        AdapterView.OnItemClickListener, Handler.Callback {
    private static final String KEY_DATA_LIST = "kdl";
    ListView mBankListView;
    EditText mSearchContent;
    ImageView mSearchClear;

    private ThreadLooper mLooper;

    private long mLastChangeTime;

    /**
     * Starts as an empty immutable list so the adapter shows nothing before a search. It is
     * replaced, never modified in place.
     */
    private List<String> mBankList = Collections.emptyList();

    /**
     * Newest query shared between onTextChanged and handleMessage. handleMessage takes it with
     * getAndSet(null), so when several messages are queued only the first one sends a request.
     */
    private AtomicReference<String> mRef = new AtomicReference<>();

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_search);
        if (savedInstanceState != null) {
            mBankList = savedInstanceState.getStringArrayList(KEY_DATA_LIST);
        }
        mSearchContent.addTextChangedListener(this);
        mBankListView.setAdapter(new BankListAdapter());
        mBankListView.setOnItemClickListener(this);
        mSearchClear.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList needs an ArrayList. The empty list and any other List type are copied
        // into one.
        outState.putStringArrayList(KEY_DATA_LIST, mBankList instanceof ArrayList ? (ArrayList<String>)mBankList : new ArrayList<>(mBankList));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the field acts like the clear action: hides the icon, drops the pending query
        // and clears the list.
        if (TextUtils.isEmpty(s)) {
            onClearClick();
            return;
        }
        mSearchClear.setVisibility(View.VISIBLE);
        mRef.getAndSet(s.toString());
        long current = SystemClock.elapsedRealtime();
        long elapse = current - mLastChangeTime;
        mLastChangeTime = current;
        // The delay is the gap since the previous change, capped to 0 above 200 ms. Typing 50 ms
        // after the last change waits 50 ms; a change after 500 ms (or the first one, since
        // mLastChangeTime starts at 0) posts at once. While paused mLooper is null and nothing is
        // posted, but the query stays in mRef.
        OptionalUtils.ifPresent(mLooper, it -> it.handler.sendEmptyMessageDelayed(0, elapse > 200 ?
                0 : elapse));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        String filterWord = mRef.getAndSet(null);
        if (!TextUtils.isEmpty(filterWord)) {
            RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService()
                    .queryBankList(filterWord), it -> {
                        // A null dataList means the call failed on the server side; its error
                        // message is shown.
                        if (it.dataList == null) {
                            ToastUtils.showQueryError(it.getErrorMsg());
                        } else if (mSearchContent == null || !TextUtils.isEmpty(mSearchContent.getText())) {
                            // The result is dropped if the list view was unbound meanwhile or the
                            // search field has been emptied.
                            OptionalUtils.ifPresent(mBankListView, listView -> {
                                mBankList = it.dataList;
                                ((BankListAdapter) listView.getAdapter()).notifyDataSetChanged();
                            });
                        }
            }, it -> ToastUtils.showQueryError(null));
        }
        // Returning true marks the message as handled, including when there was no query to send.
        return true;

    }

    /**
     * Clears only the list and the pending query, not the text; a message already queued finds
     * mRef null and sends nothing.
     */
    void onClearClick() {
        mSearchClear.setVisibility(View.GONE);
        mRef.set(null);
        mBankList = Collections.emptyList();
        ((BankListAdapter) mBankListView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The chosen bank name goes back under "extra.data" with RESULT_OK, and the screen closes.
        OptionalUtils.ifPresent(mBankListView, listView -> {
            Intent intent = new Intent();
            intent.putExtra("extra.data", ((BankListAdapter)listView
                    .getAdapter()).getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new looper on every resume, given this activity, which implements Handler.Callback.
        mLooper = ThreadPoolManager.newLooper(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quit and cleared on pause so onTextChanged stops posting while the screen is not in
        // front.
        mLooper.quit();
        mLooper = null;
    }

    /**
     * Reads the outer mBankList on every call, so replacing that field and calling
     * notifyDataSetChanged is how new results appear.
     */
    private class BankListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBankList.size();
        }

        @Override
        public String getItem(int position) {
            return mBankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the list has no recycled view to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_bank_search, parent, false);
            }
            ((TextView)convertView.findViewById(R.id.item_bank_name)).setText(getItem(position));
            return convertView;
        }
    }
}
