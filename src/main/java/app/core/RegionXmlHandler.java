package app.core;

import app.region.model.CityModel;
import app.region.model.DistrictModel;
import app.region.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a province, city and district tree from region XML during a SAX parse. startElement
 * creates a fresh model for each element and reads its attributes, and endElement attaches the
 * finished model to its parent, so each current field holds the most recently started element of
 * its level. Cities attach to provinces and districts to cities only when their closing tag is
 * reached. getProvinces returns results only after the parser has run this handler over a
 * document.
 */
public class RegionXmlHandler extends DefaultHandler {

    public ProvinceModel currentProvince;
    public CityModel currentCity;
    public DistrictModel currentDistrict;
    /**
     * Grows only when a province element closes; getProvinces hands out this same list, not a
     * copy.
     */
    private List<ProvinceModel> provinces;

    public RegionXmlHandler() {
        this.provinces = new ArrayList<>();
        this.currentProvince = new ProvinceModel();
        this.currentCity = new CityModel();
        this.currentDistrict = new DistrictModel();
    }

    public List<ProvinceModel> getProvinces() {
        return this.provinces;
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (qName.equals("district")) {
            // A district is added to whichever city was started most recently, so the nesting in
            // the XML decides the parent.
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // Attributes are read by position, not by name: index 0 is taken as the name and, for
            // districts, index 1 as the zipcode, so attribute order in the XML matters.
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

    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    public void startDocument() throws SAXException {
    }


}
