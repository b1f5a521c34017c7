/*
 * Stand-in for the Baidu map SDK, a renderer that no registry serves: just what QuanDiTu calls,
 * enough for it to run. It draws no map.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
