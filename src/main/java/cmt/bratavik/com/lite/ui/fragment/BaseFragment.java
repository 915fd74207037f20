/*
 * Common base for the app's RxFragment screens. onCreate caches the host activity, obtains the
 * shared OrmLite helper, and subscribes to BooleanEvent on the event bus for the fragment's
 * lifecycle. Each event becomes a call to onEventEnabled or onEventDisabled on the main thread.
 * onDestroy releases the unbinder and the helper. The argument helpers go through
 * DialogCompat.ensureArguments so arguments can be filled and read in a chained style.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.Unbinder;

import app.function.Consumer;
import app.util.DialogCompat;

import cmt.bratavik.com.lite.chain.Payload;
import cmt.bratavik.com.lite.component.BooleanEvent;
import cmt.bratavik.com.lite.component.EventBus;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.util.Logger;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BaseFragment extends RxFragment implements Payload
{

	/**
	 * Simple name of the runtime subclass, used as the log tag.
	 */
	public final String tag = getClass().getSimpleName();
	protected Activity activity;
	protected OrmDBHelper dbHelper;

	/**
	 * Subclasses set this when binding views; onDestroy unbinds it once and clears it.
	 */
	protected Unbinder unbinder;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.debug(tag , "onCreate");
		activity = getActivity();
		initDbHelper();

		// bindToLifecycle ends the subscription at the matching lifecycle event, so the handlers
		// stop firing once the fragment is destroyed.
		EventBus.getDefault().observe(BooleanEvent.class).compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
					// A non-Boolean tag throws ClassCastException here, and a null tag throws
					// NullPointerException on unboxing.
					if ((Boolean) event.getEventTag())
					{
						onEventEnabled();
					}else{
						onEventDisabled();
					}
		});
	}



	@Override
	public void onDestroy()
	{
		if (unbinder != null)
		{
			unbinder.unbind();
			unbinder = null;
		}
		if (dbHelper != null)
		{
			// Each getHelper is paired with one releaseHelper; the null check keeps this to a
			// single release per helper obtained.
			OpenHelperManager.releaseHelper();
			dbHelper = null;
		}
		super.onDestroy();
		Logger.debug(tag , "onDestroy");
	}

	protected void onEventEnabled(){

	}

	protected void onEventDisabled(){

	}

	private void initDbHelper()
	{
		if (dbHelper == null)
		{
			dbHelper = OpenHelperManager.getHelper(activity, OrmDBHelper.class);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T getExtra(String name)
	{
		// Unchecked cast: the caller's expected type must match what was stored, or a
		// ClassCastException appears where the result is used.
		return (T) DialogCompat.ensureArguments(this).get(name);
	}
	@Override
	public void onPause()
	{
		super.onPause();
		Logger.debug(tag , "onPause");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Logger.debug(tag , "onResume");
	}

	public BaseFragment configureArguments(Consumer<Bundle> consumer)
	{
		Bundle args = DialogCompat.ensureArguments(this);
		consumer.accept(args);
		return this;
	}

	public BaseFragment putParcelableArgument(String name, Parcelable val)
	{
		Bundle args = DialogCompat.ensureArguments(this);
		args.putParcelable(name, val);

		return this;
	}

}
