/*
 * A flatMap step that turns a successful response into the event report request. When code and
 * subCode are both zero, the stream continues with the Observable from
 * RequestUtils.createEventRequest for the stored event. Otherwise the original response is
 * emitted, so a failed earlier step skips the report.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.database.Event;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class EventReportMapper implements Function<BaseResponseEntity, Observable<BaseResponseEntity>> {

    final Event event;
    final OrmDBHelper helper;

    EventReportMapper(Event event, OrmDBHelper helper) {
        this.event = event;
        this.helper = helper;
    }

    @Override
    public Observable<BaseResponseEntity> apply(BaseResponseEntity baseResponseEntity) throws Exception {
        if(baseResponseEntity.getCode() == 0 && baseResponseEntity.getSubCode() == 0) {
            return RequestUtils.createEventRequest(event, helper);
        }
        return Observable.just(baseResponseEntity);
    }
}
