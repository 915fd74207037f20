/*
 * Jackson TypeReference for the raw G7MsgContent, used for type 101 messages, which keeps the
 * service it is given.
 */
package cmt.bratavik.com.lite.service.alipush;

import cmt.bratavik.com.lite.entity.G7MsgContent;

import com.fasterxml.jackson.core.type.TypeReference;

class GenericContentType extends TypeReference<G7MsgContent> {
    final G7MessageIntentService messageService;

    GenericContentType(G7MessageIntentService messageIntentService) {
        this.messageService = messageIntentService;
    }
}
