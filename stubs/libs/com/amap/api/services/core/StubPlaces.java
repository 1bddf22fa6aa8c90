// Stand-in data for the AMap (Gaode) search servers, which can't be reached here: the places that
// PoiSearch and Inputtips find, a few spots in Hefei (city code 0551), most of them within 1 km
// of the default location of AMapLocationClient.
package com.amap.api.services.core;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class StubPlaces {
    public static final String CITY = "合肥市";
    public static final String CITY_CODE = "0551";

    public static final class Place {
        public final String id;
        public final String name;
        public final String type;
        public final String address;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String type, String address, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public boolean matches(String keyword) {
            return TextUtils.isEmpty(keyword) || name.contains(keyword) || address.contains(keyword);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("B0FFF0001", "合肥市人民政府", "政府机构及社会团体", "蜀山区东流路100号", 31.820587, 117.227239),
            new Place("B0FFF0002", "天鹅湖万达广场", "购物服务", "蜀山区潜山路与怀宁路交口", 31.823700, 117.223400),
            new Place("B0FFF0003", "万达广场美食城", "餐饮服务", "蜀山区潜山路万达广场3楼", 31.823400, 117.224100),
            new Place("B0FFF0004", "庐州徽菜馆", "餐饮服务", "蜀山区怀宁路与翡翠路交口", 31.819800, 117.233100),
            new Place("B0FFF0005", "天鹅湖花园", "商务住宅", "蜀山区祁门路与东流路交口", 31.816900, 117.222800),
            new Place("B0FFF0006", "政务区便民服务中心", "生活服务", "蜀山区怀宁路1688号", 31.821900, 117.230600),
            new Place("B0FFF0007", "合肥大剧院", "科教文化服务", "蜀山区东流路与怀宁路交口", 31.817500, 117.229500),
            new Place("B0FFF0008", "中国科学技术大学", "科教文化服务", "包河区金寨路96号", 31.838900, 117.264200),
            new Place("B0FFF0009", "淮河路美食街", "餐饮服务", "庐阳区淮河路步行街", 31.870000, 117.290000),
            new Place("B0FFF0010", "合肥南站", "交通设施服务", "包河区龙川路与站前路交口", 31.798700, 117.293000),
            new Place("B0FFF0011", "合肥站", "交通设施服务", "瑶海区站前路1号", 31.885500, 117.314900));

    /** 城市可以是名称（合肥、合肥市）或城市编码（0551）；为空表示不限 */
    public static boolean inCity(String city) {
        return TextUtils.isEmpty(city) || CITY_CODE.equals(city) || CITY.startsWith(city);
    }

    /** 两点间的距离，单位米 */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
