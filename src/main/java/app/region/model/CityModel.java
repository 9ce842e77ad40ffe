/*
 * Plain data holder for one city: a name and its list of DistrictModel entries, with getters,
 * setters, two constructors and a toString that prints the nested districts.
 */
package app.region.model;

import java.util.List;

/**
 * 城市实体类
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList;

    public CityModel() {
        super();
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public String getName() {
        return name;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Concatenation prints null for an unset field. The list's own toString calls
        // DistrictModel.toString on each entry.
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getDistrictList.
     */
    public CityModel(String name, List<DistrictModel> districtList) {
        super();
        this.name = name;
        this.districtList = districtList;
    }
}
