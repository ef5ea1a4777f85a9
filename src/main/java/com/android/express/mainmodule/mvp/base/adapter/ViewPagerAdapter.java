/*
 * Builds one fragment per page for a FragmentStatePagerAdapter. setN fixes the page count, and the
 * global CommonUtils flags choose the fragment class. Every fragment receives its page position
 * under POSITION_PAGE_KEY as its only argument.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.listdetail.GridDetailFragment;
import com.android.express.mainmodule.mvp.listdetail.ListDetailFragment;
import com.android.express.mainmodule.mvp.listdetail.ListMyDetailFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoAutoFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoFragment;

/**
 * One page per top-menu entry in CommonUtils.headerMenuTop; the page kind follows the CommonUtils
 * flags.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private int n;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The pager reads getCount, so a changed n takes effect once notifyDataSetChanged is called.
     */
    public void setN(int n) {
        this.n = n;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // The order sets precedence: the two video flags win over everything, then the MY_NEWS id
        // at this position, then the grid flag. For example, with both video flags false and
        // MY_NEWS at this position, the page is ListMyDetailFragment even when isGrid is true.
        if (CommonUtils.isVideo) {
            fragment = new ListVideoFragment();
        } else if (CommonUtils.isVideoAuto) {
            fragment = new ListVideoAutoFragment();
        } else if (Constants.MY_NEWS.equals(CommonUtils.headerMenuTop.get(position).getId())) {
            fragment = new ListMyDetailFragment();
        } else if (CommonUtils.isGrid) {
            fragment = new GridDetailFragment();
        } else {
            fragment = new ListDetailFragment();
        }
        Bundle args = new Bundle();
        args.putInt(Constants.POSITION_PAGE_KEY, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return n;
    }

    /**
     * Every page is built again on notifyDataSetChanged, so a new mode or menu shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
