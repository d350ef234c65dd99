/*
 * Data holder for one listing: text fields, up to four image strings, a time, a status, an auth
 * value, a category, ids and a country name. Each field has a plain getter and setter, and there
 * is a public no-argument constructor. Three further constructors each fill only some of the
 * fields, and every field a constructor leaves out stays null until its setter runs. No method
 * checks, converts or links the values, so callers must fill in whatever they later read.
 */
package com.zenretro.maqary;

public class ProductDetails {

    /**
     * All fields are Strings, including mTime, so the class imposes no format on times or on the
     * image values.
     */
    private String mTitle, mDescription, mPhone, mNameOwner,imageone,imagetwo,imagethree,imagefour,mTime,mShortDescription,statu,auth;
    private String supproduct,postid,refid,countryname;

    public ProductDetails() {
    }

    public String getmShortDescription() {
        return mShortDescription;
    }

    public void setmShortDescription(String mShortDescription) {
        this.mShortDescription = mShortDescription;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getSupproduct() {
        return supproduct;
    }

    public void setSupproduct(String supproduct) {
        this.supproduct = supproduct;
    }





    /**
     * Sets only the four image values; every text field, id and category stays null.
     */
    public ProductDetails(String imageone, String imagetwo, String imagethree, String imagefour) {
        this.imageone = imageone;
        this.imagetwo = imagetwo;
        this.imagethree = imagethree;
        this.imagefour = imagefour;


    }

    public String getImagefour() {
        return imagefour;
    }

    public void setImagefour(String imagefour) {
        this.imagefour = imagefour;
    }

    public String getImageone() {
        return imageone;
    }

    public void setImageone(String imageone) {
        this.imageone = imageone;
    }

    public String getImagetwo() {
        return imagetwo;
    }

    public void setImagetwo(String imagetwo) {
        this.imagetwo = imagetwo;
    }

    public String getImagethree() {
        return imagethree;
    }

    public void setImagethree(String imagethree) {
        this.imagethree = imagethree;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    /**
     * The parameter order differs from the field order: countryname comes before postid and refid,
     * and supproduct and auth come last, so positional calls must follow this signature exactly.
     * mTitle and images two to four are not set here and stay null.
     */
    public ProductDetails(String imageone,String mShortDescription,String mDescription,String mPhone,String mNameOwner,String statu,String mTime,String countryname,String postid,String refid,String supproduct,String auth) {

        this.imageone=imageone;
        this.mShortDescription = mShortDescription;
        this.mDescription = mDescription;
        this.mPhone = mPhone;
        this.mNameOwner = mNameOwner;
        this.statu=statu;
        this.mTime=mTime;
        this.postid=postid;
        this.refid=refid;
        this.supproduct=supproduct;
        this.countryname=countryname;
        this.auth=auth;
    }

    /**
     * Sets only the first image; everything else stays null.
     */
    public ProductDetails(String imageone) {
        this.imageone = imageone;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmNameOwner() {
        return mNameOwner;
    }

    public void setmNameOwner(String mNameOwner) {
        this.mNameOwner = mNameOwner;
    }
}
