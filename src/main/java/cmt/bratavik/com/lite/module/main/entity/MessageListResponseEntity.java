package cmt.bratavik.com.lite.module.main.entity;

import cmt.bratavik.com.lite.entity.G7Message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The data of a DL message/list reply: one page of system messages and whether the message red
 * dot is on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListResponseEntity {
    private List<G7Message> msgList;
    private boolean redDot;

    public MessageListResponseEntity() {
    }

    public List<G7Message> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<G7Message> msgList) {
        this.msgList = msgList;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }
}
