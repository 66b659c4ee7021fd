// Stand-in for Google Maps' SupportMapFragment (a host service): a fragment whose view draws the map's markers as dots around the camera centre; tapping a marker reports an info window click, tapping elsewhere a map click.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        map.view = new MapView(requireContext(), map);
        return map.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.view = null;
    }

    private static final class MapView extends View {

        private final GoogleMap map;
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            density = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
            dot.setColor(Color.rgb(0xD0, 0x30, 0x30));
            text.setColor(Color.BLACK);
            text.setTextSize(12 * density);
        }

        private float[] pixel(Marker marker) {
            double scale = GoogleMap.TILE * Math.pow(2, map.zoom);
            return new float[]{
                    (float) ((GoogleMap.x(marker.getPosition().longitude) - GoogleMap.x(map.target.longitude)) * scale + getWidth() / 2.0),
                    (float) ((GoogleMap.y(marker.getPosition().latitude) - GoogleMap.y(map.target.latitude)) * scale + getHeight() / 2.0)};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Marker marker : map.markers) {
                float[] p = pixel(marker);
                canvas.drawCircle(p[0], p[1], 8 * density, dot);
                if (marker.getTitle() != null) canvas.drawText(marker.getTitle(), p[0] + 10 * density, p[1], text);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // There is no drag panning or pinch zoom as on the real map, so the camera moves only
            // through moveCamera or animateCamera.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            boolean onMarker = false;
            for (Marker marker : map.markers) {
                float[] p = pixel(marker);
                // When no info window listener is set, a tap on a marker falls through as a map
                // click. The real map shows the marker's info window first and reports a click
                // only on that window.
                if (Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < 24 * density && map.infoWindowClickListener != null) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                    onMarker = true;
                    break;
                }
            }
            if (!onMarker && map.mapClickListener != null) {
                // The tapped pixel back to a point: the inverse of pixel() around the camera centre.
                double scale = GoogleMap.TILE * Math.pow(2, map.zoom);
                double x = GoogleMap.x(map.target.longitude) + (event.getX() - getWidth() / 2.0) / scale;
                double y = GoogleMap.y(map.target.latitude) + (event.getY() - getHeight() / 2.0) / scale;
                map.mapClickListener.onMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180));
            }
            performClick();
            return true;
        }
    }
}
