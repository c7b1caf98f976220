/*
 * Scales a language row to 90% over 60 ms when pressed, and back to full size over 50 ms on
 * release, cancel or any other non-move action.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class LangTouchListener implements View.OnTouchListener {
    public final LangAdapter.LangHolder holder;

    public LangTouchListener(LangAdapter.LangHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any action other than down or move, or a null event, scales back to 1.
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
        // False lets the event continue, so the row's click listener still fires after the
        // animation starts.
        return false;
    }
}
