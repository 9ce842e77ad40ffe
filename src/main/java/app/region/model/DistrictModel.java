/*
 * Plain data holder for one district: a name and a zipcode, with getters, setters, two
 * constructors and a readable toString.
 */
package app.region.model;

/**
 * 地区（县）实体类
 */
public class DistrictModel {

    private String name;
    /**
     * Kept as a String, so leading zeros are preserved and no numeric range is checked.
     */
    private String zipcode;

    public DistrictModel() {
        super();
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null.
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }

    public DistrictModel(String name, String zipcode) {
        super();
        this.name = name;
        this.zipcode = zipcode;
    }
}
