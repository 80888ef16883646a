/*
 * Offers null-tolerant teardown for old-style Subscriptions and newer Disposables. It also offers
 * reusable transformers that move upstream work onto the io scheduler and deliver results on the
 * Android main thread. The two transformers are built once, when the class loads. The public
 * accessors cast that same instance to whatever element type the caller needs, which holds because
 * neither transformer touches the items themselves.
 */
package de.branerix.text.adventure.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * General Utilities for RxJ
 */
public class RxExtensions {

    /**
     * Raw type so one shared instance can serve every element type; applyObservableSchedulers
     * casts it per call.
     */
    private static final ObservableTransformer ioToMainThreadSchedulerObservableTransformer = createIOToMainThreadObservableScheduler();
    private static final FlowableTransformer ioToMainThreadSchedulerFlowableTransformer = createIOToMainThreadFlowableScheduler();

    /**
     * Safe method to unsubscribe an observer
     *
     * @param subscriptions list
     */
    public static void safeUnSubscribe(final Subscription... subscriptions) {
        // Null entries are skipped and already-unsubscribed ones are left alone, so passing fields
        // that were never assigned, or unsubscribing twice, does nothing.
        for (Subscription subscription : subscriptions) {
            if (subscription != null) {
                if (subscription instanceof CompositeSubscription) {
                    final CompositeSubscription compositeSubscription = (CompositeSubscription) subscription;
                    if (!compositeSubscription.isUnsubscribed()) {
                        compositeSubscription.unsubscribe();
                    }

                } else if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    /**
     * Safe method to unsubscribe an observer
     *
     * @param disposables list
     */
    public static void safeUnSubscribe(final Disposable... disposables) {
        // Same rules as the Subscription overload: null entries are skipped and already-disposed
        // ones are left untouched.
        for (Disposable disposable : disposables) {
            if (disposable != null) {
                if (disposable instanceof CompositeDisposable) {
                    final CompositeDisposable compositeDisposable = (CompositeDisposable) disposable;
                    if (!compositeDisposable.isDisposed()) {
                        compositeDisposable.dispose();
                    }

                } else if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Subscribes on the io scheduler and observes on the Android main thread.
     */
    private static <T> ObservableTransformer<T, T> createIOToMainThreadObservableScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream subscription and its emissions start;
                // observeOn then hands each item to the main thread so the subscriber can update
                // views.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static <T> FlowableTransformer<T, T> createIOToMainThreadFlowableScheduler() {
        return new FlowableTransformer<T, T>() {

            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Used as observable.compose(RxExtensions.applyObservableSchedulers()); the unchecked cast
     * holds because the transformer only changes schedulers and passes items through unchanged.
     */
    public static <T> ObservableTransformer<T, T> applyObservableSchedulers() {
        return (ObservableTransformer<T, T>) ioToMainThreadSchedulerObservableTransformer;
    }

    public static <T> FlowableTransformer<T, T> applyFlowableSchedulers() {
        return (FlowableTransformer<T, T>) ioToMainThreadSchedulerFlowableTransformer;
    }


}
