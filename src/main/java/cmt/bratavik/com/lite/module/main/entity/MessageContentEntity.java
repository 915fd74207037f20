package cmt.bratavik.com.lite.module.main.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON held in a message's msgContent; its content text is shown under the subtitle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageContentEntity {
    public String content;

    public MessageContentEntity() {
    }
}
