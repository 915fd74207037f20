/*
 * Holds the three question lists of one reply. Jackson binds them from firstGroup, secondGroup and
 * thirdGroup through the setters, with unknown keys skipped.
 */
package cmt.bratavik.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The three question groups of the password recovery, one per page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionDataEntity {
    /**
     * A group missing from the reply stays null rather than empty, so a caller that iterates it
     * needs a null check.
     */
    private List<QuestionEntity> firstGroup;

    private List<QuestionEntity> secondGroup;

    private List<QuestionEntity> thirdGroup;

    public QuestionDataEntity() {
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<QuestionEntity> getFirstGroup() {
        return firstGroup;
    }

    public void setFirstGroup(List<QuestionEntity> firstGroup) {
        this.firstGroup = firstGroup;
    }

    public List<QuestionEntity> getSecondGroup() {
        return secondGroup;
    }

    public void setSecondGroup(List<QuestionEntity> secondGroup) {
        this.secondGroup = secondGroup;
    }

    public List<QuestionEntity> getThirdGroup() {
        return thirdGroup;
    }

    public void setThirdGroup(List<QuestionEntity> thirdGroup) {
        this.thirdGroup = thirdGroup;
    }
}
