// Stand-in for Google Play services' com.google.android.gms.tasks.Task (not served): the type only,
// as TypedHolder's OnCompleteListener receives it.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
