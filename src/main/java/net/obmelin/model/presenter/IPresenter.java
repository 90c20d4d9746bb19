/*
 * Contract for attaching a presenter to a non-null view and detaching it again.
 */
package net.obmelin.model.presenter;

import io.reactivex.rxjava3.annotations.NonNull;

import unnamed.BaseView;

public interface IPresenter {
    void bind(@NonNull BaseView resource);

    void unBind();
}
