/*
 * Province entry with a location id, a province name and its cities, read from JSON keys
 * location_id, prov_name and city_list. The city list starts empty so a missing key never leaves
 * it null. Equality and hash cover all three fields, and the list is compared in order through
 * CityList.equals.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Location implements Serializable {

    private static final long serialVersionUID = -8452339040600941302L;

    @Expose
    @SerializedName("location_id")
    private Integer locationId;
    @Expose
    @SerializedName("prov_name")
    private String provName;
    /**
     * Each element is a CityList record, one per city.
     */
    @Expose
    @SerializedName("city_list")
    private List<CityList> cityList;

    /**
     * Gson uses this no-argument constructor, so an absent city_list key keeps the empty list.
     */
    public Location() {
        this.cityList = new ArrayList<>();
    }

    @Override
    public boolean equals(Object other) {
        // Two provinces with the same cities in a different order are unequal.
        return (other == this) ||
                ((other instanceof Location) &&
                new EqualsBuilder()
                        .append(provName, ((Location) other).provName)
                        .append(locationId, ((Location) other).locationId)
                        .append(cityList, ((Location) other).cityList)
                        .isEquals());
    }

    /**
     * Returns the live list; mutating it changes equals and hashCode results.
     */
    public List<CityList> getCityList() {
        return this.cityList;
    }

    public Integer getLocationId() {
        return this.locationId;
    }

    public String getProvName() {
        return this.provName;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals so equal entries share a hash.
        return new HashCodeBuilder()
                .append(provName)
                .append(locationId)
                .append(cityList)
                .toHashCode();
    }

    public void setCityList(List<CityList> cityList) {
        this.cityList = cityList;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
