/*
 * Data holder for one sub-product entry: a name, a city and two int image values. The three
 * constructors fill different subsets of these fields, and any field a constructor skips keeps its
 * default of null or 0 until its setter is called.
 */
package com.zenretro.maqary;

public class Mproduct {

    private String nameSupproduct, City;

    private int ImageProduct,Imagetarget;

    public Mproduct() {
    }

    public int getImagetarget() {
        return Imagetarget;
    }

    public void setImagetarget(int imagetarget) {
        Imagetarget = imagetarget;
    }

    public int getImageProduct() {
        return ImageProduct;
    }

    public void setImageProduct(int imageProduct) {
        ImageProduct = imageProduct;
    }

    /**
     * Leaves City null.
     */
    public Mproduct(String nameSupproduct, int imageProduct,int Imagetarget) {
        this.nameSupproduct = nameSupproduct;
        ImageProduct = imageProduct;
        this.Imagetarget=Imagetarget;

    }
    public Mproduct(String nameSupproduct, String City, int imageProduct,int Imagetarget) {
        this.nameSupproduct = nameSupproduct;
        ImageProduct = imageProduct;
        this.Imagetarget=Imagetarget;
        this.City=City;

    }

    /**
     * Leaves Imagetarget at 0.
     */
    public Mproduct(String nameSupproduct, String City,int imageProduct) {
        this.nameSupproduct = nameSupproduct;
        this.City = City;
        ImageProduct = imageProduct;

    }

    public String getNameSupproduct() {
        return nameSupproduct;
    }

    public void setNameSupproduct(String nameSupproduct) {
        this.nameSupproduct = nameSupproduct;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
