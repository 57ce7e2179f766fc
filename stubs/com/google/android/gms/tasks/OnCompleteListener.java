// Stand-in for Play services' OnCompleteListener (here also the continuation Task.onSuccessTask runs).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
