/*
 * Observer for Paged streams that hands each page's rows to the subclass.
 */
package net.obmelin.model;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;

public abstract class MyObs<T> extends BlockingBaseObserver<Paged<T>> {
    @Override
    public void onNext(@NonNull Paged<T> tPaged) {
        // Resolves to the abstract ArrayList overload, not recursion, through the type getRows()
        // returns.
        onNext(tPaged.getRows());
    }

    public abstract void onNext(@NonNull ArrayList<T> rows);

    @Override
    public void onError(@NonNull Throwable e) {

    }
}
