package com.drabetro.ctmediacloud;

import rx.Subscription;

/**
 * Handle of one request sent through ApiClient; cancel() stops its delivery.
 */
public class OpenCmsClient {

    private final Subscription subscription;

    public OpenCmsClient(Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public boolean isCanceled() {
        return subscription == null || subscription.isUnsubscribed();
    }
}
