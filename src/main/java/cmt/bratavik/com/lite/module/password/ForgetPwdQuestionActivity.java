/*
 * Security-question step of password recovery. onCreate reads the phone extra and requests the
 * questions. QuestionLoadCallback passes a good reply to setQuestionData, which fills three fixed
 * QuestionFragment pages with their groups and page-specific click listeners, then attaches the
 * adapter and indicator. Each click records a selection and calls checkSelect, which enables
 * confirm only when every page has one. Confirm calls checkAnswer, which posts the phone and three
 * selected ids as JSON for AnswerCallback or ForgetPwdErrorConsumer to handle. The view fields are
 * assigned by ForgetPwdQuestionActivity_ViewBinding.
 */
package cmt.bratavik.com.lite.module.password;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.module.password.entity.AnswerQuestionEntity;
import cmt.bratavik.com.lite.module.password.entity.QuestionDataEntity;
import cmt.bratavik.com.lite.module.password.fragment.QuestionFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.SimpleViewPagerIndicator;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForgetPwdQuestionActivity extends BaseActivity {

    private static final boolean DEBUG = true;
    ViewPager mPager;
    SimpleViewPagerIndicator mIndicator;
    Button mConfirmBtn;
    View mNetWorkHintView;
    TextView mNetworkHintTv;

    private String mPhone;

    /**
     * The adapter reads mFragments live, so pages exist only after setQuestionData fills the list
     * and sets the adapter.
     */
    private FragmentPagerAdapter mPagerAdapter = new QuestionPagerAdapter(this, getSupportFragmentManager());
    /**
     * Pages in display order, which is also the order checkSelect walks. The list stays empty
     * until the questions load.
     */
    List<QuestionFragment> mFragments = new ArrayList<>();

    QuestionFragment mFirstPage = new QuestionFragment();
    QuestionFragment mSecPage = new QuestionFragment();
    QuestionFragment mThirdPage = new QuestionFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_question);
        initData();
        // Uses the same "register" key that SetPwdActivity uses in ActivityStack.
        ActivityStack.getInstance().addActivity("register", this);
    }

    private void initData() {
        mPhone = getIntent().getStringExtra("phone");
        getQuestion();
    }

    private void getQuestion() {
        // On a reply, QuestionLoadCallback dismisses this dialog.
        showLoadingDialog();
        RequestUtils.getPasswordQuestion(mPhone, new QuestionLoadCallback(this), new QuestionLoadErrorCallback(this));
    }

    final void setQuestionData(QuestionDataEntity entity) {
        // Clearing first keeps the list at exactly three pages if the questions are loaded again,
        // instead of growing to six.
        mFragments.clear();
        mFragments.add(mFirstPage);
        mFragments.add(mSecPage);
        mFragments.add(mThirdPage);

        // Each listener subclass writes to its own fixed page, and the index passed here only ends
        // up in their log line.
        mFirstPage.setQuestions(entity.getFirstGroup(), new FirstPageSelectListener(this, 0));
        mSecPage.setQuestions(entity.getSecondGroup(), new SecondPageSelectListener(this, 1));
        mThirdPage.setQuestions(entity.getThirdGroup(), new ThirdPageSelectListener(this, 2));

        // The adapter is attached only after the list is filled, so its first getCount sees three
        // pages.
        mPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mPager);
        mIndicator.refreshIndicators();
    }

    /**
     * Base for the three page listeners. onItemClick reports the click to the VdsAgent hook, then
     * forwards it with the page index stored at construction.
     */
    abstract class PageSelectListener implements AdapterView.OnItemClickListener {
        private int mPageIndex;

        public PageSelectListener(int pageIndex) {
            mPageIndex = pageIndex;
        }

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            onPageSelected(parent, view, position, id, mPageIndex);
        }

        abstract void onPageSelected(AdapterView<?> parent, View view, int position, long id, int pageIndex);
    }

    /**
     * A -1 from getSelectedPosition on any page keeps confirm disabled. The loop still visits every page
     * but never turns the result back to true.
     */
    final void checkSelect() {
        // For example, selections {2, -1, 0} give true, then false, then false again, so confirm
        // stays disabled.
        boolean allSelected = true;
        for (int i = 0; i < mFragments.size(); i++) {
            QuestionFragment fragment = mFragments.get(i);
            allSelected = fragment.getSelectedPosition() == -1 ? false : allSelected;
        }
        mConfirmBtn.setEnabled(allSelected);
    }

    private void checkAnswer() {
        showLoadingDialog();
        // The selected question ids serve as the three answers sent to the server.
        String firstAnswer = mFirstPage.getSelectedQuestionId();
        String secondAnswer = mSecPage.getSelectedQuestionId();
        String thirdAnswer = mThirdPage.getSelectedQuestionId();
        AnswerQuestionEntity entity = new AnswerQuestionEntity();
        entity.setPhone(mPhone);
        entity.setAnswerOne(firstAnswer);
        entity.setAnswerTwo(secondAnswer);
        entity.setAnswerThree(thirdAnswer);
        String entityJson = null;
        try {
            // If toJson throws IOException, the request is not sent and only a log entry is
            // written.
            entityJson = JsonUtil.toJson(entity);
            RequestUtils.verifyPasswordAnswer(entityJson, new AnswerCallback(this), new ForgetPwdErrorConsumer(this));
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "got IOException when parse AnswerQuestionEntity", e);
        }

    }


    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.forget_pwd);
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

    /**
     * Called when the confirm button is clicked, through the listener that the view binding
     * attaches.
     */
    void OnConfirm() {
        checkAnswer();
    }
}
