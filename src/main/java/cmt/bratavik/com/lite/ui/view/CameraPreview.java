/*
 * Shows the live camera image through the legacy android.hardware.Camera API and captures still
 * pictures. The camera opens when the surface is created or openCamera is called, and only once
 * the CAMERA permission is granted. A Timer then requests autofocus every 3 seconds from its own
 * thread. takePicture sets a picture size close to the preview's aspect ratio. The JPEG returns to
 * onPictureTaken, which restarts the preview and forwards the data to the callback given at
 * construction. surfaceDestroyed releases the camera and stops the timer; the camera and focusing
 * fields are shared with the timer thread.
 */
package cmt.bratavik.com.lite.ui.view;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.fragment.app.FragmentActivity;

import app.util.DialogCompat;

import cmt.bratavik.com.lite.CmtApplication;

import com.bratavik.android.fragment.SimpleMessageDialog;
import pub.devrel.easypermissions.EasyPermissions;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class CameraPreview extends SurfaceView implements Callback, AutoFocusCallback,
        Comparator<Size>, OnClickListener, PictureCallback {
    private Camera camera;
    private boolean focusing;
    private Timer focusTimer;
    private final PictureCallback pictureCallback;

    /**
     * Runs on the Timer thread. Any throwable, including one from a camera released or set to null
     * in the meantime, is swallowed, because an uncaught exception would end the Timer thread and
     * every later task.
     */
    private class AutoFocusTask extends TimerTask {
        @Override
        public void run() {
            if (focusing) {
                try {
                    camera.autoFocus(CameraPreview.this);
                } catch (Throwable th) {
                }
            }
        }
    }

    public CameraPreview(Context context, PictureCallback pictureCallback) {
        super(context);
        // Registering this as the holder callback lets the surface lifecycle drive opening and
        // releasing the camera.
        configureHolder();
        this.pictureCallback = pictureCallback;
    }

    private void configureHolder() {
        try {
            SurfaceHolder holder = getHolder();
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Serves as the positive button of the camera error dialog and closes the hosting
        // activity.
        VdsAgent.onClick(this, v);
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera stops its preview after taking a picture, so it is restarted here; the data
        // is forwarded even if the restart fails.
        try {
            camera.startPreview();
        } catch (Throwable th) {
        }
        pictureCallback.onPictureTaken(data, camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Rebinds the preview to the resized surface by stopping, reattaching and restarting it;
        // with no camera open nothing happens.
        if (holder.getSurface() != null) {
            Camera mCamera = camera;
            if (mCamera != null) {
                mCamera.stopPreview();
                try {
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera, then cancels the timer and clears focusing so a task already
        // running skips autofocus; a later surfaceCreated opens a fresh camera.
        Camera mCamera = camera;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            camera = null;
        }
        Timer timer = focusTimer;
        if (timer != null) {
            timer.cancel();
            focusTimer = null;
        }
        focusing = false;
    }

    void openCamera() {
        Camera mCamera = camera;
        // Skips when the permission is missing or a camera is already open, so repeated calls open
        // nothing new.
        if (EasyPermissions.hasPermissions(CmtApplication.instance, Manifest.permission.CAMERA)
                && mCamera == null) {
            try {
                // Camera.open returns null on a device without a back-facing camera.
                mCamera = Camera.open();
                if (mCamera == null) {
                    return;
                }
                mCamera.setPreviewDisplay(getHolder());
                mCamera.startPreview();
                // camera is assigned only after the preview has started, so a failed start leaves
                // the field null.
                camera = mCamera;
            } catch (IOException ex) {
                mCamera.release();
            } catch (RuntimeException ex) {
                if (mCamera != null) {
                    mCamera.release();
                }
                Context context = getContext();
                if (context instanceof FragmentActivity) {
                    SimpleMessageDialog dialog = new SimpleMessageDialog();
                    dialog.setMessage(context.getString(R.string.error_camera_not_response_right));
                    dialog.setPositiveButtonText(context.getString(R.string.ikown));
                    dialog.setPositiveClickListener(this);
                    DialogCompat.showDialogFragment(dialog, ((FragmentActivity) context).getSupportFragmentManager(),
                            "Privilege!");
                }
                return;
            }
            Timer timer = new Timer();
            // The first autofocus request runs immediately, then one follows every 3000 ms.
            timer.scheduleAtFixedRate(new AutoFocusTask(), 0, 3000);
            focusTimer = timer;
            focusing = true;
        }
    }

    void takePicture() {
        Camera mCamera = camera;
        if (mCamera != null) {
            try {
                // The chosen size is applied before each capture, and this is passed as the JPEG
                // callback; any failure is swallowed, and then no picture callback follows.
                Parameters parameters = mCamera.getParameters();
                Size pictureSize = chooseBestPictureSize(parameters,
                        parameters.getSupportedPictureSizes());
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }
                mCamera.setParameters(parameters);
                mCamera.takePicture(null, null, this);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Picks the supported size whose width/height ratio is closest to the preview's. The first
     * size is the starting choice, and its ratio difference is kept for comparison. Each later size
     * replaces the choice when its ratio difference is as small or smaller, so among equal ratios
     * the later entry wins. Returns null for an empty list.
     */
    private Size chooseBestPictureSize(Parameters parameters, List<Size> sizes) {
        Size ps = parameters.getPreviewSize();
        float ratio = (float) ps.width / ps.height;
        Size chosenSize = null;
        float currentRatio = Float.MAX_VALUE;
        int targetArea = Integer.MAX_VALUE;
        // Example: a 1280x720 preview (ratio 1.778) with sizes 4000x3000, 1920x1080 and 3840x2160
        // gives differences 0.444, 0 and 0, so 1920x1080 replaces the first choice and 3840x2160
        // then takes the tie.
        for (Size pic : sizes) {
            if (chosenSize == null) {
                chosenSize = pic;
                currentRatio = Math.abs(ratio - ((float) pic.width / pic.height));
                targetArea = pic.width * pic.height;
            } else {
                float newRatio = Math.abs(ratio - ((float) pic.width / pic.height));
                if (newRatio < currentRatio) {
                    targetArea = pic.width * pic.height;
                    chosenSize = pic;
                    currentRatio = newRatio;
                } else if (newRatio == currentRatio) {
                    int newArea = pic.width * pic.height;
                    targetArea = newArea < targetArea ? newArea : targetArea;
                    chosenSize = pic;
                }
            }
        }
        return chosenSize;
    }

    void setTorch(boolean on) {
        Camera mCamera = camera;
        // No-op while closed; if the device rejects the flash mode, setParameters throws to the
        // caller.
        if (mCamera != null) {
            Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Parameters.FLASH_MODE_TORCH : Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }

    @Override
    public int compare(Size lhs, Size rhs) {
        // Orders sizes by area, ascending; long products keep large areas from overflowing int,
        // and signum limits the result to -1, 0 or 1.
        return Long.signum(((long) lhs.width * lhs.height) - ((long) rhs.width * rhs.height));
    }
}
