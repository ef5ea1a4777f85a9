package com.android.express.mainmodule.mvp.base.usecase;

/**
 * A use case takes Q and answers P through its callback.
 */
public abstract class UseCase<Q extends RequestValues, P extends ResponseValue> {

    public interface UseCaseCallback<R> {
    }
}
