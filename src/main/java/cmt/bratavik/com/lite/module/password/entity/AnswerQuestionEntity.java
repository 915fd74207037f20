/*
 * Collects the phone number and three answers into one object. Its getters give the JSON keys
 * phone, answerOne, answerTwo and answerThree, and no field is checked or required here.
 */
package cmt.bratavik.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Request body of the answer check (sent RSA-encrypted as JSON): the phone and the chosen question
 * of each page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerQuestionEntity {
    private String phone;

    /**
     * An answer that is never set stays null; this class does not check that all three are filled.
     */
    private String answerOne;

    private String answerTwo;

    private String answerThree;

    public AnswerQuestionEntity() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAnswerOne() {
        return answerOne;
    }

    public void setAnswerOne(String answerOne) {
        this.answerOne = answerOne;
    }

    public String getAnswerTwo() {
        return answerTwo;
    }

    public void setAnswerTwo(String answerTwo) {
        this.answerTwo = answerTwo;
    }

    public String getAnswerThree() {
        return answerThree;
    }

    public void setAnswerThree(String answerThree) {
        this.answerThree = answerThree;
    }
}
