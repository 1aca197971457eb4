/*
 * Wraps an ICallable so that each run call forwards once to its update method.
 */
package com.pelmefen.twelvelocks3.misc;

// обертка, вызывающая обновление через ICallable
public class GameRunnable {
    private ICallable callBack;

    public GameRunnable(final ICallable callBack_) {
        callBack = callBack_;
    }

    public void run() {
        callBack.update();
    }
}
