/*
 * Shows five list fragments in a ViewPager, with tab titles taken from the titles array, and gives
 * the lists openDetail so they can hand a chosen item to TextContentActivity. onCreate wires the
 * pager adapter first and then binds the TabLayout to the pager, which reads its tab labels from
 * getPageTitle.
 */
package com.braroria.fontstyle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braroria.fontstyle.fragment.ArtPicsFragment;
import com.braroria.fontstyle.fragment.EmoticonFragment;
import com.braroria.fontstyle.fragment.NumberFragment;
import com.braroria.fontstyle.fragment.TextFragment;
import com.braroria.fontstyle.fragment.TextFragment2;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen: one tab for each list, letter styles, decorations, number styles, emoticons and
 * text art. A chosen item is handed to TextContentActivity through openDetail.
 */
public class Aktiviti_Utama_Main extends AppCompatActivity {
    /**
     * String resource ids of the tab titles. Their count fixes the page count, so adding a tab
     * needs both an entry here and a case in getItem.
     */
    private final int[] titles = {R.string.tab_letters, R.string.tab_decorations, R.string.tab_numbers,
            R.string.tab_emoticons, R.string.tab_art};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.main_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions map to fragments in title order, and any position from 4 up falls to
                // the art list. FragmentPagerAdapter only asks for a new fragment when the page's
                // fragment is not already held by the fragment manager.
                switch (position) {
                    case 0: return new TextFragment2();
                    case 1: return new TextFragment();
                    case 2: return new NumberFragment();
                    case 3: return new EmoticonFragment();
                    default: return new ArtPicsFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes titles directly, so position must stay below titles.length.
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(pager);
    }

    /**
     * Puts the item into the extras style_content, style_string, content, normalStyle and type.
     * MainScreenTest expects type 0 to 3 by list, with the emoticon and art lists both sending 3.
     */
    public void openDetail(String styledText, String styleString, String content, String normalStyle, int type) {
        Intent intent = new Intent(this, TextContentActivity.class);
        intent.putExtra("style_content", styledText);
        intent.putExtra("style_string", styleString);
        intent.putExtra("content", content);
        intent.putExtra("normalStyle", normalStyle);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
