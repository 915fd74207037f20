/*
 * Handles custom push messages from the Aliyun push SDK: onMessage parses the JSON content into a
 * G7Message and branches on its numeric message type. Depending on the type and on whether the app
 * is in the foreground, it stores a PushMsg record, posts events on the project EventBus or the
 * greenrobot EventBus, shows a notification, opens MainActivity or shows a dialog. Any exception
 * while parsing or dispatching is caught and logged through PushLogger, so a bad message is
 * dropped. The notification callbacks are empty overrides and handle nothing.
 */
package cmt.bratavik.com.lite.service.alipush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.component.EventBus;
import cmt.bratavik.com.lite.component.StringEvent;
import cmt.bratavik.com.lite.component.TaskMsgEvent;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.database.dao.PushMsgDao;
import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.entity.G7MsgContent;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.entity.PushMsg;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.main.MessageActivity;
import cmt.bratavik.com.lite.module.main.MainModuleStub;
import cmt.bratavik.com.lite.module.task.entity.TaskMsgContent;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.NotificationHelper;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.Map;


public class G7MessageIntentService extends AliyunMessageIntentService {

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        try {
            String msgContent = message.getContent();
            // Empty or null content is skipped, and the message is also skipped when parsing
            // yields null.
            if (!TextUtils.isEmpty(msgContent)) {
                G7Message msg = JsonUtil.fromJson(msgContent, G7Message.class);
                if (msg != null) {
                    switch (msg.getMsgType()) {
                        case 1:
                            // The type-1 fields come from the extend map and the extend data.
                            // invoiceFlag is read as an int, and manual is kept as a Boolean
                            // object and passed straight to the record.
                            String extMsgType = msg.getExtendString("msgType");
                            String waybillId = msg.getExtendDataString("waybillId");
                            int pushInvoiceFlag = msg.getExtendDataInt("invoiceFlag");
                            Boolean manual = msg.getExtendBoolean("manual");

                            // For ext types 1000 and 1001 a waybill id is required. Without one
                            // the method returns before anything is saved or shown.
                            if ("1000".equals(extMsgType) || "1001".equals(extMsgType)) {
                                waybillId = msg.getExtendDataString("waybillId");
                                if (TextUtils.isEmpty(waybillId)) {
                                    return;
                                }
                            }
                            // The record takes the current user id and the time the message is
                            // received, not a time carried in the message.
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setUid(UserSessionManager.getUserId());
                            pushMsg.setMsgType(extMsgType);
                            pushMsg.setTitle(msg.getTitle());
                            pushMsg.setSubTitle(msg.getSubTitle());
                            pushMsg.setWaybillId(waybillId);
                            pushMsg.setManual(manual);
                            pushMsg.setTime(System.currentTimeMillis());
                            //增加发票标识
                            pushMsg.setInvoiceFlag(pushInvoiceFlag);
                            // In the foreground the record is saved only if MessageActivity is not
                            // in front, and the greenrobot bus is told in either case. In the
                            // background a waybill notification is shown and the record is always
                            // saved.
                            if (CmtApplication.getInstance().isAppForeground()) {
                                // the message page is not in front, so save the message
                                if (!MessageActivity.isFront) {
                                    PushMsgDao.asyncSave(pushMsg);
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(new MainModuleStub());
                            } else {
                                PushLogger.logPush("G7MessageIntentService=>Process message push");
                                NotificationHelper.showWaybillNotification(waybillId, pushInvoiceFlag, msg.getTitle(), msg.getSubTitle());
                                PushMsgDao.asyncSave(pushMsg);
                            }
                            break;
                        case 3:
                            // The content is read with OrgInfoWrapperType, so the data field binds
                            // as an OrgInfoEntity whose org code is compared below.
                            G7MsgContent<OrgInfoEntity> content = JsonUtil.fromJson(
                                    msg.getMsgContent(), new OrgInfoWrapperType(this));
                            // MainActivity is started only when the application's locating flag is
                            // set and the current user's org code equals the one in the message.
                            // Otherwise only a StringEvent carrying the type is posted.
                            if (CmtApplication.getInstance().locating &&
                                    UserSessionManager.getCurrentUser().getOrgcode().equals(content.getData().getOrgcode())) {
                                Intent webIntent = new Intent();
                                webIntent.setClass(CmtApplication.getInstance(), MainActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context, not from an activity.
                                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CmtApplication.getInstance().startActivity(webIntent);
                            } else {
                                EventBus.getDefault().post(new StringEvent(msg.getMsgType()));
                            }
                            break;
                        case 4:
                            EventBus.getDefault().post(new StringEvent(msg.getMsgType()));
                            break;
                        case 5:
                            G7MsgContent<OrgInfoEntity> orgInfoContent = JsonUtil.fromJson(msg.getMsgContent(), new OrgInfoContentType(this));
                            UserInfo dbUserInfo = UserSessionManager.getCurrentUser();
                            // The event is posted only when the stored user has a non-empty org
                            // code that matches the message. Otherwise nothing happens for this
                            // type.
                            if (!TextUtils.isEmpty(dbUserInfo.getOrgcode())) {
                                if (dbUserInfo.getOrgcode().equals(orgInfoContent.getData().getOrgcode())) {
                                    EventBus.getDefault().post(new StringEvent(msg.getMsgType()));
                                }
                            }
                            break;
                        case 10:
                            TaskMsgContent taskContent = JsonUtil.fromJson(
                                    msg.getMsgContent(), TaskMsgContent.class);
                            // The TaskMsgEvent is posted in every state. A notification is added
                            // only when the app is in the background, with text built from the
                            // task number and with the task code passed along.
                            EventBus.getDefault().post(
                                    new TaskMsgEvent(msg.getMsgType(), taskContent));
                            if (!CmtApplication.getInstance().isAppForeground()) {
                                // show task related push notification
                                NotificationHelper.showTaskNotification(
                                        taskContent.getTitle(),
                                        getResources().getString(
                                                R.string.task_new_notify, taskContent.getTaskNum()),
                                        taskContent.getTaskcode());
                            }
                            break;
                        // Types 11 and 12 both post a TaskMsgEvent, but only type 12 in the
                        // background shows a notification. It uses the waybill notification with
                        // no waybill id and flag 0.
                        case 11:
                        case 12:
                            TaskMsgContent taskModifyContent = JsonUtil.fromJson(
                                    msg.getMsgContent(), TaskMsgContent.class);
                            EventBus.getDefault().post(
                                    new TaskMsgEvent(msg.getMsgType(), taskModifyContent));
                            if (!CmtApplication.getInstance().isAppForeground()
                                    && msg.getMsgType() == 12) {
                                // show task related push notification
                                NotificationHelper.showWaybillNotification(
                                        null,
                                        0,
                                        taskModifyContent.getTitle(),
                                        getResources().getString(
                                                R.string.task_modify_notify, taskModifyContent.getTaskname()));
                            }
                            break;
                        case 101:
                            // Parsed with the raw GenericContentType, and only its URL is read.
                            // The web notification is shown in every state, and a dialog is added
                            // when the app is in the foreground.
                            G7MsgContent webContent = JsonUtil.fromJson(msg.getMsgContent(), new GenericContentType(this));
                            NotificationHelper.showWebNotification(msg.getTitle(), msg.getSubTitle(), webContent.getUrl());
                            if (CmtApplication.getInstance().isAppForeground()) {
                                CmtApplication.getInstance().showDialog(msg.getTitle(), msg.getSubTitle(), webContent.getUrl());
                            }
                            break;
                        // Any other type is ignored without logging.
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // record the failed message
            PushLogger.logPush("G7MessageIntentService=>Process message failed: " + e);
        }
    }

    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {

    }
}
