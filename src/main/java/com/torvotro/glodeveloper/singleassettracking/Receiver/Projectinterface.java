/*
 * Retrofit request definitions. There is a JSON POST to feedbackAPI.php relative to the base URL,
 * and a GET to a caller-supplied URL that returns Loginresp. There is also a multipart POST to a
 * caller-supplied URL that returns raw JSON.
 */
package com.torvotro.glodeveloper.singleassettracking.Receiver;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface Projectinterface {

    @Headers("Content-Type:application/json")
    @POST("feedbackAPI.php")
    Call<BaseResp>baseres(@Body JsonObject jsonObject);

    @GET
    @Headers("Content-Type:application/json")
    Call<Loginresp> loginUser(@Url String url);


    @Multipart
    @POST
    Call<JsonObject> baseres(@Url String strurl, @Part ArrayList<MultipartBody.Part> parts);

}
