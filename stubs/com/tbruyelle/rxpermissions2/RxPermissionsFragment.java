/* Stand-in for RxPermissions 0.10.x (not served by the registry): the headless fragment that asks the
 * system for permissions and emits the answer (true when all were granted). */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    /** Open requests by request code (the low 8 bits the framework leaves to a fragment). */
    private final SparseArray<AsyncSubject<Boolean>> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        int requestCode = mNextRequestCode;
        mNextRequestCode = mNextRequestCode % 0xff + 1;
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        mPending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AsyncSubject<Boolean> subject = mPending.get(requestCode);
        if (subject == null) {
            return;
        }
        mPending.remove(requestCode);
        // An empty result means the request was cancelled: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
