package cmt.bratavik.com.lite.jsapp.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * A call the page makes through {@code callNative.execNative(json)}:
 * {@code {"method":"showToast","params":{"content":"hi","success":"onOk","error":"onFail"}}}.
 * A request that carries a params object is of the new type: it is answered through the
 * success/error callbacks named in its params.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsRequest {

    @JsonProperty("method")
    public String methodName;

    @JsonIgnore
    public Map<String, Object> params;

    @JsonIgnore
    public boolean isNewType;

    @JsonProperty("params")
    public void setParams(Map<String, Object> params) {
        this.params = params;
        this.isNewType = params != null;
    }

    public Object resolveObject(String key) {
        return params == null ? null : params.get(key);
    }

    public String resolveString(String key) {
        Object value = resolveObject(key);
        return value == null ? null : value.toString();
    }

    public Boolean resolveBoolean(String key) {
        Object value = resolveObject(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? null : Boolean.valueOf(value.toString());
    }

    public String resolveSuccess() {
        return resolveString("success");
    }

    public String resolveError() {
        return resolveString("error");
    }
}
