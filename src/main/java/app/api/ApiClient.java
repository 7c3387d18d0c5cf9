/*
 * Posts a parameter set to a URL through one shared Retrofit service and hands the parsed result
 * to a caller's subscriber. The service is built once, in the constructor, with FastJson
 * conversion and RxJava call adapters. Each call logs the full request, subscribes on the IO
 * scheduler and switches to the Android main thread before the map step. The map step reads the
 * body as a string, parses it into the requested class and returns a handle that wraps the
 * subscription.
 */
package app.api;

import app.util.LogUtils;

import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.ApiService;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.converter.FastJsonConverterFactory;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.drabetro.ctmediacloud.util.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {

    /**
     * volatile makes a thread that sees a non-null value also see the fully constructed client,
     * which double-checked locking needs.
     */
    private static volatile ApiClient instance;
    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * The outer check skips locking once a client exists. The inner check stops two threads that
     * both saw null from each building one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiClient() {
        retrofit = new Retrofit.Builder()
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("api.base.url", "https://api.news.example/v2/"))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public <T> OpenCmsClient postUrlData(String url, Params params, final Class<T> clazz, Subscriber<T> subscriber) {
        LogUtils.d("postUrlData", "request:" + StringUtils.getUrlWithQueryString(url, params.getUrlParams()));
        // Because map comes after observeOn, only the network call runs on the IO scheduler; the
        // body read and the JSON parse run on the main thread.
        Subscription subscription = apiService.postUrlData(url, params.getUrlParams())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody responseBody) {
                        String json;
                        try {
                            // string() reads the whole body into memory. The IOException is
                            // rethrown unchecked so RxJava routes it to the subscriber's onError,
                            // and finally closes the body whether or not the read succeeded.
                            json = responseBody.string();
                        } catch (IOException e) {
                            throw new RuntimeException(e.getMessage());
                        } finally {
                            responseBody.close();
                        }
                        T bean = null;
                        try {
                            // A parse failure reaches the subscriber's onError, like a read failure.
                            bean = FastJsonTools.createJsonBean(json, clazz);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e.getMessage());
                        }
                        return bean;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable e) {
                        return Observable.error(e);
                    }
                })
                .subscribe(subscriber);
        // The caller keeps this wrapper around the Subscription returned by subscribe, so it holds
        // a handle on this one request.
        return new OpenCmsClient(subscription);
    }

}
