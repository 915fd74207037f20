/*
 * A flatMap step that uploads an event's voice recording after a successful response. It starts
 * RequestUtils.createVoiceRequest only when code and subCode are zero and the event has a voice
 * path. The upload result then passes through EventVoiceUploadPassThrough.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.database.Event;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class EventVoiceUploadMapper implements Function<BaseResponseEntity, Observable<BaseResponseEntity>> {

    final Event event;
    final OrmDBHelper helper;

    EventVoiceUploadMapper(Event event, OrmDBHelper helper) {
        this.event = event;
        this.helper = helper;
    }

    @Override
    public Observable<BaseResponseEntity> apply(BaseResponseEntity baseResponseEntity) throws Exception {
        // A null voice path is handled like a failed response: the incoming response is re-emitted
        // and no upload starts.
        if(baseResponseEntity.getCode() == 0 && baseResponseEntity.getSubCode() == 0
                && event.getVoicePath() != null) {
            return RequestUtils.createVoiceRequest(event, helper).flatMap(
                    new EventVoiceUploadPassThrough(this));
        }
        return Observable.just(baseResponseEntity);
    }
}
