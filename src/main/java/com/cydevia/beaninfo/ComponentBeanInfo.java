package com.cydevia.beaninfo;

/**
 * Base class for component bean infos.  All behaviour, including the helper
 * methods for adding and removing property descriptors, is inherited from
 * SimpleBeanInfo.
 **/
public abstract class ComponentBeanInfo extends SimpleBeanInfo
{
}
