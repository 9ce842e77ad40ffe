/*
 * Loads province, city and district names from the province_data.xml asset with a SAX parse driven
 * by RegionXmlParser and builds lookup tables from them. Province names go into an array, city
 * names are keyed by province name, district names are keyed by city name, and each district name
 * maps to its zip code. The first district of the first city of the first province becomes the
 * default selection. loadAddressData must run before these fields are read, because until then
 * provinceNames, defaultProvince and defaultCity are null.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.res.AssetManager;

import app.address.CityModel;
import app.address.DistrictModel;
import app.address.ProvinceModel;
import app.util3.RegionXmlParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseAddressActivity extends BaseActivity {

    /**
     * Index i matches province i in parsed order.
     */
    public String[] provinceNames;//省份
    public Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();//每个省份下的城市
    /**
     * Keyed by city name alone, so a city name that appears under two provinces keeps the
     * districts of the one parsed last.
     */
    public Map<String, String[]> districtNamesByCity = new HashMap<String, String[]>();//每个城市下的街道
    /**
     * Keyed by district name, so a name repeated anywhere in the data keeps the zip code of its
     * last occurrence.
     */
    public Map<String, String> districtNames = new HashMap<String, String>();//街道-邮编
    public String defaultProvince;
    public String defaultCity;
    public String defaultDistrict = "";
    /**
     * Set from the first district's getZipcode.
     */
    public String defaultDistrictId = "";


    public void loadAddressData() {

        AssetManager asset = this.getAssets();

        try {

            // 从xml加载省市区数据
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            RegionXmlParser handler = new RegionXmlParser();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getProvinces();
            // Defaults are set only when at least one province was parsed, and the city and
            // district defaults only when that province has at least one city.
            if (provinceList != null && !provinceList.isEmpty()) {
                defaultProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    defaultCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    defaultDistrictId = districtList.get(0).getZipcode();
                    defaultDistrict = districtList.get(0).getName();
                }
            }
            // ----------数据初始化----------
            provinceNames = new String[provinceList.size()];

            for (int i = 0; i < provinceList.size(); i++) {

                // 初始化省份名字
                provinceNames[i] = provinceList.get(i).getName();

                // 初始化每个省的市名字
                List<CityModel> cityList = provinceList.get(i).getCityList();

                String[] cityNamesArray = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNamesArray[j] = cityList.get(j).getName();

                    //初始化每个市下面的街道
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for (int lj = 0; lj < districtList.size(); lj++) {
                        DistrictModel districtModel = new DistrictModel(districtList.get(lj).getName(), districtList.get(lj).getZipcode());
                        //设置街道-邮编的map
                        districtNames.put(districtList.get(lj).getName(), districtList.get(lj).getZipcode());
                        districtArray[lj] = districtModel;
                        districtNameArray[lj] = districtModel.getName();
                    }
                    // 初始化城市下面名字
                    districtNamesByCity.put(cityNamesArray[j], districtNameArray);
                }

                // 城市数据 根据省份
                cityNamesByProvince.put(provinceList.get(i).getName(), cityNamesArray);
            }

        } catch (Throwable e) {
            // Any error while opening, parsing or building the tables is printed and swallowed,
            // leaving the fields with whatever was filled in before it.
            e.printStackTrace();
        }

    }

}
