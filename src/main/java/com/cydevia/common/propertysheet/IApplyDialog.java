package com.cydevia.common.propertysheet;

/**
 * An IApplyDialog interface is used in conjunction with an ICustomizer in order
 * to communicate changes.
 */
public interface IApplyDialog {
    /**
     * Sets the enabled state of the apply button.  Used by the ICustomizer
     * implementation to help signal changes.
     */
    public void setApplyEnabled(boolean enabled);

    /**
     * Returns true if the apply button is enabled. Used by the ICustomizer
     * implementation to determine if the customizer has changed.
     */
    public boolean isApplyEnabled();
}
