/*
 * Sorts arrays, Vectors and arrays of rows over a half-open index range by passing them to
 * Arrays.sort with an ExtComparator. Each public sort overload fills in defaults (ascending, whole
 * length, all-true direction flags, a single key wrapped in a one-element array) and forwards them
 * until the call reaches one of the (Object[], int, int, ...) methods near the end. The Vector
 * variants sort a copy made with toArray and then write every slot back with setElementAt, so the
 * caller's Vector is updated in place. Object[][] inputs go through the Object[] overloads, with
 * each row treated as one element.
 */
package com.cydevia.editors;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

public class Sort {

  public static void sort(Vector v) {
    sort(v, true);
  }

  /**
   * The range is [0, v.size()), so an empty Vector sorts nothing and stays unchanged.
   */
  public static void sort(Vector v, boolean bAscending) {
    sort(v, bAscending, 0, v.size());
  }

  /**
   * Two ints after the Vector mean a range here, while a single int means one key index: sort(v,
   * 2, 5) sorts positions 2, 3 and 4 ascending rather than sorting by key 2.
   */
  public static void sort(Vector v, int iFromIndex, int iToIndex) {
    sort(v, true, iFromIndex, iToIndex);
  }

  public static void sort(Vector v, boolean bAscending, int iFromIndex, int iToIndex) {
    Object[] oa = v.toArray();
    sort(oa, iFromIndex, iToIndex, bAscending);

    // The whole Vector is written back, not just the sorted range; slots outside [iFromIndex,
    // iToIndex) receive their own unchanged values.
    for (int i = 0; i < v.size(); i++) {
      v.setElementAt(oa[i], i);
    }
  }

  public static void sort(Vector v, int iPromotedIndex) {
    sort(v, iPromotedIndex, true);
  }

  public static void sort(Vector v, int iPromotedIndex, boolean bAscending) {
    sort(v, iPromotedIndex, bAscending, 0, v.size());
  }

  public static void sort(Vector v, int iPromotedIndex, int iFromIndex, int iToIndex) {
    sort(v, iPromotedIndex, true, iFromIndex, iToIndex);
  }

  public static void sort(Vector v, int iPromotedIndex, boolean bAscending, int iFromIndex, int iToIndex) {
    // The single key and its direction are wrapped in one-element arrays so that the multi-key
    // path handles both cases.
    sort(v, new int[] {iPromotedIndex}, new boolean[] {bAscending}, iFromIndex, iToIndex);
  }

  public static void sort(Vector v, int[] ia) {
    // Every key defaults to ascending, and the flags array gets exactly one entry per key index.
    boolean[] ba = new boolean[ia.length];
    for (int i = 0; i < ba.length; i++) {
      ba[i] = true;
    }
    sort(v, ia, ba);
  }

  public static void sort(Vector v, int[] ia, boolean[] ba) {
    sort(v, ia, ba, 0, v.size());
  }

  public static void sort(Vector v, int[] ia, int iFromIndex, int iToIndex) {
    boolean[] ba = new boolean[ia.length];
    for (int i = 0; i < ba.length; i++) {
      ba[i] = true;
    }
    sort(v, ia, ba, iFromIndex, iToIndex);
  }

  public static void sort(Vector v, int[] ia, boolean[] ba, int iFromIndex, int iToIndex) {
    Object[] oa = v.toArray();
    sort(oa, iFromIndex, iToIndex, ia, ba);

    for (int i = 0; i < v.size(); i++) {
      v.setElementAt(oa[i], i);
    }
  }


  public static void sort(Object[] oa) {
    sort (oa, true);
  }

  public static void sort(Object[] oa, boolean bAscending) {
    sort(oa, bAscending, 0, oa.length);
  }

  public static void sort(Object[] oa, int iFromIndex, int iToIndex) {
    sort(oa, true, iFromIndex, iToIndex);
  }

  /**
   * This overload only reorders the parameters into the (int, int, boolean) form; sort(oa, 0, 5,
   * true) resolves directly to that form instead.
   */
  public static void sort(Object[] oa, boolean bAscending, int iFromIndex, int iToIndex) {
    sort(oa, iFromIndex, iToIndex, bAscending);
  }

  public static void sort(Object[][] oaa, int iPromotedIndex) {
    sort(oaa, iPromotedIndex, true);
  }

  public static void sort(Object[][] oaa, int iPromotedIndex, boolean bAscending) {
    sort(oaa, iPromotedIndex, bAscending, 0, oaa.length);
  }

  public static void sort(Object[][] oaa, int iPromotedIndex, int iFromIndex, int iToIndex) {
    sort(oaa, iPromotedIndex, true, iFromIndex, iToIndex);
  }

