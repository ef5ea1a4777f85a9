/*
 * Marker type for the input a use case takes; it declares no methods.
 */
package com.android.express.mainmodule.mvp.base.usecase;

public interface RequestValues {
}
