/*
 * Keeps per-business-type suitability scores as BaseFileEntity records under the JSON key
 * baseFiles, looked up by the type's value string.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class BaseInfoEntity implements Serializable {

    private static final long serialVersionUID = 1;

    @JsonProperty("baseFiles")
    public List<BaseFileEntity> baseFiles;

    /**
     * The new record always goes to the end of the list, so replacing a type's score also moves
     * that type last.
     */
    public void addSuitability(SuitabilityType businessType, float suitability) {
        if (null != baseFiles) {
            // 先移除旧的值(如果存在)

            Iterator<BaseFileEntity> iterator = baseFiles.iterator();
            while (iterator.hasNext()) {
                BaseFileEntity next = iterator.next();
                if (businessType.value().equals(next.businessType)) {
                    // Breaking right after the remove keeps the iterator from advancing past the
                    // change; only the first matching record is removed.
                    baseFiles.remove(next);
                    break;
                }
            }
        } else {
            // 列表不存在, 就创建这个列表
            baseFiles = new ArrayList<>();
        }
        // 增加新的值
        baseFiles.add(new BaseFileEntity(suitability, businessType.value()));
    }

    public float getSuitability(SuitabilityType businessType) {
        // Float.MIN_VALUE, the smallest positive float, is returned when baseFiles is null or
        // holds no record for the type.
        float suitability = Float.MIN_VALUE;

        if (null != baseFiles) {
            for (BaseFileEntity preDriverInfo : baseFiles) {
                if (businessType.value().equals(preDriverInfo.businessType)) {
                    suitability = preDriverInfo.suitability;
                    break;
                }
            }
        }
        return suitability;
    }

    public boolean isSuitabilityMatch(SuitabilityType businessType) {
        // Only an exact score of 100 counts as a match; 99.9 returns false.
        return 100.0f == getSuitability(businessType);
    }
}
