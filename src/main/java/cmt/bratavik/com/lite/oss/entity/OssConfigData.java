/*
 * Holds six public String fields that Jackson binds from JSON keys of the same names, such as
 * accessId, policy, host and dir.
 */
package cmt.bratavik.com.lite.oss.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OssConfigData {

    @JsonProperty("accessId")
    public String accessId;
    @JsonProperty("signature")
    public String signature;
    @JsonProperty("policy")
    public String policy;
    @JsonProperty("host")
    public String host;
    @JsonProperty("expire")
    public String expire;
    @JsonProperty("dir")
    public String dir;
}
