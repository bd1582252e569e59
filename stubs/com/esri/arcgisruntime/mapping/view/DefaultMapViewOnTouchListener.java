// Stand-in for the ArcGIS Runtime for Android (not served): map touch listener: pans on drag, zooms in on double tap, reports the lift
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
  public final MapView mMapView;
  public final GestureDetector mGestureDetector;

  public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
    mMapView = mapView;
    mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        DefaultMapViewOnTouchListener.this.onDown(e);
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        mMapView.mCenterX += dx * mMapView.mUnitsPerPixel;
        mMapView.mCenterY -= dy * mMapView.mUnitsPerPixel;
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
        return DefaultMapViewOnTouchListener.this.onDoubleTap(e);
      }

      @Override
      public boolean onDoubleTapEvent(MotionEvent e) {
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && onDoubleTouchDrag(e);
      }
    });
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Only drag panning, double-tap zoom and the lift are handled; the real listener also
    // pinch-zooms and rotates.
    mGestureDetector.onTouchEvent(event);
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      onUp(event);
    }
    return true;
  }

  public boolean onDown(MotionEvent e) {
    return false;
  }

  public boolean onUp(MotionEvent e) {
    return false;
  }

  public boolean onSingleTapConfirmed(MotionEvent e) {
    return false;
  }

  public boolean onDoubleTap(MotionEvent e) {
    // Zooms about the current centre and ignores the tap position, whereas the real listener zooms
    // in about the tapped point.
    mMapView.mUnitsPerPixel /= 2;
    return true;
  }

  public boolean onDoubleTouchDrag(MotionEvent e) {
    return false;
  }
}
