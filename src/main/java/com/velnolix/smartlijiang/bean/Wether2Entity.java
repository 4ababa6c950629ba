/*
 * Holds the second weather source's reply: a status code plus a forecast and air-quality readings.
 * Every reading is a string.
 */
package com.velnolix.smartlijiang.bean;

/**
 * 天气（接口二）
 */
public class Wether2Entity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Day and night temperatures, day condition text and the condition id.
         */
        private ForecastBean forecast;
        private AqiBean aqi;

        public ForecastBean getForecast() {
            return forecast;
        }

        public AqiBean getAqi() {
            return aqi;
        }

        public static class ForecastBean {
            /**
             * Temperatures are strings, so comparing or averaging them needs parsing, and parsing
             * fails on empty or non-numeric values.
             */
            private String tempday;
            private String tempnight;
            private String conditionday;
            /**
             * Also a string, so matching it to an icon is a string comparison.
             */
            private String conditionidday;

            public String getTempday() {
                return tempday;
            }

            public String getTempnight() {
                return tempnight;
            }

            public String getConditionday() {
                return conditionday;
            }

            public String getConditionidday() {
                return conditionidday;
            }
        }

        /**
         * The PM2.5 and PM10 readings, also stored as strings.
         */
        public static class AqiBean {
            private String pm25;
            private String pm10;

            public String getPm25() {
                return pm25;
            }

            public String getPm10() {
                return pm10;
            }
        }
    }
}
