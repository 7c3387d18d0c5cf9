package com.drabetro.ctmediacloud.base;

import android.content.Context;

import rx.Subscriber;

/**
 * Receives one parsed reply: onSuccess gets the entity (null for an empty body),
 * onFailure gets the message of a failed request.
 */
public abstract class CmsSubscriber<T> extends Subscriber<T> {

    private Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String error);
}
