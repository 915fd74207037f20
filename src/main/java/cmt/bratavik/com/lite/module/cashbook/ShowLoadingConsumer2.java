package cmt.bratavik.com.lite.module.cashbook;

/**
 * 添加账单页面展示加载提示条 - 消费者
 */
class ShowLoadingConsumer2 implements c.a.d.f_2<c.a.b.b_2> {
    final CashbookAddActivity activity;

    ShowLoadingConsumer2(CashbookAddActivity cashbookAddActivity) {
        this.activity = cashbookAddActivity;
    }

    @Override
    public void accept(c.a.b.b_2 disposable) throws Exception {
        this.activity.showLoadingDialog();
    }
}
