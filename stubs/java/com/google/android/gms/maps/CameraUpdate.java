// Stand-in for Google Maps' CameraUpdate (a host service): a new centre and zoom, or a box to fit in the map's view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    void applyTo(GoogleMap map) {
        if (bounds == null) {
            map.target = target;
            if (!Float.isNaN(zoom)) map.zoom = zoom;
            return;
        }
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        map.target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        // Before layout only the centre moves and the zoom is kept, while the real map throws
        // IllegalStateException for this update.
        if (map.view == null || map.view.getWidth() == 0) return;
        double dx = Math.max(GoogleMap.x(ne.longitude) - GoogleMap.x(sw.longitude), 1e-9);
        double dy = Math.max(GoogleMap.y(sw.latitude) - GoogleMap.y(ne.latitude), 1e-9);
        double fit = Math.min((map.view.getWidth() - 2 * padding) / dx, (map.view.getHeight() - 2 * padding) / dy);
        map.zoom = (float) Math.max(0, Math.min(21, Math.log(fit / GoogleMap.TILE) / Math.log(2)));
    }
}
