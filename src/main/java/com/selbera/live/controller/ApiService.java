/*
 * Declares two HTTP endpoints, resolved against the base URL passed to ApiClient.
 */
package com.selbera.live.controller;

import com.selbera.live.bean.UploadFileResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Posts one file part with type in the query string; Gson parses the reply into
     * UploadFileResponse.
     */
    @Multipart
    @POST("upload/file/tmp")
    Call<UploadFileResponse> uploadTempFile(@Part MultipartBody.Part file, @Query("type") int type);

    @GET("vivu/selbera.php")
    Call<ResponseBody> fetchVivuInfo(@Query("type") int type);
}
