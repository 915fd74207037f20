package cmt.bratavik.com.lite.module.verification.entity;

/**
 * What the vehicle page needs before it opens: the car found so far (merged from the unfinished
 * data, the local cache and car.findOne), whether findOne knew it, and the car option lists.
 */
public class CarInfoWrapper {
    public CarInfoEntity carInfoEntity;
    public CarDataEntity carDataEntity;
    public boolean fromFindOne;

    /**
     * Takes info as it is when nothing is held yet, otherwise merges its values in. Null is
     * ignored.
     */
    public void merge(CarInfoEntity info) {
        if (info == null) {
            return;
        }
        if (carInfoEntity == null) {
            carInfoEntity = info;
        } else {
            carInfoEntity.merge(info);
        }
    }
}
