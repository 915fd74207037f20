/*
 * ORMLite row for one clock-in of a user, kept in tb_punch_history. Its fields have no accessors,
 * so the ORM reads and writes them directly, and the id is assigned on insert.
 */
package cmt.bratavik.com.lite.database;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One clock-in of a user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_punch_history")
public class PunchHistory {
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "user_id")
    private String userId;

    @DatabaseField(columnName = "time")
    private long time;

    public PunchHistory() {
    }
}
