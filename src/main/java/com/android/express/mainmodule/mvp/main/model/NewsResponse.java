/*
 * Has no fields or methods, so instances hold no data.
 */
package com.android.express.mainmodule.mvp.main.model;

public class NewsResponse {
}
