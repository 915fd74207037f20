/*
 * Jackson TypeReference that records G7MsgContent<OrgInfoEntity> at runtime for type 3 messages,
 * and keeps the service it is given.
 */
package cmt.bratavik.com.lite.service.alipush;

import cmt.bratavik.com.lite.entity.G7MsgContent;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;

import com.fasterxml.jackson.core.type.TypeReference;

class OrgInfoWrapperType extends TypeReference<G7MsgContent<OrgInfoEntity>> {
    final G7MessageIntentService messageService;

    OrgInfoWrapperType(G7MessageIntentService messageIntentService) {
        this.messageService = messageIntentService;
    }
}
