/*
 * A city node in the province, city and district hierarchy: it holds a name and the list of
 * DistrictModel entries under it, with no checks on either.
 */
package app.address;

import java.util.List;

public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public CityModel() {
        super();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districtList
                + "]";
    }

    public CityModel(String name, List<DistrictModel> districtList) {
        super();
        this.name = name;
        // Keeps the caller's list itself rather than a copy, so later edits to that list show
        // through here.
        this.districtList = districtList;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

}
