/*
 * Shows security questions as single-choice rows and reports which row is chosen. The host must
 * call setQuestions before the view is created; that call builds the adapter and stores the click
 * listener. onCreateView then binds the ListView, and bindAdapter attaches both and sets the
 * list's height to its full content. The selection exists only inside the adapter, so
 * setSelectedPosition and the getters need setQuestions to have run.
 */
package cmt.bratavik.com.lite.module.password.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.password.entity.QuestionEntity;
import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment {
    ListView mQuestionList;
    private QuestionListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Sets the ListView height to the sum of each row's measured height plus the dividers between
     * rows, so every row is laid out at once. Example: 3 rows of 120 px with a 2 px divider give
     * 360 + 2 × 2 = 364 px.
     */
    private void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View itemView = listAdapter.getView(i, null, listView);
            // Both specs of 0 mean UNSPECIFIED, so each row reports its natural size.
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // n rows have n − 1 dividers between them.
        layoutParams.height = totalHeight + (listView.getDividerHeight()) * (listAdapter.getCount() - 1);
        listView.setLayoutParams(layoutParams);
    }

    private void bindAdapter() {
        // Does nothing until setQuestions has created the adapter; setQuestions itself never calls
        // this, so a later call is not shown until the view is created again.
        if (null != adapter) {
            mQuestionList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mQuestionList.setOnItemClickListener(itemClickListener);
            // Runs after setAdapter because it reads the rows through listView.getAdapter().
            adjustListViewHeight(mQuestionList);
        }
    }

    public void setSelectedPosition(int position) {
        adapter.selectPosition(position);
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * Needs a selection first: with the initial selectedPosition of -1, getItem(-1) makes the list
     * throw IndexOutOfBoundsException.
     */
    public String getSelectedQuestionId() {
        return adapter.getItem(adapter.getSelectedPosition()).getQuestionId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question, container, false);
        // Binding must come before bindAdapter, which uses mQuestionList.
        unbinder = ButterKnife.bind(this, rootView);
        bindAdapter();
        return rootView;
    }

    /**
     * Replaces the adapter, which drops any earlier selection.
     */
    public void setQuestions(List<QuestionEntity> questions, AdapterView.OnItemClickListener listener) {
        adapter = new QuestionListAdapter();
        adapter.setQuestions(questions);
        itemClickListener = listener;
    }

    private class QuestionListAdapter extends BaseAdapter {
        /**
         * -1 means no row is chosen; every adapter built in setQuestions starts this way.
         */
        private int selectedPosition = -1;
        private List<QuestionEntity> questions = new ArrayList<>();
        private int itemHeight;

        /**
         * Stores the caller's list itself, so later changes to that list show after the next
         * notifyDataSetChanged.
         */
        public void setQuestions(List<QuestionEntity> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public QuestionEntity getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0, so rows are told apart by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            QuestionViewHolder viewHolder = null;
            // The checkbox and text views are looked up and cached in a holder only for newly
            // inflated rows; recycled rows take the holder from the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.question_item, null);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                viewHolder = new QuestionViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.select_question);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QuestionViewHolder) convertView.getTag();
            }
            QuestionEntity question = questions.get(position);
            // The checkbox is set on every bind because a recycled row may still show the state of
            // the row it last displayed.
            if (position == selectedPosition) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.contentView.setText(question.getQuestionContent());
            return convertView;
        }

        /**
         * Any int is accepted; a position outside the list leaves every row unchecked after the
         * redraw.
         */
        public void selectPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        class QuestionViewHolder {
            CheckBox checkBox;
            TextView contentView;
        }
    }
}
