package cmt.bratavik.com.lite.module.cashbook;

/**
 * On a failed load, prints the trace and calls mRefreshLayout.finishLoadMore(false), as a non-zero subCode
 * does.
 */
class CashbookNewErrorConsumer implements io.reactivex.functions.Consumer<Throwable>
    {
    final CashbookNewActivity activity;

        CashbookNewErrorConsumer(CashbookNewActivity activity)
            {
            this.activity = activity;
            }

        @Override
        public void accept(Throwable e) throws Exception
            {
            e.printStackTrace();
            activity.mRefreshLayout.finishLoadMore(false);
            }
        }
