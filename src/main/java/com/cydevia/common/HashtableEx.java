package com.cydevia.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/** Dictionary class modeled after Hashtable, backed by parallel
  * key and value collections that keep insertion order.
  */

public class HashtableEx implements Serializable
{
    /**
     * Kept fixed so serialized instances stay readable when the class changes.
     */
    static final long serialVersionUID = -8787208958061081721L;

    /** Collection of key objects.
     */
    protected Vector keys;
    /** Collection of value objects.
     */
    protected Vector values;

    /** Ctor. Creates new object with empty key and value collections.
     */
    public HashtableEx()
    {
        // keys and values are parallel: index i of one belongs to index i of the other. Every
        // mutation must change both.
        keys = new Vector();
        values = new Vector();
    }

    /** Returns number of entries.
     */
    public int size()
    {
        return keys.size();
    }

    /** Puts record to a collection.
     * @param key Key object.
     * @param value Value object.
     */
    public void put(Object key, Object value)
    {
        // This is a linear search using equals, and Vector also accepts a null key. An existing
        // key keeps its position; only its value is replaced.
        int iPos = keys.indexOf(key);
        if (iPos == -1)
        {
            keys.addElement(key);
            values.addElement(value);
        } else
        {
            values.setElementAt(value, iPos);
        }
    }

    /** Gets value corresponding to the key provided.
     * @param key Key object.
     * @return Value object.
     */
    public Object get(Object key)
    {
        Object value = null;
        int iPos = keys.indexOf(key);
        // An absent key and a key mapped to null both give null.
        if (iPos != -1)
        {
            value = values.elementAt(iPos);
        }
        return value;
    }

    /** Removes entry from the collection.
     * @param key Key object.
     * @return Value object corresponding to the key object removed.
     */
    public Object remove(Object key)
    {
        Object value = null;
        int iPos = keys.indexOf(key);
        if (iPos != -1)
        {
            value = values.elementAt(iPos);
            // Both vectors shift later entries down by one, so insertion order and pairing are
            // kept.
            keys.removeElementAt(iPos);
            values.removeElementAt(iPos);
        }
        return value;
    }

    /** Determines if key is in the collection.
     * @param key Key object.
     */
    public boolean containsKey(Object key)
    {
        return keys.contains(key);
    }

    /** Determines if value is in the collection.
     * @param value Value object.
     */
    public boolean containsValue(Object value)
    {
        return values.contains(value);
    }

    /** Returns enumerator for keys.
     */
    public Enumeration keys()
    {
        // The enumerations run over the live backing vectors.
        return keys.elements();
    }

    /** Returns enumerator for values.
     */
    public Enumeration values()
    {
        return values.elements();
    }

    /** Removes all entries from the collection.
     */
    public void clear()
    {
        // Delete key values.
        keys.removeAllElements();
        values.removeAllElements();
    }
}
