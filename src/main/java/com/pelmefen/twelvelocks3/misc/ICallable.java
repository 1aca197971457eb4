/*
 * A one-method callback that GameRunnable.run invokes as its update step.
 */
package com.pelmefen.twelvelocks3.misc;

public interface ICallable {
    public void update();
}
