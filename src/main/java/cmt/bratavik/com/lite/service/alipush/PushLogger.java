/*
 * Sends push-handling log lines through Logger.info under one fixed tag.
 */
package cmt.bratavik.com.lite.service.alipush;

import cmt.bratavik.com.lite.util.Logger;

public class PushLogger {
    private static String PUSH_TAG = "_msgPush";

    /**
     * 有关推送消息的查询，帮忙打印下log
     **/
    public static void logPush(String content) {
        Logger.info(PUSH_TAG, content);
    }
}
