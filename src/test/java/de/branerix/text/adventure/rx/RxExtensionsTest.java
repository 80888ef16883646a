/*
 * Checks RxExtensions in two ways. Its scheduler transformers for Observable and Flowable must do
 * the work on an RxJava io thread and deliver the value on the Android main looper. Its
 * safeUnSubscribe overloads must release live RxJava 1 subscriptions and RxJava 2 disposables
 * while skipping null and ones already released. Under Robolectric, queued main-looper work runs
 * only when the looper is idled, so the first test polls and idles until both deliveries have
 * arrived.
 */
package de.branerix.text.adventure.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

@RunWith(RobolectricTestRunner.class)
public class RxExtensionsTest {

    /** Each subscription records the thread that produced the value and the one that received it. */
    @Test
    public void transformersWorkOnIoAndDeliverOnTheMainThread() throws InterruptedException {
        // Pairs of entries: the producing thread at even indexes and the receiving thread at the
        // following odd index.
        List<Thread> threads = new ArrayList<>();
        Observable.fromCallable(Thread::currentThread).compose(RxExtensions.<Thread>applyObservableSchedulers())
                .subscribe(worker -> { threads.add(worker); threads.add(Thread.currentThread()); });
        Flowable.fromCallable(Thread::currentThread).compose(RxExtensions.<Thread>applyFlowableSchedulers())
                .subscribe(worker -> { threads.add(worker); threads.add(Thread.currentThread()); });
        // This waits at most 500 × 10 ms for both pairs, idling the paused main looper so posted
        // deliveries run.
        for (int i = 0; i < 500 && threads.size() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, threads.size());
        for (int i = 0; i < 4; i += 2) {
            // RxJava names the threads of its io scheduler with this prefix.
            assertTrue(threads.get(i).getName().startsWith("RxCachedThreadScheduler"));
            assertEquals(Looper.getMainLooper().getThread(), threads.get(i + 1));
        }
    }

    /** A released one would add 100 if it were released again. */
    @Test
    public void safeUnSubscribeReleasesLiveOnesAndSkipsNullAndReleasedOnes() {
        AtomicInteger released = new AtomicInteger();
        Subscription single = Subscriptions.create(released::incrementAndGet);
        CompositeSubscription composite = new CompositeSubscription(Subscriptions.create(released::incrementAndGet));
        // Mixed input: null, a live single subscription, a composite holding one, and one that
        // already reports itself released.
        RxExtensions.safeUnSubscribe(null, single, composite, new Subscription() {
            @Override public void unsubscribe() { released.addAndGet(100); }
            @Override public boolean isUnsubscribed() { return true; }
        });
        // Only the two live ones fire: 1 + 1 = 2, where a call to the released one would have made
        // it 102.
        assertEquals(2, released.get());
        assertTrue(single.isUnsubscribed() && composite.isUnsubscribed());

        Disposable disposable = Disposables.fromAction(released::incrementAndGet);
        CompositeDisposable disposables = new CompositeDisposable(Disposables.fromAction(released::incrementAndGet));
        RxExtensions.safeUnSubscribe(null, disposable, disposables, new Disposable() {
            @Override public void dispose() { released.addAndGet(100); }
            @Override public boolean isDisposed() { return true; }
        });
        // The disposables add two more, giving 4.
        assertEquals(4, released.get());
        assertTrue(disposable.isDisposed() && disposables.isDisposed());
    }
}
