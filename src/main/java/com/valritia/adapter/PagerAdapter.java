/*
 * Supplies MainActivity's view pager with four pages, building a new fragment for a position when
 * asked and naming each page from TITLES. The page count comes from TITLES, so the titles array
 * and the switch in getItem must change together.
 */
package com.valritia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valritia.fragment.AppUsageFragment;
import com.valritia.fragment.DataUsageFragment;
import com.valritia.fragment.GetDetailsFragment;
import com.valritia.fragment.SettingsFragment;

/**
 * The four tabs of MainActivity. Settings must stay at index 3, where the menu's Settings goes.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Data Usage", "Apps", "Details", "Settings"};

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 are named cases; every other position, 3 included, falls to the
        // settings page.
        switch (position) {
            case 0:
                return new DataUsageFragment();
            case 1:
                return new AppUsageFragment();
            case 2:
                return new GetDetailsFragment();
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
