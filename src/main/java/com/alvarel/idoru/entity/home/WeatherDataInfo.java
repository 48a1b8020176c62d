package com.alvarel.idoru.entity.home;

import java.io.Serializable;

/**
 * The current community's weather of the home-page data (weather_data); no field of it is read.
 */
public class WeatherDataInfo implements Serializable {
}
