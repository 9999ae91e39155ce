// Stand-in for Play Core's Task (com.google.android.play:core, not served here): the result of an
// asynchronous Play Store request.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {

    public abstract boolean isSuccessful();

    /** The result; throws if the task failed. */
    public abstract ResultT getResult();

    /** Calls the listener on the main thread once the task has completed. */
    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
