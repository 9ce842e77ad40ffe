/*
 * The top of the address hierarchy: a province name with the list of CityModel entries under it;
 * toString prints the whole nested tree through each city's own toString.
 */
package app.address;

import java.util.List;

public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public ProvinceModel() {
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
        return "ProvinceModel [name=" + name + ", cityList=" + cityList
                + "]";
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        super();
        this.name = name;
        // The list reference is stored as given, not copied.
        this.cityList = cityList;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

}
