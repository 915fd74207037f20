/*
 * Declares the verification module's HTTP calls as a Retrofit interface, whose proxies
 * ServiceFactory.getVerificationService builds and CarDriverApi calls. Every endpoint shares the
 * router path and picks the server operation through its method query parameter, so several Java
 * methods can reach one operation with different field sets: saveDriver, saveBankPayee and
 * savePayeeFlag all post to driver createOrUpdateCommon. Car data, car findOne and driver findOne
 * each come as an Observable and as a Call carrying the same request. Form-encoded POST methods
 * send their arguments as body fields, while the GET methods put them in the query string.
 */
package cmt.bratavik.com.lite.module.verification.network.api;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.entity.CodeResponseEntity;
import cmt.bratavik.com.lite.module.verification.entity.BankInfoReponse;
import cmt.bratavik.com.lite.module.verification.entity.BankListResponse;
import cmt.bratavik.com.lite.module.verification.entity.BankSupportResponse;
import cmt.bratavik.com.lite.module.verification.entity.BeforeCreateInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.CarDataResponse;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.DrivingLicenseResponse;
import cmt.bratavik.com.lite.module.verification.entity.MotInfoResponse;
import cmt.bratavik.com.lite.module.verification.entity.UnCompleteDataResponse;
import cmt.bratavik.com.lite.module.verification.entity.VehicleLicenseReponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VerificationApi {

    //获取车辆数据
    @POST("router?method=ntocc-capacity.car.carData")
    Observable<CarDataResponse> queryCarData();

    //获取车辆数据
    @POST("router?method=ntocc-capacity.car.carData")
    Call<CarDataResponse> queryCarDataCall();

    //获取未完成审核的信息
    @GET("router?method=ntocc-capacity.driver.queryUnCompleteData")
    Observable<UnCompleteDataResponse> queryUnCompleteData();

    //存驾驶员信息
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.createOrUpdateCommon")
    Observable<CodeResponseEntity> saveDriver(@Field("driverName") String driverName, @Field("driverCard") String driverCard,
                                @Field("driverPhone") String driverPhone, @Field("driverCardImage") String driverCardImage,
                                @Field("driverCardImage2") String driverCardImage2, @Field("driverLicenseImage") String driverLicenseImage,
                                @Field("update") String update, @Field("realNameCheckType") String realNameCheckType,
                                @Field("profileIdImage") String profileIdImage, @Field("quasiDrivingModel") String quasiDrivingModel,
                                @Field("issuingUnit") String issuingUnit, @Field("startDate") String startDate,
                                @Field("invalidDate") String invalidDate, @Field("professionalQualificationCertificate") String professionalQualificationCertificate,
                                @Field("professionalQualificationCertificateImage") String professionalQualificationCertificateImage);

    /**
     * 获取银行卡信息接口
     */
    @FormUrlEncoded
    @POST("router?method=ntocc_pay.bank.getBankBycardNo")
    Observable<BankInfoReponse> getBankByCardNo(@Field("cardNo") String cardNo);


    /**
     * Sends the image URL together with plate number and colour. ocrVehicleLicenseByUrl hits the
     * same endpoint with sourceURL alone.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ocrVehicleLicense")
    Observable<VehicleLicenseReponse> ocrVehicleLicense(@Field("sourceURL") String sourceURL,
                                               @Field("licenseNumber") String licenseNumber,
                                               @Field("licensePlateColor") String licensePlateColor);


    /**
     * 保存收款人信息
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.createOrUpdateCommon")
    Observable<CodeResponseEntity> saveBankPayee(@Field("savePayee") String savePayee,
                                        @Field("driverCard") String driverId,
                                        @Field("update") String update,
                                        @Field("payeeBankCardNumber") String payeeBankCardNumber,
                                        @Field("payeeBankName") String payeeBankName,
                                        @Field("payeeMobile") String payeeMobile,
                                        @Field("payeeName") String payeeName,
                                        @Field("payeeCard") String payeeCard);

    /**
     * Posts only savePayee, to the same driver createOrUpdateCommon endpoint that saveDriver and
     * saveBankPayee use.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.createOrUpdateCommon")
    Observable<CodeResponseEntity> savePayeeFlag(@Field("savePayee") String savePayee);

    /**
     * 查询车辆关联操作
     */

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.findOne")
    Observable<CarInfoResponse> findCar(@Field("licenseNumber") String licenseNumber, @Field("global") String global);

    /**
     * 查询车辆关联操作
     */

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.findOne")
    Call<CarInfoResponse> findCarCall(@Field("licenseNumber") String licenseNumber, @Field("global") String global);

    /**
     * 查询驾驶员信息
     */

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.findOne")
    Call<DriverInfoResponse> findDriverCall(@Field("driverCard") String driverCard, @Field("global") String global);

    /**
     * 查询驾驶员信息
     */

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.findOne")
    Observable<DriverInfoResponse> findDriver(@Field("driverCard") String driverCard, @Field("global") String global);

    /**
     * @param licenseNumber    车牌号
     * @param licensePlateColor 车牌颜色
     * @return 返回对象
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.queryMotResult")
    Observable<MotInfoResponse> queryMotResult(@Field("licenseNumber") String licenseNumber,
                                      @Field("licensePlateColor") String licensePlateColor);


    /**
     * Same endpoint as ocrVehicleLicense, but without plate number or colour.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ocrVehicleLicense")
    Observable<VehicleLicenseReponse> ocrVehicleLicenseByUrl(@Field("sourceURL") String url);


    /**
     * The image URL is sent together with the driver's card number and name.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ocrDrivingLicence")
    Observable<DrivingLicenseResponse> ocrDrivingLicence(@Field("sourceURL") String sourceURL,
                                                @Field("driverCard") String driverCard,
                                                @Field("driverName") String driverName);

    /**
     * referer is a URL query parameter, while every other argument is a form field. Several Java
     * names differ from the wire names: driverId is sent as driverCard, transportImage as
     * roadOperatingPermitImage and driverCarInsuranceImage as insuranceCardImage. The argument
     * order also differs from createOrUpdateCar, so check calls by position.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.changCar")
    Observable<CodeResponseEntity> changeCar(@Query("referer") String referer,
                                    @Field("driverCard") String driverId,
                                    @Field("licenseNumber") String licenseNumber,
                                    @Field("licensePlateColor") String licensePlateColor,
                                    @Field("carLoad") String carLoad,
                                    @Field("vehicleLength") String vehicleLength,
                                    @Field("carModel") String carModel,
                                    @Field("vin") String vin,
                                    @Field("drivingLicenseImage") String drivingLicenseImage,
                                    @Field("roadTransportCertificateImage") String roadTransportCertificateImage,
                                    @Field("roadOperatingPermitImage") String transportImage,
                                    @Field("driverCarImage") String driverCarImage,
                                    @Field("insuranceCardImage") String driverCarInsuranceImage,
                                    @Field("energyType") String energyType,
                                    @Field("owner") String owner,
                                    @Field("useCharacter") String useCharacter,
                                    @Field("issueUnit") String issueUnit,
                                    @Field("registerDate") String registerDate,
                                    @Field("issueDate") String issueDate,
                                    @Field("grossMass") String grossMass,
                                    @Field("roadTransportCertificate") String roadTransportCertificate,
                                    @Field("roadOperatingPermit") String roadOperatingPermit,
                                    @Field("update") String update
    );

    /**
     * Wire names differ from parameter names here too: ownershipPic is
     * roadTransportCertificateImage, tranportPermisionPic is roadOperatingPermitImage and
     * carInsurancePic is insuranceCardImage. update is a string flag sent as given.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.createOrUpdateCommon")
    Observable<CodeResponseEntity> createOrUpdateCar(@Field("driverCard") String driverCard,
                                            @Field("licenseNumber") String licenseNumber,
                                            @Field("licensePlateColor") String licensePlateColor,
                                            @Field("carModel") String carModel,
                                            @Field("carLoad") String carLoad,
                                            @Field("vehicleLength") String vehicleLength,
                                            @Field("drivingLicenseImage") String drivingLicenseImage,
                                            @Field("roadTransportCertificateImage") String ownershipPic,
                                            @Field("update") String update,
                                            @Field("ocrLicenseNumber") String ocrLicenseNumber,
                                            @Field("energyType") String energyType,
                                            @Field("useCharacter") String useCharacter,
                                            @Field("issueUnit") String issueUnit,
                                            @Field("issueDate") String issueDate,
                                            @Field("registerDate") String registerDate,
                                            @Field("roadTransportCertificate") String roadTransportCertificate,
                                            @Field("roadOperatingPermitImage") String tranportPermisionPic,
                                            @Field("roadOperatingPermit") String roadOperatingPermit,
                                            @Field("driverCarImage") String driverCarImage,
                                            @Field("insuranceCardImage") String carInsurancePic,
                                            @Field("grossMass") String grossMass,
                                            @Field("vehicleTonnage") String vehicleTonnage,
                                            @Field("owner") String owner,
                                            @Field("vin") String vin);

    /**
     * Sent as GET, so driverId (as driverCard) and licenseNumber appear in the query string.
     */
    @GET("router?method=ntocc-capacity.car.bindCar")
    Observable<CodeResponseEntity> bindCar(@Query("driverCard") String driverId,
                                  @Query("licenseNumber") String licenseNumber);

    /**
     * Sent as GET, so all three image references go in the query string rather than a body.
     */
    @GET("router?method=ntocc-capacity.driver.beforeCreate")
    Observable<BeforeCreateInfoResponse> beforeCreate(@Query("driverCardImage") String driverCardImage,
                                             @Query("driverCardImage2") String driverCardImage2,
                                             @Query("driverLicenseImage") String driverLicenseImage);

    /**
     * 查询银行列表
     */
    @FormUrlEncoded
    @POST("router?method=ntocc_pay.account.bankList")
    Observable<BankListResponse> queryBankList(@Field("keyword") String code);

    /**
     * 检测银行是否支持
     */
    @FormUrlEncoded
    @POST("router?method=ntocc_pay.account.checkBank")
    Observable<BankSupportResponse> checkBank(@Field("bankName") String cardNo);



}
