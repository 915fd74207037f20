package cmt.bratavik.com.lite.module;

/**
 * On a failed request, closes loading first and then shows the network hint.
 */
class PersonalCenterErrorConsumer implements c.a.d.f_2<Throwable> {
    final OldPersonalCenterActivity activity;

    PersonalCenterErrorConsumer(OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this.activity.dismissLoading();
        this.activity.showNetworkHint();
    }
}
