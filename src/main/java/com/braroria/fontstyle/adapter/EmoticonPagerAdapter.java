package com.braroria.fontstyle.adapter;

import android.content.Context;

import androidx.fragment.app.h;
import androidx.fragment.app.m;

import com.braroria.fontstyle.R;
import com.braroria.fontstyle.fragment.EmoticonPageFragment;

/**
 * One page per entry of R.array.emoticon_name. The page count and the titles both come from that
 * array.
 */
public final class EmoticonPagerAdapter extends m {
    private Context context;

    public EmoticonPagerAdapter(h mFragmentManager, Context mContext) {
        super(mFragmentManager);
        this.context = mContext;
    }

    @Override
    public final androidx.fragment.app.c_2 a(int position) {
        // Creates a new fragment on each call. The page index is passed through its position
        // field.
        EmoticonPageFragment mEmoticonPageFragment = new EmoticonPageFragment();
        mEmoticonPageFragment.position = position;
        return mEmoticonPageFragment;
    }

    @Override
    public final int c() {
        return this.context.getResources().getStringArray(R.array.emoticon_name).length;
    }

    @Override
    public final CharSequence b(int position) {
        // position must lie within the bounds of the emoticon_name array.
        return this.context.getResources().getStringArray(R.array.emoticon_name)[position];
    }
}
