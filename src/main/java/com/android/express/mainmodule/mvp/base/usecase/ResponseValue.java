/*
 * Marker type for the result a use case produces; it declares no methods.
 */
package com.android.express.mainmodule.mvp.base.usecase;

public interface ResponseValue {
}
