/*
 * A RequestValues type with no fields or methods.
 */
package com.android.express.mainmodule.mvp.main.model;

import com.android.express.mainmodule.mvp.base.usecase.RequestValues;

public class NewsRequest implements RequestValues{
}
