package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task: already complete with its result, so a success listener is
 * called at once.
 */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // The listener is called at once on the calling thread; Play services' Task calls it
        // later, on the main thread.
        listener.onSuccess(result);
        return this;
    }
}
