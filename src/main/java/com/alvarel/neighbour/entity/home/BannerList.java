/*
 * Carries the home screen's data in one object: banners, news, weather, main service modules,
 * popups and floors, plus a key and lists of head ids and macs. Fields are filled through setters,
 * or directly for the two public ones, and read back through getters with no checks or
 * transformation.
 */
package com.alvarel.neighbour.entity.home;

import com.alvarel.idoru.entity.home.Banner;
import java.util.ArrayList;
import java.util.List;

public class BannerList {
    /**
     * Public and also given a getter and setter, so a direct write and setApp_key change the same
     * value; read_head_ids works the same way.
     */
    public String app_key;
    private List<Banner> banner;
    public List<String> read_head_ids;
    private ArrayList<MacBean> read_head_macs;
    private ArrayList<Banner> news;
    /**
     * Null until setWeather_data is called, and the getter then returns null rather than an empty
     * object.
     */
    private WeatherBean weather_data;
    private ArrayList<HomeModelBean> service_modules_main;
    private ArrayList<PopBean> popup;
    private ArrayList<FloorBean> floor;

    /**
     * Declared as List while the other collections are ArrayList, so any List implementation may
     * be set and returned here.
     */
    public List<Banner> getBanner() {
        return banner;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public List<String> getRead_head_ids() {
        return read_head_ids;
    }

    public void setRead_head_ids(List<String> read_head_ids) {
        this.read_head_ids = read_head_ids;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public ArrayList<MacBean> getRead_head_macs() {
        return read_head_macs;
    }

    public void setRead_head_macs(ArrayList<MacBean> read_head_macs) {
        this.read_head_macs = read_head_macs;
    }

    public ArrayList<Banner> getNews() {
        return news;
    }

    public void setNews(ArrayList<Banner> news) {
        this.news = news;
    }

    public WeatherBean getWeather_data() {
        return weather_data;
    }

    public void setWeather_data(WeatherBean weather_data) {
        this.weather_data = weather_data;
    }

    public ArrayList<HomeModelBean> getService_modules_main() {
        return service_modules_main;
    }

    public void setService_modules_main(ArrayList<HomeModelBean> service_modules_main) {
        this.service_modules_main = service_modules_main;
    }

    public ArrayList<PopBean> getPopup() {
        return popup;
    }

    public void setPopup(ArrayList<PopBean> popup) {
        this.popup = popup;
    }

    public ArrayList<FloorBean> getFloor() {
        return floor;
    }

    public void setFloor(ArrayList<FloorBean> floor) {
        this.floor = floor;
    }
}
