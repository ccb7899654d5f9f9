/*
 * Holds the attached view through a weak reference and collects the Rx subscriptions it starts, so
 * detachView can drop the view and cancel that work together. Both helpers subscribe on the IO
 * scheduler and deliver results to the subscriber on the main thread.
 */
package com.valrovio.fetalHealth.consumer.base;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends MvpView> implements IPresenter<T> {


    /**
     * Weak, so the presenter never keeps a destroyed view alive; getView returns null after detach
     * or once the view is collected, so callers must check.
     */
    private WeakReference<T> mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addIOSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();

        mCompositeSubscription.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    /**
     * doOnNext, flatMap and map come before observeOn, so only the subscriber is moved to the main
     * thread.
     */
    protected void addIOMapSubscription(Observable observable, Action1 doOnNext, Func1 flatMap, Func1 map, Subscriber subscriber) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();

        mCompositeSubscription.add(
                observable
                        .subscribeOn(Schedulers.io())
                        .doOnNext(doOnNext)
                        .flatMap(flatMap)
                        .map(map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    @Override
    public void attachView(T view) {
        mView = new WeakReference<>(view);
    }

    public T getView() {
        return mView == null ? null : mView.get();
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        // An empty composite stays live; once unsubscribed it stays so, and RxJava cancels at once
        // anything added to it later.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

}
