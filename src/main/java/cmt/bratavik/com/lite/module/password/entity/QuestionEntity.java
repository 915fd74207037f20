package cmt.bratavik.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One security question choice: its id (sent back as the answer) and its text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionEntity {
    private String questionId;

    private String questionContent;

    public QuestionEntity() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
