/*
 * Uploads content URIs on a private worker looper, records each URI's object key or error, and
 * hands the collected results to a weakly held callback on the main thread. Public methods only
 * post message codes to the worker: requestUpload posts 1, attachCallback posts 2, finishUploads
 * posts 4, and retries post 5. onDestroy posts a delayed 3. Instances stay in a static map by
 * uploadId, so getOrCreate can revive one for a new lifecycle owner before that quit fires. The
 * results map has its own lock, while destroyed and the map use the class lock.
 */
package cmt.bratavik.com.lite.oss;

import androidx.collection.SimpleArrayMap;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.function.Consumer;
import app.thread.MainThreadHandler;
import app.thread.ThreadLooper;
import app.thread.ThreadPoolManager;
import app.util.OptionalUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * 异步图片上传工具
 * 绑定到调用方的生命周期, 使用 requestUpload 启动上传任务
 * 结果回调以弱引用持有
 */
public class OssAsynUploader implements Handler.Callback, LifecycleObserver {
	private WeakReference<UploadResultCallback> callbackRef;
	/**
	 * This map is shared across owners and keyed by uploadId. unregister sets it to null once it
	 * empties, and getOrCreate rebuilds it.
	 */
	private static HashMap<String, OssAsynUploader> instances = new HashMap<>();

	private int pendingCount;
	private Lifecycle owner;
	private String defaultExtension;
	private long timeoutMillis;
	public final String uploadId;
	/**
	 * Each pair is (object key, error message). A success has a null error, a failure has a null
	 * key, and an upload cut off by destroy stores (null, null).
	 */
	private HashMap<Uri, Pair<String, String>> results = new HashMap<>();// <objectKey,errmsg>
	private LinkedList<Consumer> pendingUris = new LinkedList<>();
	private final ThreadLooper workerHandler;

	private boolean destroyed;
	/**
	 * The latch of the upload in flight. The owner's destroy clears the upload's callbacks, so
	 * onDestroy counts it down to free the worker.
	 */
	private volatile CountDownLatch uploadLatch;

	private OssAsynUploader(Lifecycle owner, String defaultExtension) {
		destroyed = false;
		this.timeoutMillis = 30 * 1000;
		this.uploadId = UUID.randomUUID().toString();
		this.workerHandler = ThreadPoolManager.newLooper(OssAsynUploader.this);
		owner.addObserver(this);
		this.owner = owner;
		this.defaultExtension = defaultExtension;
	}

