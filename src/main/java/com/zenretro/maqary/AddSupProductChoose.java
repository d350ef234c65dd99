package com.zenretro.maqary;

/**
 * The sub-category list of SupProduct, for posting: a tapped sub-category opens the Addads form.
 */
public class AddSupProductChoose extends SupProduct {

    /**
     * Only the target changes; the list and the extras stay as SupProduct builds them.
     */
    @Override
    protected Class<?> nextScreen() {
        return Addads.class;
    }
}
