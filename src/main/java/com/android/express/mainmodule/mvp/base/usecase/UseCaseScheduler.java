package com.android.express.mainmodule.mvp.base.usecase;

/**
 * Define interface for use case scheduler.
 */
public interface UseCaseScheduler {

    /**
     * @param useCase {@link UseCase}
     * @param useCaseCallback {@link UseCase.UseCaseCallback}
     * @param <Q> {@link RequestValues}
     * @param <P> {@link ResponseValue}
     */
    <Q extends RequestValues, P extends ResponseValue> void
    subscribeRetrofit(UseCase<Q, P> useCase, UseCase.UseCaseCallback<P> useCaseCallback);

    <Q extends RequestValues, P extends ResponseValue> P doAction(UseCase<Q, P> useCase);

    /**
     * Subscribe event
     */
    void subscribe();

    /**
     * Unsubscribe event
     */
    void unsubscribe();

    /**
     * Clear
     */
    void clear();
}
