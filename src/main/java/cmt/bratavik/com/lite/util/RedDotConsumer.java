/*
 * Receives the reply of a red-dot request and passes its list, together with the Context given at
 * construction, to RedDotHelper.saveRedDots only when the reply is non-null, has subCode 0 and
 * carries data; any other reply leaves the stored red dots unchanged.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.GetRedDotResponseEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Stores the red dot flags of a successful reply.
 */
final class RedDotConsumer implements Consumer<BaseResponseEntity<List<GetRedDotResponseEntity>>> {
    private final Context context;

    RedDotConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void accept(BaseResponseEntity<List<GetRedDotResponseEntity>> response) throws Exception {
        if (response != null && response.getSubCode() == 0 && response.getData() != null) {
            RedDotHelper.saveRedDots(context, response.getData());
        }
    }
}
