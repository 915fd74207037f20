/*
 * Declares Retrofit endpoints for driver tasks. They cover a paged list filtered by status and
 * time range, and per-task calls by task code: read flag, report list and detail. They also cover
 * vehicle dimension submission and a standard path fetch by id. Every call posts form-encoded
 * fields and emits the base response wrapper, typed where the body carries data and raw for
 * setReadStatus and perfectCarInfo.
 */
package cmt.bratavik.com.lite.api2;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.LngLatEntity;
import cmt.bratavik.com.lite.entity.PageEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskReportListEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {
    /**
     * curPage is sent under the server's pageNo name. The start and end times are plain strings,
     * and the page wrapper holds that page's task list.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/list")
    io.reactivex.Observable<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>> listTasks(@Field("pageNo") int curPage,
                                                                              @Field("pageSize") int pageSize,
                                                                              @Field("status") int status,
                                                                              @Field("startTime") String startTime,
                                                                              @Field("endTime") String endTime);

    /**
     * taskid is sent under the field name taskcode, the same key the report and detail calls use.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/setReadStatus")
    io.reactivex.Observable<BaseResponseEntity> setReadStatus(@Field("taskcode") String taskid);

    /**
     * Every dimension is sent as a string, and several server names differ from the parameters:
     * maxLoad goes as weight, maxWeight as sum_weight, plateType as truck_type.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/perfectCarInfo")
    io.reactivex.Observable<BaseResponseEntity> perfectCarInfo(@Field("length") String carLength,
                                        @Field("width") String carWidth,
                                        @Field("height") String carHeight,
                                        @Field("weight") String maxLoad,
                                        @Field("sum_weight") String maxWeight,
                                        @Field("axis_num") String axisNum,
                                        @Field("truck_type") String plateType,
                                        @Field("carnum") String carNum);

    /**
     * The response body is the list of coordinate points for the path with the given id.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/stdPath")
    io.reactivex.Observable<BaseResponseEntity<List<LngLatEntity>>> getStdPath(@Field("pathId") String pathId);

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/reportList")
    io.reactivex.Observable<BaseResponseEntity<TaskReportListEntity>> getReportList(@Field("taskcode") String taskcode);

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/taskInfo")
    io.reactivex.Observable<BaseResponseEntity<TaskDetailEntity>> getTaskInfo(@Field("taskcode") String taskcode);
}
