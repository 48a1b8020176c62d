/*
 * Read-only holder. The temp is a string, not a number, and weather_img holds an image address.
 */
package com.alvarel.neighbour.entity.home;

/**
 * Today's weather of the community, shown on the home page.
 */
public class WeatherBean {
    private String temp;
    private String weather;
    private String weather_img;

    public String getTemp() {
        return temp;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeather_img() {
        return weather_img;
    }
}
