/*
 * Builds the emoticon tabs: page count and titles come from the emoticon_name string array, and
 * each page is a new EmoticonPageFragment told its position through a field, so the array order
 * decides both the tab label and the fragment's index.
 */
package com.braroria.fontstyle.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braroria.fontstyle.R;
import com.braroria.fontstyle.fragment.EmoticonPageFragment;

public final class EmoticonPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public EmoticonPagerAdapter(FragmentManager mFragmentManager, Context mContext) {
        super(mFragmentManager);
        this.context = mContext;
    }

    @Override
    public final Fragment getItem(int position) {
        EmoticonPageFragment mEmoticonPageFragment = new EmoticonPageFragment();
        mEmoticonPageFragment.position = position;
        return mEmoticonPageFragment;
    }

    @Override
    public final int getCount() {
        // The array is reloaded from resources on each call.
        return this.context.getResources().getStringArray(R.array.emoticon_name).length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.context.getResources().getStringArray(R.array.emoticon_name)[position];
    }
}
