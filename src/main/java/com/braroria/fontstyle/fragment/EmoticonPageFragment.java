/*
 * Shows one emoticon category as a list, and each row can be opened, copied, sent to one fixed
 * package or shared. The category comes from the POS argument read in onCreate, which indexes
 * GlobalState.emoticonCategories to pick a string-array resource. onViewCreated sets up the
 * RecyclerView and StyleListAdapter2, attaches the action listener, creates one StyledText per
 * emoticon and calls refresh. refresh copies each sourceText into styledText and gives the shared
 * items list to the adapter. onCreate runs before onViewCreated, so position is already set when
 * the resource is looked up.
 */
package com.braroria.fontstyle.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroria.fontstyle.Aktiviti_Utama_Main;
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.adapter.StyleListAdapter2;
import com.braroria.fontstyle.model.GlobalState;
import com.braroria.fontstyle.model.StyledText;

import java.util.ArrayList;

public final class EmoticonPageFragment
  extends Fragment
{
  StyleListAdapter2 adapter;
  public ArrayList<StyledText> items;
  private EmoticonPageHost m_host;
  /**
   * Index into GlobalState.emoticonCategories, valid from 0 to 23. It stays 0 when the fragment
   * has no arguments.
   */
  public int position;
  private RecyclerView recyclerView;
  public String selectedText;
  
  public EmoticonPageFragment() {}
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    if (localBundle != null) {
      // getInt returns 0 for a missing key, so a bundle without POS shows the first category.
      this.position = localBundle.getInt("POS");
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_emoticon_page, paramViewGroup, false);
  }
  
  @Override
  public final void onViewCreated(View view, Bundle paramBundle)
  {
    super.onViewCreated(view, paramBundle);

    this.recyclerView = (RecyclerView)view.findViewById(R.id.rv_styles);
    // The adapter and the listener callbacks both index this.items, which refresh later assigns to
    // the adapter.
    this.adapter = new StyleListAdapter2(getContext(), 1);
    this.recyclerView.requestFocus();
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.listener = new StyleListAdapter2.OnItemActionListener() {
    @Override
		public final void onItemClick(int pos) {
    	// Like the art list, this passes only the styled emoticon, with three empty strings and 3.
    	// The activity must be an Aktiviti_Utama_Main or the cast throws.
    	EmoticonPageFragment.this.selectedText = ((StyledText)EmoticonPageFragment.this.items.get(pos)).styledText;
    	((Aktiviti_Utama_Main)EmoticonPageFragment.this.getActivity()).openDetail(EmoticonPageFragment.this.selectedText, "", "", "", 3);
    }
    
    @Override
		public final void onCopyClick(int pos) {
        String text = ((StyledText)EmoticonPageFragment.this.items.get(pos)).styledText;
        int sdk = Build.VERSION.SDK_INT;
        // API levels below 11 have no ClipData, so the older text clipboard and its setText are
        // used there.
        if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
        	@SuppressWarnings("deprecation")
			ClipboardManager clip = (ClipboardManager) EmoticonPageFragment.this.getContext()
        			.getSystemService(Context.CLIPBOARD_SERVICE); 
        			clip.setText(text); 
        }else{
        	android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
        			EmoticonPageFragment.this.getContext()
        				.getSystemService(Context.CLIPBOARD_SERVICE);
        				android.content.ClipData clip = android.content
        				.ClipData.newPlainText("Copied text",text);
        				clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(EmoticonPageFragment.this.getContext(),"Copied to clipboard", Toast.LENGTH_LONG).show();
    }

    @Override
		public final void onWhatsappClick(int pos) {
    	String msg = ((StyledText)EmoticonPageFragment.this.items.get(pos)).styledText;
    	
    	PackageManager pm=EmoticonPageFragment.this.getContext().getPackageManager();
    	// The package lookup comes before setPackage and startActivity, so a missing package ends
    	// in the toast without launching anything.
    	try {

    	    Intent waIntent = new Intent(Intent.ACTION_SEND);
    	    waIntent.setType("text/plain");
    	    String text = msg;

    	    // throws NameNotFoundException when WhatsApp is missing
    	    pm.getPackageInfo("com.whatsapp", 0);
    	    waIntent.setPackage("com.whatsapp");

    	    waIntent.putExtra(Intent.EXTRA_TEXT, text);
    	    // A chooser titled "Share with" is shown even though only one package can match the
    	    // intent.
    	    EmoticonPageFragment.this.startActivity(Intent.createChooser(waIntent, "Share with"));

    	} catch (PackageManager.NameNotFoundException e) {
    	    Toast.makeText(EmoticonPageFragment.this.getContext(), "WhatsApp not Installed", Toast.LENGTH_LONG)
    	        .show();
    	}
    }

@Override
		public final void onShareClick(int pos) {
  // Unlike onWhatsappClick, no package is set, so any text/plain ACTION_SEND handler can receive it.
  Intent localIntent = new Intent();
  localIntent.setAction("android.intent.action.SEND");
  String text = ((StyledText)EmoticonPageFragment.this.items.get(pos)).styledText;
  localIntent.putExtra("android.intent.extra.TEXT", text);
  localIntent.setType("text/plain");
  // Started directly without a chooser, unlike onWhatsappClick.
  EmoticonPageFragment.this.startActivity(localIntent);
}
};
    
    this.items = new ArrayList<StyledText>();
    // Example: position 7 selects R.array.emoticon_sad. A position outside 0 to 23 throws
    // ArrayIndexOutOfBoundsException here.
    String[] existing = getContext().getResources()
    		.getStringArray(GlobalState.emoticonCategories[this.position]);
    for (String item : existing){
    	StyledText styledtxt = new StyledText();
    	// styledText stays null and isFixed false until refresh runs.
    	styledtxt.sourceText = item;
    	this.items.add(styledtxt);
    }
    refresh();
  }
  
  private void refresh() {
	  String[] items = getContext()
	    		.getResources().getStringArray(GlobalState.emoticonCategories[position]);
	  // Re-reads the same resource only for its length. That length matches items, because items
	  // was built from the same array in onViewCreated.
	  for (int i = 0; i < items.length ; i++){
		  StyledText item = this.items.get(i);
		  // Fixed rows keep their styledText; all others show the emoticon exactly as it is in the
		  // resource.
		  if (!item.isFixed){
			  item.styledText = item.sourceText;
		  }
	  }
	  // Assigns the list reference, so later changes to items show after the next
	  // notifyDataSetChanged.
	  this.adapter.items = this.items;
	  this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onAttach(Context context)
  {
    super.onAttach(context);
    // Otherwise m_host remains null.
    if ((context instanceof EmoticonPageHost)) {
      this.m_host = ((EmoticonPageHost)context);
    }
  }
  
  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.m_host = null;
  }
  
  /**
   * Has no methods; onAttach only checks whether the context implements it.
   */
  public static abstract interface EmoticonPageHost {}
}
