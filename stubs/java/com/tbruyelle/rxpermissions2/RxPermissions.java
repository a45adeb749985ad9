// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): asks Android for permissions
// through a headless fragment of the activity and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The permission dialog is asked for as soon as request is called, not on subscription as in
 * RxPermissions, whose request Observable is cold. The returned subject emits only to subscribers
 * present when the answer arrives.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One value: true when every permission is granted (after asking for those that are not yet). */
    public Observable<Boolean> request(final String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
        }
        RequestFragment fragment = fragment();
        PublishSubject<Boolean> subject = PublishSubject.create();
        fragment.pending = subject;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    private RequestFragment fragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment fragment = new RequestFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** The headless fragment that receives the permission answer. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> pending;

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
