/*
 * Declares the HTTP GET endpoints of the news backend for Retrofit to turn into callable requests.
 * Each method returns a Call that the caller must execute or enqueue. Endpoints that return lists
 * are parsed into ArrayLists of the response models by the converter the Retrofit instance is
 * built with. News and video detail endpoints return the raw ResponseBody so the caller reads the
 * content itself. Each {name} segment in a path is replaced by the matching @Path argument.
 */
package com.android.express.mainmodule.restretrofif;

import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuResponse;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;
import com.android.express.mainmodule.mvp.main.model.NewsAppInfoResponse;
import com.android.express.mainmodule.mvp.main.model.NewsResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path
 * rather than replacing that path.
 */
public interface ApiInterface {
    //get all
    @GET("api/app/getall")
    Call<ArrayList<NewsAppInfoResponse>> getNewspapers();

    //get menu
    @GET("api/NewsApi/TopMenu/{menuPaperId}")
    Call<ArrayList<MenuTopResponse>> getMenuTopByNewspaperId(@Path("menuPaperId") String menuPaperId);

    //get menu left
    @GET("api/NewsApi/LeftMenu/{menuPaperId}")
    Call<ArrayList<LeftMenuResponse>> getMenuLeftById(@Path("menuPaperId") String menuPaperId);

    //get list news
    @GET("api/NewsApi/AllNewsByMenu/{menuPaperId}")
    Call<ArrayList<DetailResponse>> getListNews(@Path("menuPaperId") String menuPaperId);

    /**
     * Unlike the NewsApi menu calls, this takes no id and yields NewsResponse items rather than
     * menu or detail models.
     */
    @GET("api/Newspaper/getall")
    Call<ArrayList<NewsResponse>> getAllNews();

    //get news detail html
    @GET("api/NewsApi/GetNews/{Id}")
    Call<ResponseBody> getNewsDetail(@Path("Id") String id);

    //get list relative news
    @GET("api/news/GetRelative/{newsId}")
    Call<ArrayList<DetailResponse>> getNewsRelative(@Path("newsId") String newsId);

    //Menu Video
    @GET("api/video/GetMenuVideoByNewsPaper/{menuPaperId}")
    Call<ArrayList<MenuTopResponse>> getMenuTopVideo(@Path("menuPaperId") String menuPaperId);

    //get list video left
    @GET("api/video/GetVideoByMenu/{menuId}")
    Call<ArrayList<DetailResponse>> getVideoByMenuId(@Path("menuId") String menuId);

    //get video by id
    @GET("api/video/VideoByID/{Id}")
    Call<ResponseBody> getVideoById(@Path("Id") String id);

    //get videos
    @GET("api/ExpressApi/Videos")
    Call<ArrayList<LeftMenuResponse>> getVideoMenuLeft();

    //get list video by menu
    @GET("api/ExpressApi/VideosByMenu/{menuId}")
    Call<ArrayList<DetailResponse>> getListVideoByMenuLeftId(@Path("menuId") String menuId);

    //get video by id
    @GET("api/ExpressApi/VideoByID/{videoId}")
    Call<ResponseBody> getVideoAutoById(@Path("videoId") String videoId);
}
