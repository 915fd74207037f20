/*
 * Chains the two address lookups of the navigation screen. Given the start address reply, it
 * stores the formatted address in mStartAddr as a side effect, then returns a new request for the
 * address at mEndLatLng. Its output type is the one TaskNaviAddressConsumer accepts.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.entity.AddressResponseEntity;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api2.EventReportApi;

import io.reactivex.functions.Function;

class TaskNaviAddressMapper implements
        Function<BaseResponseEntity<AddressResponseEntity>, io.reactivex.ObservableSource<BaseResponseEntity<AddressResponseEntity>>> {
    final TaskNaviActivity activity;

    TaskNaviAddressMapper(TaskNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.ObservableSource<BaseResponseEntity<AddressResponseEntity>> apply(BaseResponseEntity<AddressResponseEntity> addrEntity)
            throws Exception {
        // A null reply or missing data keeps the earlier mStartAddr; the end lookup is made in
        // either case.
        if (addrEntity != null && addrEntity.getData() != null) {
            activity.mStartAddr = addrEntity.getData().getFormatAddress();
        }

        // start address resolved, now look up the end address
        return RequestUtils.createRootService(EventReportApi.class).getAddress(activity.mEndLatLng.latitude,
                activity.mEndLatLng.longitude);
    }
}
