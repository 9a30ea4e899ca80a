// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves:
// only what emeusApp calls. See README.md.
// No tiles are fetched: the view is a plain area with its overlays drawn on it,
// and a tap anywhere on it stands for a tap on the map's centre.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean builtInZoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
        builtInZoomControls = on;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Overlay overlay : overlays) {
                if (overlay.onTap(center, this)) {
                    break;
                }
            }
        }
        return true;
    }
}
