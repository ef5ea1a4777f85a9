package com.android.express.common;

/**
 * Class bao hieu su kien tuong tac cua view holder
 */
public interface BaseViewListener {
}
