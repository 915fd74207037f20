/*
 * Holds a driver's login profile parsed from JSON; Jackson fills each public field from the key
 * named in its annotation, so renaming a field keeps the mapping.
 */
package cmt.bratavik.com.lite.module.login.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginInfoEntity {
  @JsonProperty("driverName")
  public String driverName; // 司机姓名
  @JsonProperty("hasIdentity")
  public boolean hasIdentity; // 是否有身份
  @JsonProperty("nickName")
  public String nickName; // 昵称
  @JsonProperty("phone")
  public String phone; // 手机号
  @JsonProperty("weChatBind")
  public boolean weChatBind; // 微信是否绑定
  @JsonProperty("weChatHeadImage")
  public String weChatHeadImage; // 微信头像
}
