/*
 * Callback that receives the index of the item a LoopView settles on.
 */
package com.draderio.app.view;

public interface LoopListener {
    void onItemSelect(int index);
}
