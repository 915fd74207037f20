package cmt.bratavik.com.lite.module.cashbook;

/**
 * On a failed load, prints the trace and calls mRefreshLayout.b(false), as a non-zero subCode
 * does.
 */
class CashbookNewErrorConsumer implements c.a.d.f_2<Throwable>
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
            activity.mRefreshLayout.b(false);
            }
        }
