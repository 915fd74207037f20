/*
 * Re-emits each voice upload response unchanged as a one-item Observable, so downstream sees the
 * upload's own result rather than the response that triggered it.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class EventVoiceUploadPassThrough implements Function<BaseResponseEntity, ObservableSource<BaseResponseEntity>> {

    final EventVoiceUploadMapper mapper;

    EventVoiceUploadPassThrough(EventVoiceUploadMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public ObservableSource<BaseResponseEntity> apply(BaseResponseEntity baseResponseEntity) throws Exception {
        return Observable.just(baseResponseEntity);
    }
}
