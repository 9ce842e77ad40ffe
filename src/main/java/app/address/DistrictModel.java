/*
 * The leaf of the address hierarchy: a district's name and zip code, both plain strings set
 * through the constructor or setters and never checked or parsed.
 */
package app.address;

public class DistrictModel {

    private String name;// 区域名称
    private String zipcode;

    public DistrictModel() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }

    public DistrictModel(String name, String zipcode) {
        super();
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
