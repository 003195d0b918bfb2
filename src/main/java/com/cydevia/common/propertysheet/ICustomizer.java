package com.cydevia.common.propertysheet;

import java.beans.Customizer;

/**
 * An ICustomizer interface provides two methods on top of what the Customizer
 * interface currently offers.  First, it provides a method to apply the changes
 * done by the customizer.  Secondly, it provides a method to identify the parent
 * CustomizerDialog so that the apply button can be enabled/disabled.
 */
public interface ICustomizer extends Customizer {
    /**
     * Applies the changes done by the user in this customizer to the object.
     */
    public boolean apply();
    
    /**
     * Enables user to inform customizer who its parent is so that the Apply button
     * can be enabled/disabled.
     */
    public void setParent(IApplyDialog dialog);
}
