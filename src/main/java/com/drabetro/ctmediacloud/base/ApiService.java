package com.drabetro.ctmediacloud.base;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {

    /** Posts the params as a form to url, relative to the base URL. */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postUrlData(@Url String url, @FieldMap Map<String, String> params);
}
