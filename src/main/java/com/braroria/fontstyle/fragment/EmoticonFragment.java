package com.braroria.fontstyle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.c_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.adapter.EmoticonPagerAdapter;

/**
 * Tabbed emoticon screen: a TabLayout bound to a ViewPager filled by EmoticonPagerAdapter.
 */
public final class EmoticonFragment
  extends c_2
{
  private EmoticonHost m_host;
  private String m_param1;
  private String m_param2;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  
  public EmoticonFragment() {}
  
  @Override
  public final void b(Bundle paramBundle)
  {
    super.b(paramBundle);
    Bundle localBundle = this.g;
    if (localBundle != null)
    {
      this.m_param1 = localBundle.getString("param1");
      this.m_param2 = localBundle.getString("param2");
    }
  }
  
  @Override
  public final View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_emoticon, paramViewGroup, false);
  }
  
  @Override
  public final void a(View paramView, Bundle paramBundle)
  {
    super.a(paramView, paramBundle);
    this.viewPager = ((ViewPager)paramView.findViewById(R.id.viewpager));
    this.tabLayout = ((TabLayout)paramView.findViewById(R.id.sliding_tabs));
    EmoticonPagerAdapter adapter = new EmoticonPagerAdapter(g().h(), f());
    this.viewPager.setAdapter(adapter);
    // Links tab titles and selection to the pager. The listeners added below keep the selected tab
    // and page in step on swipes and taps.
    this.tabLayout.setupWithViewPager(this.viewPager);
    
    this.viewPager.a(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    this.tabLayout.setTabsFromPagerAdapter(adapter);
    this.tabLayout.a(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
    // The pager's saved state is not restored with the parent hierarchy, so a recreated view
    // starts on the adapter's first page.
    this.viewPager.setSaveFromParentEnabled(false);
  }
  
  @Override
  public final void a(Context context)
  {
    super.a(context);
    // m_host stays null when the context does not implement EmoticonHost.
    if ((context instanceof EmoticonHost)) {
      this.m_host = ((EmoticonHost)context);
    }
  }
  
  @Override
  public final void p()
  {
    super.p();
    this.m_host = null;
  }
  
  public static abstract interface EmoticonHost {}
}
