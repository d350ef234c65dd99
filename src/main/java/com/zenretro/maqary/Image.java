package com.zenretro.maqary;

/**
 * One picture of an ad, as AdapterImages shows it.
 */
public class Image {
    /**
     * Set only by the constructor; DetailsPost may pass a null first picture.
     */
    private String imageurl;

    public Image(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }
}
