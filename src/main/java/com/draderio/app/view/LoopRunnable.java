/*
 * Reports a LoopView's selected index to its loopListener, reading the view's package-visible
 * fields directly.
 */
package com.draderio.app.view;

final class LoopRunnable
implements Runnable {

    final LoopView loopView;

    LoopRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    public final void run() {
        LoopListener loopListener = loopView.loopListener;
        int selected = LoopView.getSelectedItem(loopView);
        // The result is discarded, but an out-of-range index throws here before the listener is
        // called.
        loopView.arrayList.get(LoopView.getSelectedItem(loopView));
        loopListener.onItemSelect(selected);
    }
}