	private void discardResult(Uri key) {
		try {
			workerHandler.handler.obtainMessage(5, key).sendToTarget();
		} catch (Exception e) {
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private void onDestroy() {
		synchronized (OssAsynUploader.class) {
			destroyed = true;
		}
		CountDownLatch latch = uploadLatch;
		if (latch != null)
			latch.countDown();
		try {
			// Pending callback attachments are dropped. The quit is delayed by timeoutMillis,
			// 30,000 ms by default, which leaves getOrCreate time to revive the uploader.
			workerHandler.handler.removeMessages(2);
			workerHandler.handler.sendEmptyMessageDelayed(3, timeoutMillis);
		} catch (Exception e) {
		}
	}

	public OssAsynUploader setTimeoutSeconds(int seconds) {
		// The long multiplier keeps the product in long arithmetic, so 45 becomes 45,000 ms and
		// large values do not overflow int.
		this.timeoutMillis = seconds * 1000L;
		return this;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			// There is no break here, so code 5 falls into the upload path with its old result
			// removed, and the URI is uploaded again.
			case 5:
				synchronized (results) { results.remove(msg.obj); }
				// 移除旧结果后继续按 case 1 重新上传
			case 1:
			case 2: {
				if (msg.what == 2) {
					// Attaching a callback delivers only when nothing is in flight. Otherwise the
					// upload path delivers once pendingCount returns to zero.
					callbackRef = (WeakReference<UploadResultCallback>) msg.obj;
					if (pendingCount != 0)
						return true;
					// arg1 is 1 when attachCallback was called with storePassed. That makes
					// notifyResults retry failed entries instead of delivering them.
					notifyResults(msg.arg1 == 1);
					return true;
				} else if (results.containsKey(msg.obj)) {// 已有结果则不重复上传
					return true;
				}

				pendingCount++;
				CountDownLatch latch = uploadLatch = new CountDownLatch(1);

				OssTools.fetchConfigAndUpload((String s) -> {
					synchronized (results) { results.put((Uri) msg.obj, new Pair<>(s, null)); }
					latch.countDown();
				}, errmsg -> {
					synchronized (results) { results.put((Uri) msg.obj, new Pair<>(null, errmsg)); }
					latch.countDown();
				}, owner, (Uri) msg.obj, defaultExtension);

				try {
					// Blocks this message until the success consumer, the failure consumer or
					// onDestroy counts the latch down. An interrupt also ends the wait.
					latch.await();
				} catch (InterruptedException e) {
				}
				// An upload cut off by the owner's destroy counts as failed, so a revived
				// uploader uploads it again before delivering.
				synchronized (results) {
					if (!results.containsKey(msg.obj))
						results.put((Uri) msg.obj, new Pair<>(null, null));
				}
				pendingCount--;

				if (pendingCount != 0)
					return true;
				else if (callbackRef != null)
					notifyResults(false);

				return true;
			}
			// The delayed quit takes effect only if the owner was not revived in the meantime,
			// because getOrCreate clears destroyed and removes this message.
			case 3: {
				boolean quit = false;
				synchronized (OssAsynUploader.class) {
					if (destroyed) {
						unregister();
						quit = true;
					}
				}
				if (quit)
					workerHandler.quit();
				return true;
			}
			case 4: {
				synchronized (OssAsynUploader.class) {
					unregister();
				}
				workerHandler.quit();
				return true;
			}
		}
		return true;
	}

	public static synchronized OssAsynUploader getOrCreate(String uploaderId, String defaultExtension, Lifecycle owner) {
		if (instances == null)
			instances = new HashMap<>();
		// A null id always creates a new uploader. An unknown id also creates one, under a new
		// random id rather than the id passed in.
		OssAsynUploader ret = uploaderId == null ? null : instances.get(uploaderId);
		if (ret == null) {
			ret = new OssAsynUploader(owner, defaultExtension);
			instances.put(ret.uploadId, ret);
		} else {
			// Reviving attaches the uploader to the new owner, clears destroyed and cancels the
			// delayed quit, so the worker keeps running.
			owner.addObserver(ret);
			ret.destroyed = false;
			ret.workerHandler.handler.removeMessages(3);
		}
		return ret;
	}

	private void unregister() {
		instances.remove(uploadId);
		if (instances.isEmpty())
			instances = null;
	}

	public void requestUpload(Uri uri) {
		try {
			workerHandler.handler.obtainMessage(1, uri).sendToTarget();
		} catch (Exception e) {
		}
	}

	/**
	 * Starts a new uploader for another owner, seeded with this one's results, so URIs already
	 * uploaded are skipped there.
	 */
	public OssAsynUploader createFrom(String defaultExtension, Lifecycle owner) {
		OssAsynUploader ret = OssAsynUploader.getOrCreate(null, defaultExtension, owner);
		synchronized (results) { synchronized (ret.results) { ret.results.putAll(results); } }
		return ret;
	}

	/**
	 * When all is true, any entry without an object key blocks delivery and is queued for
	 * re-upload through code 5. Otherwise every entry, failures included, is copied into the
	 * result. For example, {A: ("k", null), B: (null, "err")} with all true posts a retry for B
	 * and delivers nothing, and callbackRef is kept for the next completion.
	 */
	private void notifyResults(boolean all) {
		UploadResult result = new UploadResult();
		boolean allpassed = true;
		synchronized (results) {
		for (Map.Entry<Uri, Pair<String, String>> entry : results.entrySet()) {
			if (entry.getValue().first == null && all) {
				allpassed = false;
				discardResult(entry.getKey());
			} else if (allpassed) {
				result.addEntry(entry.getKey(), entry.getValue());
			}
		}
		}
		if (allpassed) {
			// Delivery is posted to the front of the main-thread queue, and callbackRef is cleared
			// so that one attachment is delivered at most once.
			OptionalUtils.ifPresentRef(callbackRef, (UploadResultCallback callback) -> {
				MainThreadHandler.postAtFront(() -> callback.onResult(result));
				this.callbackRef = null;
			});
		}
	}

	public void finishUploads() {
		try {
			workerHandler.handler.obtainMessage(4).sendToTarget();
		} catch (Exception e) {
		}
	}

	public void attachCallback(UploadResultCallback callback, Runnable testDestroyed, boolean storePassed) {
		try {
			workerHandler.handler.obtainMessage(2, storePassed ? 1 : 0, 0, new WeakReference(callback)).sendToTarget();
		} catch (Exception e) {
			// If the message cannot be posted, testDestroyed runs instead of any delivery.
			testDestroyed.run();
		}
	}

	/**
	 * Returns null for a null URI, an unknown URI or a failed upload, because failures store a
	 * null key.
	 */
	public String getUploadedKey(Uri uri) {
		if (uri == null)
			return null;
		Pair<String, String> result;
		synchronized (results) { result = results.get(uri); }
		if (result != null)
			return result.first;
		return null;
	}

	public interface UploadResultCallback {
		void onResult(UploadResult result);
	}

	public static class UploadResult {
		final SimpleArrayMap<Uri, Pair<String, String>> entries = new SimpleArrayMap<>();

		private UploadResult() {
		}

		private void addEntry(Uri uri, Pair<String, String> value) {
			this.entries.put(uri, value);
		}

		public Pair<String, String> getEntry(Uri uri) {
			return this.entries.get(uri);
		}
	}
}
