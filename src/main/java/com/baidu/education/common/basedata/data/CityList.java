/*
 * Gson-mapped city record holding a name and a location id. Equality and hash cover both fields
 * through commons-lang builders, so two instances holding the same values are equal; toString
 * lists fields by reflection.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class CityList implements Serializable {
    private static final long serialVersionUID = -4410363179764766345L;

    /**
     * Read from JSON key city_name.
     */
    @Expose
    @SerializedName("city_name")
    private String cityName;
    /**
     * Integer, so an absent or null location_id leaves null rather than 0.
     */
    @Expose
    @SerializedName("location_id")
    private Integer locationId;

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first; instanceof also rejects null before the casts.
        return (other == this) ||
                ((other instanceof CityList) &&
                new EqualsBuilder()
                        .append(cityName, ((CityList) other).cityName)
                        .append(locationId, ((CityList) other).locationId)
                        .isEquals());
    }

    public String getCityName() {
        return this.cityName;
    }

    public Integer getLocationId() {
        return this.locationId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal objects at equal hashes.
        return new HashCodeBuilder()
                .append(cityName)
                .append(locationId)
                .toHashCode();
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
