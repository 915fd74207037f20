/*
 * Receives the processed photo path, appends it to the end of mFilePaths, where
 * CameraPermissionConsumer removed any empty add slot, and then refreshes the photo grid.
 */
package cmt.bratavik.com.lite.module.event;

import cmt.bratavik.com.lite.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * Take photo completed
 */
class PhotoResultConsumer implements Consumer<String> {
    private final EventEditActivity activity;

    PhotoResultConsumer(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String path) throws Exception {
        Logger.info("Test", "onActivityResult in photo --> add photo");
        activity.mFilePaths.add(path);
        activity.updatePhotoView();
    }
}
