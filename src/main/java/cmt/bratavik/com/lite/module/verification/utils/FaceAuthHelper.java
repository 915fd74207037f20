/*
 * Runs identity verification by face in two network steps around the RPSDK face-capture screen.
 * startFaceAuth first asks the server for a verify token for a name and certificate number. It
 * then either finishes early (attempt limit reached, already verified, or empty token) or launches
 * RPSDK. When the SDK reports anything other than AUDIT_NOT, queryAuthResult asks the server for
 * the final verdict. Each outcome reaches the caller as an AuthResult, and user-facing toasts
 * explain failures.
 */
package cmt.bratavik.com.lite.module.verification.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import app.function.Consumer;
import app.util.OptionalUtils;
import app.util.ParseUtils;
import app.util.ThreadUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.alibaba.security.rp.RPSDK;
import com.chinawayltd.wlhy.hailuuo.R;

public class FaceAuthHelper {

    /**
     * Outcome passed to the caller's consumer. OVER_LIMIT is used only when the token response
     * flags too many failed attempts.
     */
    public enum AuthResult {
        /**
         * 该处理用于处理人脸识别的不同种情况
         */
        SUCCESS,
        OVER_LIMIT,
        FAILURE
    }

    /**
     * Maps an RPSDK result code to a failure toast, posting to the UI thread because it is called
     * from the SDK callback. Codes 3204 and 3206 share one message. Any unlisted code, including
     * the Integer.MIN_VALUE used for unparsable codes, gets the unknown-reason text.
     */
    private static void showAuthFailure(int authCode) {
        ThreadUtils.runOnUiThread(() -> {
            String hint;
            switch (authCode) {
                case 3001:
                    hint = "未完成认证，原因：认证token无效或已过期";
                    break;
                case -1:
                    hint = "未完成认证，原因：用户在认证过程中，主动退出";
                    break;
                case 3101:
                    hint = "未完成认证，原因：用户姓名身份证实名校验不匹配";
                    break;
                case 3102:
                    hint = "未完成认证，原因：实名校验身份证号不存在";
                    break;
                case 3103:
                    hint = "未完成认证，原因：实名校验身份证号不合法";
                    break;
                case 3104:
                    hint = "未完成认证，原因：认证已通过，重复提交";
                    break;
                case 3208:
                    hint = "未完成认证，原因：公安网无底照";
                    break;
                case 3204:
                case 3206:
                    hint = "未完成认证，原因：非本人操作";
                    break;
                default:
                    hint = "未完成认证，原因：未知";
            }

            ToastUtils.showToast(hint);
        });
    }

    /**
     * Shows a non-cancelable loading dialog and looks up the verdict using the token record's id.
     * It dismisses the dialog on every path, after the consumer has been called.
     */
    private static void queryAuthResult(Activity activity, String token, Consumer<AuthResult> consumer) {
        Dialog dialog = DialogHelper.createLoadingDialog(activity, false);

        RxUtils.subscribeWithErrorReturn(ServiceFactory.getFaceService().queryFaceResult(token),
                response -> {
                    // With no data, the result is FAILURE. The server's error message is shown if
                    // present; otherwise a generic server-error string is shown.
                    OptionalUtils.ifPresentOrElse(response.getData(),
                            faceResultEntity -> {
                                if (faceResultEntity.isSuccess()) {
                                    consumer.accept(AuthResult.SUCCESS);
                                } else {
                                    consumer.accept(AuthResult.FAILURE);
                                    ToastUtils.showToastRes(R.string.face_recognition_unpass);
                                }
                            },
                            () -> {
                                consumer.accept(AuthResult.FAILURE);
                                if (TextUtils.isEmpty(response.getErrorMsg()))
                                    ToastUtils.showToastRes(R.string.prompt_server_error);
                                else
                                    ToastUtils.showToast(response.getErrorMsg());
                            });
                    dialog.dismiss();
                }, error -> {
                    consumer.accept(AuthResult.FAILURE);
                    ToastUtils.showToastRes(R.string.prompt_server_error);
                    dialog.dismiss();
                });
    }

    /**
     * The loading dialog covers only the token request. It is dismissed as soon as the response
     * arrives, before any SDK screen opens.
     */
    public static void startFaceAuth(Activity activity, String name, String certNumber, Consumer<AuthResult> consumer) {
        Dialog dialog = DialogHelper.createLoadingDialog(activity, false);

        RxUtils.subscribeWithErrorReturn(ServiceFactory.getFaceService().requestFaceToken(name, certNumber),
                response -> {
                    dialog.dismiss();
                    OptionalUtils.ifPresentOrElse(response.getData(), faceTokenEntity -> {
                        // Order matters: the attempt limit is checked before a previous success. A
                        // response with both flags therefore yields OVER_LIMIT, not SUCCESS.
                        if (faceTokenEntity.moreAuthFailedLimit) {
                            ToastUtils.showToastRes(R.string.warning_face_not_recognized);
                            consumer.accept(AuthResult.OVER_LIMIT);
                        } else {
                            if (faceTokenEntity.historyAuthSuccess) {
                                consumer.accept(AuthResult.SUCCESS);
                            } else if (TextUtils.isEmpty(faceTokenEntity.verifyToken)) {
                                ToastUtils.showToast("无效进行人脸识别，无效TOKEN");
                                consumer.accept(AuthResult.FAILURE);
                            } else {
                                // The SDK takes over the screen. Its callback receives an audit
                                // state and a result code as a string.
                                RPSDK.start(faceTokenEntity.verifyToken, activity,
                                        (audit, s) -> {
                                            if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                                // On AUDIT_NOT only a toast is shown, and the
                                                // consumer receives nothing on this path. A
                                                // non-numeric code parses to Integer.MIN_VALUE and
                                                // falls to the unknown reason.
                                                showAuthFailure(ParseUtils.parseIntOrDefault(s, Integer.MIN_VALUE));
                                            } else {
                                                queryAuthResult(activity, faceTokenEntity.id, consumer);
                                            }
                                        });
                            }
                        }
                    }, () -> {
                        consumer.accept(AuthResult.FAILURE);
                        if (TextUtils.isEmpty(response.getErrorMsg()))
                            ToastUtils.showToastRes(R.string.face_recognition_launch_failure);
                        else
                            ToastUtils.showToast(response.getErrorMsg());

                    });
                }, error -> {
                    // Request error: report FAILURE, close the dialog, and show the launch-failure
                    // toast.
                    consumer.accept(AuthResult.FAILURE);
                    dialog.dismiss();
                    ToastUtils.showToastRes(R.string.face_recognition_launch_failure);
                });
    }
}
