/*
 * Receives a task's track points from the server and, on success, stores the list in the
 * process-wide PolylineCache under the key given at construction. It then asks the fragment to
 * redraw its trace. Null or non-zero sub-code responses leave both the cache and the map
 * untouched.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import cmt.bratavik.com.lite.component.PolylineCache;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.LngLatEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

class TrackLoadConsumer implements Consumer<BaseResponseEntity<List<LngLatEntity>>> {
  final TaskDetailFragment fragment;
  final String taskKey;

  TrackLoadConsumer(TaskDetailFragment fragment, String taskKey) {
    this.fragment = fragment;
    this.taskKey = taskKey;
  }

  @Override
  public void accept(BaseResponseEntity<List<LngLatEntity>> trackResponse) throws Exception {
    // The data list goes into the cache exactly as returned, including when it is null or empty.
    // The cache is filled before drawTrace runs.
    if (trackResponse != null && trackResponse.getSubCode() == 0) {
      List<LngLatEntity> datas = trackResponse.getData();
      PolylineCache.getInstance().put(taskKey, datas);
      fragment.intervalMillis = taskKey.hashCode();
      fragment.drawTrace();
    }
  }
}
