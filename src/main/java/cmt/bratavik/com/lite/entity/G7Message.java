/*
 * Describes a message record that Jackson fills from JSON and ORMLite stores in table
 * tb_g7message. Fields with a column annotation are persisted. The extend text is JSON only, and
 * the uid and generated id are database only. The extend string is parsed lazily into a cached
 * tree that backs the getExtend lookups. Its "data" member is treated as a second JSON document
 * held inside a string, and it is parsed again on every data lookup.
 */
package cmt.bratavik.com.lite.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;

/**
 * Jackson uses only the annotated private fields here, with getters and setters hidden.
 * Unannotated fields such as the selection flag and parsed trees are neither read nor written.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@DatabaseTable(tableName = G7Message.TABLE_NAME)
public class G7Message<T extends Serializable> implements Serializable {
    private final String TAG = G7Message.class.getSimpleName();
    private static final long serialVersionUID = 1L;
    /**
     * The table and column names are shared by the annotations below and by any query that refers
     * to them.
     */
    public static final String TABLE_NAME = "tb_g7message";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_ORGCODE = "orgCode";
    public static final String COLUMN_EXTEND = "extend";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_SUBTITLE = "subTitle";
    public static final String COLUMN_COVER = "cover";
    public static final String COLUMN_MSGFORMAT = "msgFormat";
    public static final String COLUMN_SENTTIME = "sentTime";
    public static final String COLUMN_MSGCONTENT = "msgContent";
    public static final String COLUMN_BIZTYPE = "bizType";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_MSGTYPE = "msgType";
    public static final String COLUMN_MSGID = "msgId";
    public static final String COLUMN_EXPIRETIME = "expireTime";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TAG = "tag";

    /**
     * The database assigns this value on insert. It has no JSON property, so parsed messages keep
     * 0 until they are stored.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @JsonProperty("msgId")
    @DatabaseField(columnName = COLUMN_MSGID)
    private String mMsgId;

    @JsonProperty("status")
    @DatabaseField(columnName = COLUMN_STATUS)
    private int mStatus;

    @JsonProperty("orgCode")
    @DatabaseField(columnName = COLUMN_ORGCODE)
    private String mOrgCode;

    @JsonProperty("bizType")
    @DatabaseField(columnName = COLUMN_BIZTYPE)
    private int mBizType;

    @JsonProperty("title")
    @DatabaseField(columnName = COLUMN_TITLE)
    private String mTitle;

    @JsonProperty("subTitle")
    @DatabaseField(columnName = COLUMN_SUBTITLE)
    private String mSubTitle;

    @JsonProperty("cover")
    @DatabaseField(columnName = COLUMN_COVER)
    private String mCover;

    /**
     * This field has no column annotation, so a row loaded from the table leaves it null. Every
     * getExtend lookup then returns null or 0.
     */
    @JsonProperty("extend")
    private String extend;

    @JsonProperty("msgContent")
    @DatabaseField(columnName = COLUMN_MSGCONTENT)
    private String mMsgContent;

    @JsonProperty("sentTime")
    @DatabaseField(columnName = COLUMN_SENTTIME)
    private String mSentTime;

    @JsonProperty("msgFormat")
    @DatabaseField(columnName = COLUMN_MSGFORMAT)
    private int mMsgFormat;

    @JsonProperty("msgType")
    @DatabaseField(columnName = COLUMN_MSGTYPE)
    private int mMsgType;

    @JsonProperty("expireTime")
    @DatabaseField(columnName = COLUMN_EXPIRETIME)
    private String mExpireTime;

    @JsonProperty("url")
    @DatabaseField(columnName = COLUMN_URL)
    private String mUrl;

    /**
     * This field has no annotation for either library and is set only through its setter.
     */
    private T mG7MsgContent;

    /**
     * UI selection state kept only in memory.
     */
    private boolean mIsSelect;

    /**
     * Caches the parsed extend tree after the first successful parse. Because extend has no
     * setter, the cache never goes stale.
     */
    private JsonNode mExtendNode;

    /**
     * Holds the most recent parse of extend.data. The data lookups parse again on each call rather
     * than reading this field.
     */
    private JsonNode mExtendDataNode;

    @JsonProperty("tag")
    @DatabaseField(columnName = COLUMN_TAG)
    private String mTag;

    /**
     * This column is filled only through setUid and is never taken from JSON.
     */
    @DatabaseField(columnName = COLUMN_UID)
    private String mUid;

    /**
     * Jackson and ORMLite both build instances through this no-argument constructor.
     */
    public G7Message() {

    }

    /**
     * extend.data must hold JSON text as a string. For example, {"data":"{\"n\":3}"} parses
     * "{\"n\":3}" into a node whose n is 3. A parse failure prints the stack trace and returns
     * null.
     */
    private JsonNode getExtendDataJsonNode() {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode retNode = getExtendJsonNode();

        if (retNode != null && retNode.get("data") != null) {
            try {
                mExtendDataNode = mapper.readTree(retNode.get("data").asText());
                return mExtendDataNode;
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A failed parse leaves the cache null, so the next call tries again.
     */
    private JsonNode getExtendJsonNode() {
        if (null != mExtendNode) {
            return mExtendNode;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            mExtendNode = mapper.readTree(extend);
            return mExtendNode;
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }
        return null;
    }

    public int getBizType() {
        return mBizType;
    }

    public String getCover() {
        return mCover;
    }

    public String getExpireTime() {
        return mExpireTime;
    }

    public String getExtend() {
        return extend;
    }

    /**
     * Returns null when extend is absent or unparsable, or when the key is missing. Otherwise
     * Jackson's asBoolean applies, which yields false for values it cannot convert.
     */
    public Boolean getExtendBoolean(String key) {
        if (null == extend) {
            return null;
        }
        JsonNode jsonData = getExtendJsonNode();
        if (jsonData != null && jsonData.get(key) != null) {
            return jsonData.get(key).asBoolean();
        }
        return null;
    }

    /**
     * A missing key and an explicit 0 both return 0. asInt also converts numeric text, so
     * {"n":"7"} in data gives 7.
     */
    public int getExtendDataInt(String key) {
        if (null == extend) {
            return 0;
        }

        JsonNode jsonData = getExtendDataJsonNode();
        if (jsonData != null && jsonData.get(key) != null) {
            return jsonData.get(key).asInt();
        }
        return 0;
    }

    /**
     * Reads from the nested data document. A key that holds an object or array gives Jackson's
     * asText result for a container node rather than its JSON text.
     */
    public String getExtendDataString(String key) {
        if (null == extend) {
            return null;
        }

        JsonNode jsonData = getExtendDataJsonNode();
        if (jsonData != null && jsonData.get(key) != null) {
            return jsonData.get(key).asText();
        }
        return null;
    }

    /**
     * Same lookup as getExtendDataString, but on the top-level extend object.
     */
    public String getExtendString(String key) {
        if (null == extend) {
            return null;
        }

        JsonNode jsonData = getExtendJsonNode();
        if (jsonData != null && jsonData.get(key) != null) {
            return jsonData.get(key).asText();
        }

        return null;
    }

    public T getG7MsgContent() {
        return mG7MsgContent;
    }

    public int getId() {
        return mId;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public int getMsgFormat() {
        return mMsgFormat;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getSentTime() {
        return mSentTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Only the exact, case-sensitive tag "hot" returns true; "HOT" or a null tag returns false.
     */
    public boolean isHot() {
        if (TextUtils.isEmpty(mTag)) {
            return false;
        }

        return ("hot".equals(mTag));
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public void setBizType(int mBizType) {
        this.mBizType = mBizType;
    }

    public void setCover(String mCover) {
        this.mCover = mCover;
    }

    public void setExpireTime(String mExpireTime) {
        this.mExpireTime = mExpireTime;
    }

    public void setG7MsgContent(T mG7MsgContent) {
        this.mG7MsgContent = mG7MsgContent;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setMsgContent(String mMsgContent) {
        this.mMsgContent = mMsgContent;
    }

    public void setMsgFormat(int mMsgFormat) {
        this.mMsgFormat = mMsgFormat;
    }

    public void setMsgId(String mMsgId) {
        this.mMsgId = mMsgId;
    }

    public void setMsgType(int mMsgType) {
        this.mMsgType = mMsgType;
    }

    public void setOrgCode(String mOrgCode) {
        this.mOrgCode = mOrgCode;
    }

    public void setSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }

    public void setSentTime(String mSentTime) {
        this.mSentTime = mSentTime;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Values stored in the status column. A newly built message has status 0, which means unread.
     */
    public interface STATUS {
        public static final int READED = 1;
        public static final int UNREAD = 0;
    }
}
