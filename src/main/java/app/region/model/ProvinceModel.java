/*
 * Top level of a three-level region tree: a province holds CityModel entries, and each city holds
 * DistrictModel entries. toString prints the whole tree through the nested lists.
 */
package app.region.model;

import java.util.List;

/**
 * 省（直辖市）实体类
 */
public class ProvinceModel {
    /**
     * 省的名称
     */
    private String name;
    /**
     * 城市列表
     */
    private List<CityModel> cityList;

    /**
     * Leaves name and cityList null until the setters run.
     */
    public ProvinceModel() {
        super();
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The nested list output grows with every city and district it holds.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list are
     * visible through getCityList.
     */
    public ProvinceModel(String name, List<CityModel> cityList) {
        super();
        this.name = name;
        this.cityList = cityList;
    }
}
