/*
 * Hosts the emoticon category pages: a ViewPager filled by EmoticonPagerAdapter and a TabLayout
 * kept in step with it. onViewCreated builds the adapter from the activity and context, then links
 * tab taps and page swipes in both directions. The host reference is held only between onAttach
 * and onDetach.
 */
package com.braroria.fontstyle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.adapter.EmoticonPagerAdapter;

public final class EmoticonFragment
  extends Fragment
{
  private EmoticonHost m_host;
  private String m_param1;
  private String m_param2;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  
  public EmoticonFragment() {}
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      this.m_param1 = localBundle.getString("param1");
      this.m_param2 = localBundle.getString("param2");
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_emoticon, paramViewGroup, false);
  }
  
  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.viewPager = ((ViewPager)paramView.findViewById(R.id.viewpager));
    this.tabLayout = ((TabLayout)paramView.findViewById(R.id.sliding_tabs));
    // The adapter receives the activity's support fragment manager, not this fragment's child
    // manager.
    EmoticonPagerAdapter adapter = new EmoticonPagerAdapter(getActivity().getSupportFragmentManager(), getContext());
    this.viewPager.setAdapter(adapter);
    // setupWithViewPager builds the tabs from the adapter. The two listeners added below also sync
    // swipes to the tab strip and tab taps to the pager.
    this.tabLayout.setupWithViewPager(this.viewPager);
    
    this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    this.tabLayout.setTabsFromPagerAdapter(adapter);
    this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
    // Turns off saving and restoring the pager's state as part of its parent's view hierarchy.
    this.viewPager.setSaveFromParentEnabled(false);
  }
  
  @Override
  public final void onAttach(Context context)
  {
    super.onAttach(context);
    // m_host stays null when the context does not implement EmoticonHost.
    if ((context instanceof EmoticonHost)) {
      this.m_host = ((EmoticonHost)context);
    }
  }
  
  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.m_host = null;
  }
  
  public static abstract interface EmoticonHost {}
}
