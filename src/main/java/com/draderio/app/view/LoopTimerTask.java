/*
 * A Timer repeatedly runs this fling step. Each tick moves LoopView.totalScrollY by a
 * velocity-derived step, decays the velocity by 20 and sends message 1000 to redraw. Once the
 * speed is 20 or less, it cancels the timer and sends 2000.
 */
package com.draderio.app.view;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask
        extends TimerTask {

    final float initialVelocity;
    final Timer timer;
    final LoopView loopView;
    float velocity;

    LoopTimerTask(LoopView loopView, float velocityY, Timer timer) {
        this.loopView = loopView;
        initialVelocity = velocityY;
        this.timer = timer;
        // MAX_VALUE marks the velocity as not yet initialised; the first run replaces it.
        velocity = Integer.MAX_VALUE;
    }

    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Caps the fling speed at 2000 in either direction, so an initial 3500 becomes 2000.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // Moves one hundredth of the velocity per tick, so 2000 gives 20 pixels.
        int step = (int) (10F * velocity / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - step;
        // Without looping, the scroll is clamped between the first and last items relative to
        // positon. Hitting the top sets the velocity to 40, which decays to 20 and stops the fling
        // on the next tick. The bottom does the same with -40.
        if (!loopView.isLoop) {
            float itemHeight = loopView.lineSpacing * loopView.itemTextHeight;
            if (loopView.totalScrollY <= (int) (-loopView.positon * itemHeight)) {
                velocity = 40F;
                loopView.totalScrollY = (int) (-loopView.positon * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() -
                    1 - loopView.positon) * itemHeight)) {
                loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView
                        .positon) * itemHeight);
                velocity = -40F;
            }
        }
        // Decays toward zero by 20 per tick, so a 2000 fling lasts about 99 ticks.
        if (velocity < 0.0F) {
            velocity = 20F + velocity;
        } else {
            velocity -= 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