  public static void sort(Object[][] oaa, int iPromotedIndex, boolean bAscending, int iFromIndex, int iToIndex) {
    sort(oaa, new int[] {iPromotedIndex}, new boolean[] {bAscending}, iFromIndex, iToIndex);
  }

  public static void sort(Object[][] oaa, int[] ia) {
    boolean[] ba = new boolean[ia.length];
    for (int i = 0; i < ba.length; i++) {
      ba[i] = true;
    }
    sort(oaa, ia, ba);
  }

  public static void sort(Object[][] oaa, int[] ia, boolean[] ba) {
    sort(oaa, ia, ba, 0, oaa.length);
  }

  public static void sort(Object[][] oaa, int[] ia, int iFromIndex, int iToIndex) {
    boolean[] ba = new boolean[ia.length];
    for (int i = 0; i < ba.length; i++) {
      ba[i] = true;
    }
    sort(oaa, ia, ba, iFromIndex, iToIndex);
  }

  public static void sort(Object[][] oaa, int[] ia, boolean[] ba, int iFromIndex, int iToIndex) {
    // This call resolves to the Object[] multi-key overload below because an Object[][] is an
    // Object[], so each row moves as one unit.
    sort(oaa, iFromIndex, iToIndex, ia, ba);
  }


  /**
   * Copies elements one by one into a new array of exactly v.size() slots; an empty Vector gives a
   * zero-length array.
   */
  public static Object[] toArray(Vector v) {
    Object[] oa = new Object[v.size()];
    for (int i = 0; i < oa.length; i++) {
      oa[i] = v.elementAt(i);
    }
    return oa;
  }

  /**
   * Builds a new Vector in array order, one addElement per slot.
   */
  public static Vector asVector(Object[] oa) {
    Vector v = new Vector();
    for (int i = 0; i < oa.length; i++) {
      v.addElement(oa[i]);
    }
    return v;
  }



  /**
   * Arrays.sort treats iLeft as inclusive and iRight as exclusive. It throws
   * IllegalArgumentException when iLeft > iRight and ArrayIndexOutOfBoundsException when either
   * index falls outside the array.
   */
  public static void sort(Object[] oa, int iLeft, int iRight, boolean bAscending) {
    Arrays.sort(oa, iLeft, iRight, new ExtComparator(bAscending));
  }

  public static void sort(Object[] oa, int iLeft, int iRight, int[] ia, boolean[] ba) {
    Arrays.sort(oa, iLeft, iRight, new ExtComparator(ia, ba));
  }

  public static void sort(Object[] oa, int iLeft, int iRight, ExtComparator comparator) {
    Arrays.sort(oa, iLeft, iRight, comparator);
  }

    /**
     * src and dest swap roles at each level, so dest must start as a copy of src over [low, high).
     * Runs shorter than 7 are insertion-sorted in dest. For example, low 0 and high 10 split at
     * mid 5; each half is sorted into src, then merged back into dest. If src[mid-1] is not
     * greater than src[mid], the halves are already in order and are copied whole. On ties the
     * left element is taken first, which keeps equal elements in their original order.
     */
    private static void mergeSort(Object[] src, Object[] dest, int low, int high, Comparator c) {
        int length = high - low;

        // Insertion sort on smallest arrays
        if (length < 7) {
            for (int i=low; i<high; i++)
                for (int j=i; j>low && c.compare(dest[j-1], dest[j])>0; j--)
                    swap(dest, j, j-1);
            return;
        }

        // Recursively sort halves of dest into src
        int mid = (low + high)/2;
        mergeSort(dest, src, low, mid, c);
        mergeSort(dest, src, mid, high, c);

        // If list is already sorted, just copy from src to dest.
        if (c.compare(src[mid-1], src[mid]) <= 0) {
           System.arraycopy(src, low, dest, low, length);
           return;
        }

        // Merge sorted halves (now in src) into dest
        for(int i = low, p = low, q = mid; i < high; i++) {
            if (q>=high || p<mid && c.compare(src[p], src[q]) <= 0)
                dest[i] = src[p++];
            else
                dest[i] = src[q++];
        }
    }

    /**
     * Checks run in this order: from > to, then negative from, then to beyond the length. from ==
     * to passes as an empty range.
     */
    private static void rangeCheck(int arrayLen, int fromIndex, int toIndex) {
        if (fromIndex > toIndex)
            throw new IllegalArgumentException("fromIndex(" + fromIndex +
                    ") > toIndex(" + toIndex+")");
        if (fromIndex < 0)
            throw new ArrayIndexOutOfBoundsException(fromIndex);
        if (toIndex > arrayLen)
            throw new ArrayIndexOutOfBoundsException(toIndex);
    }

    /**
     * Insertion sort uses this to move an element left one position at a time.
     */
    private static void swap(Object x[], int a, int b) {
        Object t = x[a];
        x[a] = x[b];
        x[b] = t;
    }

}
