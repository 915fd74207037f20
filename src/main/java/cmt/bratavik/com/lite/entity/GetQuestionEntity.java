package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Request body of the password question lookup (sent RSA-encrypted as JSON).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetQuestionEntity {
    private String phone;

    public GetQuestionEntity() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
