/*
 * A cashbook response model that Jackson fills from its fields alone, with month, day, category
 * and item levels nested below. toDaoList flattens this tree into one database row per item and
 * copies the totals from each enclosing level. calculateTotalCount recomputes those totals
 * bottom-up from the item amounts. Because toDaoList copies the stored totals as they are, the
 * totals should be recalculated first whenever they must match the items.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.database.CashbookDao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 账本数据实体
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookEntity {
    /**
     * Jackson maps the fields directly through these annotations, since getter and setter
     * detection is turned off for this class.
     */
    @JsonProperty("list")
    private List<CashbookMonthEntity> mMonthList;
    @JsonProperty("startTime")
    private String mStartTime;
    @JsonProperty("endTime")
    private String mEndTime;

    public String getEndTime() {
        return mEndTime;
    }

    public List<CashbookMonthEntity> getMonthList() {
        return mMonthList;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setMonthList(List<CashbookMonthEntity> monthList) {
        mMonthList = monthList;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    /**
     * Every list in the tree must be non-null. Only IOException is caught, and because the try
     * wraps all the loops, a failure returns just the rows built before it.
     */
    public List<CashbookDao> toDaoList() {
        // Read once, so every row gets the same user id.
        String userId = UserSessionManager.getUserId();
        List<CashbookDao> daoList = new ArrayList<>();
        try {
            for (CashbookMonthEntity month : mMonthList) {
                for (CashbookDayEntity day : month.getDayList()) {
                    for (CashbookCategoryEntity category : day.getCategoryList()) {
                        for (CashbookItemEntity item : category.getList()) {
                            CashbookDao dao = new CashbookDao();
                            dao.setAmount(item.getAmount());
                            dao.setCategory(item.getCategory());
                            dao.setCategoryName(category.getCategoryName());
                            dao.setCategoryAmount(category.getAmount());
                            dao.setRemark(item.getRemark());
                            dao.setOrgRoot(item.getOrgRoot());
                            dao.setAddress(item.getAddress());
                            dao.setBillId(item.getBillId());
                            dao.setBillNum(item.getBillNum());
                            // The photo data is serialized to a JSON string before it is set on
                            // the row.
                            dao.setBillPhoto(JsonUtil.toJson(item.getBillPhoto()));
                            dao.setDay(day.getDay());
                            dao.setMonth(month.getMonth());
                            dao.setEndTime(item.getEndTime());
                            dao.setStartTime(item.getStartTime());
                            dao.setDayAmount(day.getAmount());
                            dao.setMonthAmount(month.getAmount());
                            dao.setUserId(userId);
                            daoList.add(dao);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("CashbookEntity", "catch exception in toDao", e);
        }
        return daoList;
    }

    /**
     * Overwrites the stored amount at category, day and month level with sums computed upward.
     * Example: items 3 and 5 give a category total of 8; categories 8 and 2 give a day total of
     * 10; days 10 and 4 give a month total of 14. Empty lists yield zero, and the sums are kept in
     * long variables.
     */
    public static void calculateTotalCount(List<CashbookMonthEntity> list) {
        for (CashbookMonthEntity monthEntity : list) {
            long totalMonth = 0;
            for (CashbookDayEntity dayEntity : monthEntity.getDayList()) {
                long totalDay = 0;
                for (CashbookCategoryEntity typeEntity : dayEntity.getCategoryList()) {
                    long totalType = 0;
                    for (CashbookItemEntity itemEntity : typeEntity.getList()) {
                        totalType += itemEntity.getAmount();
                    }
                    typeEntity.setAmount(totalType);
                    totalDay += totalType;
                }
                dayEntity.setAmount(totalDay);
                totalMonth += totalDay;
            }
            monthEntity.setAmount(totalMonth);
        }
    }
}
