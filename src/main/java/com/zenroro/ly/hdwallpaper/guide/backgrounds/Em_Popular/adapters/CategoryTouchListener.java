/*
 * Gives a category row press feedback: pressing shrinks it to 90% over 60 ms, and releasing or
 * cancelling grows it back to full size over 50 ms.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class CategoryTouchListener implements View.OnTouchListener {
    public final CategoryAdapter.CategoryHolder holder;
    public CategoryTouchListener(CategoryAdapter.CategoryHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves leave the scale alone, and a null event restores it.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.holder.itemView.animate().scaleX(0.9F).scaleY(0.9F).setDuration(60L).start();
        } else if (event != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            ViewPropertyAnimator animator = this.holder.itemView.animate();
            animator.scaleX(1.0F);
            animator.scaleY(1.0F);
            animator.setDuration(50L).start();
        }
        // Returning false leaves the event unconsumed, so the view still sees the tap and calls
        // its click listener.
        return false;
    }
}
