/*
 * Touch handler contract: it takes MotionEvents, reports whether it is scaling or dragging, and
 * notifies an OnGestureListener.
 */
package com.solrazo.appjkkb.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();
    
    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
    
}
