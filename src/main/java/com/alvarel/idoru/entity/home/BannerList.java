/*
 * Serializable holder for the home page data: the current community, a greeting, a key string,
 * read head ids and MAC entries, a message count, weather, banner and news lists, and two module
 * lists. Each field has a plain getter and setter with no copying or checks. A getter therefore
 * returns the same list instance its setter stored, and later changes to that list show through.
 * For serialization to succeed at runtime, every non-null referenced object must also be
 * serializable.
 */
package com.alvarel.idoru.entity.home;

import com.alvarel.idoru.entity.MacBean;
import com.alvarel.idoru.entity.module.ModuleMainBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页信息
 */
public class BannerList implements Serializable {
    private CommunityBean cur_community; //当前小区信息
    private String greet_str;            //问候语
    /**
     * app_key is public, unlike the other fields, so it can be read or set directly as well as
     * through getApp_key and setApp_key.
     */
    public String app_key;               //秘钥
    /**
     * read_head_macs and read_head_ids are kept separately; nothing here makes them match in
     * length or order.
     */
    private ArrayList<MacBean> read_head_macs;
    private List<String> read_head_ids;
    /**
     * As a primitive int, my_message_count reads 0 rather than null when it was never set.
     */
    private int my_message_count;  //我的消息数量
    private WeatherDataInfo weather_data; //当前小区天气
    /**
     * banner and news share the Banner item type, and both are declared as ArrayList to match
     * their setters.
     */
    private ArrayList<Banner> banner;  //轮播图
    private ArrayList<Banner> news;  //新闻
    /**
     * service_modules_main and convenience_modules_main hold the same ModuleMainBean type and are
     * kept apart only by field.
     */
    private ArrayList<ModuleMainBean> service_modules_main;  //service模块
    private ArrayList<ModuleMainBean> convenience_modules_main;  //convenience模块

    public CommunityBean getCur_community() {
        return cur_community;
    }

    public void setCur_community(CommunityBean cur_community) {
        this.cur_community = cur_community;
    }

    public String getGreet_str() {
        return greet_str;
    }

    public void setGreet_str(String greet_str) {
        this.greet_str = greet_str;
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

    public int getMy_message_count() {
        return my_message_count;
    }

    public void setMy_message_count(int my_message_count) {
        this.my_message_count = my_message_count;
    }

    public WeatherDataInfo getWeather_data() {
        return weather_data;
    }

    public void setWeather_data(WeatherDataInfo weather_data) {
        this.weather_data = weather_data;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<Banner> banner) {
        this.banner = banner;
    }

    public ArrayList<ModuleMainBean> getService_modules_main() {
        return service_modules_main;
    }

    public void setService_modules_main(ArrayList<ModuleMainBean> service_modules_main) {
        this.service_modules_main = service_modules_main;
    }

    public ArrayList<ModuleMainBean> getConvenience_modules_main() {
        return convenience_modules_main;
    }

    public void setConvenience_modules_main(ArrayList<ModuleMainBean> convenience_modules_main) {
        this.convenience_modules_main = convenience_modules_main;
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
}
