package com.android.express.mainmodule.restretrofif;

import com.android.express.mainmodule.commonutils.ConfigApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Retrofit on ConfigApp.END_POINT, or on the system property end_point where it is set; a
     * changed end point builds the client again.
     */
    public static Retrofit getClient() {
        String endPoint = System.getProperty("end_point", ConfigApp.END_POINT);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(endPoint)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
