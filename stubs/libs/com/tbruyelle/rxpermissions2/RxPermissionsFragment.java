// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served by any registry here): the headless
// fragment that asks for permissions and hands each answer to the request waiting for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> subjects = new SparseArray<>();
    private int nextRequestCode = 42;

    public RxPermissionsFragment() {
    }

    /** 结果可能在订阅之前就到达 (如同时只能有一个请求时系统立即回调), AsyncSubject 会把它交给之后的订阅者 */
    Observable<Boolean> request(String[] permissions) {
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= 0xff ? 42 : nextRequestCode + 1;
        subjects.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AsyncSubject<Boolean> subject = subjects.get(requestCode);
        if (subject == null) {
            return;
        }
        subjects.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
