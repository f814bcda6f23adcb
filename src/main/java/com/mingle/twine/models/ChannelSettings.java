/*
 * Plain holder of the option lists of the user's channel: countries, religions with their
 * seriousness levels, genders, distances and ethnicities. The selection fragments show one row per
 * entry, so row positions there map back to indices in these lists. Setters store the given list
 * references, and each list stays null until it is set.
 */
package com.mingle.twine.models;

import java.util.List;

public class ChannelSettings {
    // ISO 3166 two-letter codes
    private List<String> countryCodes;
    private List<AvailableItem> religions;
    private List<AvailableItem> religionSeriousness;
    private List<String> genders;
    // In km
    private List<Integer> distances;
    private List<AvailableItem> ethnicities;

    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public void setCountryCodes(List<String> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public List<AvailableItem> getReligions() {
        return religions;
    }

    public void setReligions(List<AvailableItem> religions) {
        this.religions = religions;
    }

    public List<AvailableItem> getReligionSeriousness() {
        return religionSeriousness;
    }

    public void setReligionSeriousness(List<AvailableItem> religionSeriousness) {
        this.religionSeriousness = religionSeriousness;
    }

    public List<String> getGenders() {
        return genders;
    }

    public void setGenders(List<String> genders) {
        this.genders = genders;
    }

    public List<Integer> getDistances() {
        return distances;
    }

    public void setDistances(List<Integer> distances) {
        this.distances = distances;
    }

    public List<AvailableItem> getEthnicities() {
        return ethnicities;
    }

    public void setEthnicities(List<AvailableItem> ethnicities) {
        this.ethnicities = ethnicities;
    }
}
