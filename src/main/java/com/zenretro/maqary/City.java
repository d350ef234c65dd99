/*
 * Holds one entry of the city list: a display name, an optional image resource id and a check
 * string, each with a getter and setter.
 */
package com.zenretro.maqary;

public class City {
    /**
     * Stays 0 when the object is built with the name-only constructor, which is how ChooseCity
     * creates its region entries.
     */
    private int ImageCity;
    private String mName;
    /**
     * No constructor sets this, so it stays null until setmCheck is called.
     */
    private String mCheck;

    public City() {

    }

    public City(int imageCity, String mName) {
        ImageCity = imageCity;
        this.mName = mName;
    }

    public City(String mName) {
        this.mName = mName;
    }

    public int getImageCity() {
        return ImageCity;
    }

    public void setImageCity(int imageCity) {
        ImageCity = imageCity;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
    public String getmCheck() {
        return mCheck;
    }

    public void setmCheck(String mCheck) {
        this.mCheck = mCheck;
    }
}
