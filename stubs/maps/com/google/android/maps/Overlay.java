// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves:
// only what emeusApp calls. See README.md.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
