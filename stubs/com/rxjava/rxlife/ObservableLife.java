// Stand-in for rxlife-rxjava3's ObservableLife (not served): subscribe(observer) subscribes, and the subscription is
// disposed (with no further calls to the observer) when the lifecycle owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ObservableLife<T> implements LifecycleEventObserver {
    private final Observable<T> upStream;
    private final Lifecycle lifecycle;
    private Disposable disposable;

    ObservableLife(Observable<T> upStream, LifecycleOwner owner) {
        this.upStream = upStream;
        this.lifecycle = owner.getLifecycle();
    }

    public void subscribe(Observer<? super T> observer) {
        upStream.doOnSubscribe(d -> {
            disposable = d;
            lifecycle.addObserver(this);
        }).doFinally(() -> lifecycle.removeObserver(this)).subscribe(observer);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose();
    }
}
