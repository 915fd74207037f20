/*
 * Single-column text picker shown as a fragment, replaced into a container and pushed on the back
 * stack. show stores three things in the arguments: the item list, the preselected item, and the
 * id of the fragment that should get the result. onCreateView builds a CustomPicker that keeps
 * only its middle wheel, and onActivityCreated loads the list and moves the wheel to the
 * preselected item. The wheel reports its current index, which is kept as selectedItem. Confirm
 * delivers it to the target fragment if that fragment implements OnTextPickedListener. Confirm,
 * cancel and the mask all pop the back stack.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.BaseWheelTextAdapter;
import app.util.OptionalUtils;

import com.bratavik.android.view.CustomPicker;
import com.bratavik.android.view.WheelView;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SimpleTextPickerFragment extends BaseFragment implements View.OnClickListener, WheelView.CurrentItemListener
{
	private View confirmView;
	private View cancelView;
	private View maskView;

	private TextWheelAdapter adapter;
	private String selectedItem;
	private WheelView wheelView;

	/**
	 * An ArrayList is stored as is and any other collection is copied, because the Bundle needs an
	 * ArrayList. On confirm, targetFragmentId is resolved with findFragmentById in the same
	 * manager.
	 */
	public static void show(FragmentManager fragmentManager, String tag, int fragmentId, int targetFragmentId, String item, Collection<String> items)
	{
		BaseFragment fragment = new SimpleTextPickerFragment();
		fragment.configureArguments(args -> {
			args.putStringArrayList("extra.data", items instanceof ArrayList ? (ArrayList<String>) items : new ArrayList<>(items));
			args.putString("extra.item", item);
			args.putInt("extra.callback", targetFragmentId);
		});

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.addToBackStack(tag);
		transaction.replace(fragmentId, fragment, tag);
		VdsAgent.onFragmentTransactionReplace(transaction, fragmentId, fragment, tag, transaction);
		transaction.commit();
	}

	/**
	 * Arrays.asList does not return a java.util.ArrayList, so show copies it.
	 */
	public static void showWithItems(FragmentManager fragmentManager, String tag, int fragmentId, int targetFragmentId, String item, String... items)
	{
		show(fragmentManager, tag, fragmentId, targetFragmentId, item, Arrays.asList(items));
	}

	private class TextWheelAdapter extends BaseWheelTextAdapter
	{
		private final float textSize;
		private List<String> items = new ArrayList<>();
		private final int textColor;

		TextWheelAdapter(Context context)
		{
			super(context);
			textSize = 16.0f;
			textColor = context.getResources().getColor(R.color.C_08080D);
			// itemHeight is inherited from BaseWheelTextAdapter and is set before the first
			// notifyDataChanged.
			itemHeight = 42.5f;

			notifyDataChanged();
		}

		@Override
		protected int getTextColor()
		{
			return textColor;
		}

		void setItems(List<String> items)
		{
			this.items = items;
			notifyDataChanged();
		}

		@Override
		protected CharSequence getItemText(int p1)
		{
			// Positions outside the list return null instead of throwing.
			return p1 >= 0 && p1 < items.size() ? items.get(p1).toString() : null;
		}

		@Override
		public int getItemsCount()
		{
			return items.size();
		}

		@Override
		protected float getTextSize()
		{
			return 16;
		}

	}
	public View createView(ViewGroup root, Context context)
	{
		View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_simple_text_picker, root, false);
		CustomPicker picker = (CustomPicker) rootView.findViewById(R.id.text_picker);

		// Removing the first and third wheels leaves the second wheel as the only column.
		picker.removeView(picker.getFirstWheel());
		picker.removeView(picker.getThirdWheel());

		WheelView wheel = picker.getSecondWheel();
		adapter = new TextWheelAdapter(context);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItemListener(this);
		wheelView = wheel;

		maskView = rootView.findViewById(R.id.mask_board);
		maskView.setOnClickListener(this);

		confirmView = rootView.findViewById(R.id.text_confirm);
		confirmView.setOnClickListener(this);

		cancelView = rootView.findViewById(R.id.text_cancel);
		cancelView.setOnClickListener(this);

		// The root gets the listener as well, but onClick acts only on confirm, cancel and mask,
		// so other taps on the root do nothing.
		rootView.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		// Runs after onCreateView, so the adapter and the wheel already exist. The list must be
		// non-null, and it is shared with the adapter, which onCurrentItemChanged reads.
		List<String> items = arguments.getStringArrayList("extra.data");
		adapter.setItems(items);
		// Selects the first entry equal to the item; if no entry matches, the wheel stays where it
		// is.
		OptionalUtils.ifPresent(arguments.getString("extra.item"), item -> {
			for (int i = 0; i < items.size(); i++)
			{
				if (item.equals(items.get(i)))
				{
					wheelView.setCurrentItem(i);
					break;
				}
			}
		});
	}


	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		if (confirmView == v)
		{
			// Sends the tag given to show and the last item reported by onCurrentItemChanged. A
			// target that is missing or lacks the interface is skipped, and the picker closes
			// either way.
			Fragment target = getFragmentManager().findFragmentById(getArguments().getInt("extra.callback"));
			if (target instanceof OnTextPickedListener)
			{
				((OnTextPickedListener) target).onTextPicked(getTag(), selectedItem);
			}

			getFragmentManager().popBackStack();
		}
		else if (cancelView == v || maskView == v)
		{
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return createView(container, getContext());
	}

	@Override
	public void onItemsUpdated(int index, View view, LinearLayout layout)
	{
		// Fades the children by distance from index. With index 2, child 2 gets alpha 1, children
		// 1 and 3 get 0.3, and all others get 0.1.
		final int count = layout.getChildCount();
		for (int i = 0; i < count; i++)
		{
			View child = layout.getChildAt(i);
			if (child instanceof TextView)
			{
				TextView textChild = (TextView) child;
				if (i == index)
				{
					textChild.setAlpha(1f);
				}
				else if (i == index - 1 || i == index + 1)
				{
					textChild.setAlpha(0.3f);
				}
				else
				{
					textChild.setAlpha(0.1f);
				}
			}
		}
	}

	@Override
	public void onCurrentItemChanged(int index)
	{
		// index must lie within the list, or get throws.
		selectedItem = adapter.items.get(index);
	}

	public interface OnTextPickedListener {
		void onTextPicked(String tag, String selectedItem);
	}
}
