/*
 * Builds a province, city and district tree from SAX events. startElement begins a fresh model for
 * each province, city or district tag, taking the name from its first attribute and, for a
 * district, the zipcode from its second. endElement then appends the finished model to its parent,
 * so the XML must nest districts inside cities inside provinces.
 */
package app.util3;

import app.address.CityModel;
import app.address.DistrictModel;
import app.address.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlParser extends DefaultHandler {

    public List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    /**
     * These start as empty models and are replaced in startElement; each holds the element
     * currently open at its level.
     */
    public ProvinceModel currentProvince = new ProvinceModel();
    public CityModel currentCity = new CityModel();
    public DistrictModel currentDistrict = new DistrictModel();


    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }

    /*Calls this method at the end tag, for example </province>*/
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A child is attached only at its end tag, after everything nested inside it has been
        // added.
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // Attributes are read by position, so their order in the XML decides which value
            // becomes the name.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

}
