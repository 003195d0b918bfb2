/*
 * Keeps drawn area polygons and their shadows for hit testing. store inserts each polygon at index
 * 0, and contain checks the first maxOrer entries of both lists, from the highest index down; both
 * lists must hold at least that many entries.
 */
package com.cydevia.graphx.surface;

import java.awt.Polygon;
import java.util.Vector;

public class StoreAreaPolygon {

  protected Vector vPolygon;
  protected Vector vSPolygon;

  public StoreAreaPolygon() {

    vPolygon = new Vector();
    vSPolygon = new Vector();
  }


  public void store (Polygon p, boolean shadow) {

    if (shadow)
      vSPolygon.insertElementAt(p,0);
    else
      vPolygon.insertElementAt(p,0);
  }

  public boolean contain (int maxOrer, int x, int y) {

    int i = maxOrer-1;
    while  (i >= 0) {
      Polygon p = (Polygon)vPolygon.elementAt(i);
      if (p.contains(x,y)) return true;
      p = (Polygon)vSPolygon.elementAt(i);
      if (p.contains(x,y)) return true;
      --i;
    }
    return false;
  }

}
