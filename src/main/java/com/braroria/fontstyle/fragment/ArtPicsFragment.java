/*
 * Shows the entries of the artPics string-array resource as a scrolling list and lets each row be
 * opened, copied, sent to one fixed messaging package or shared. onViewCreated connects a
 * StyleListAdapter2 to the RecyclerView, attaches the row-action listener, builds one StyledText
 * per resource entry and calls refresh. refresh fills styledText from sourceText and hands the
 * list to the adapter. The fragment and the adapter then hold the same items list, so a position
 * reported by the adapter indexes straight into items. The host activity must be an
 * Aktiviti_Utama_Main, because the open action casts to it.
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
import com.braroria.fontstyle.model.StyledText;

import java.util.ArrayList;

public final class ArtPicsFragment
  extends Fragment
{
  StyleListAdapter2 adapter;
  public ArrayList<StyledText> items;
  /**
   * Set in onAttach only when the context implements ArtPicsHost, and cleared again in onDetach.
   */
  private ArtPicsHost m_host;
  private String m_param1;
  private String m_param2;
  /**
   * Holds the styled text of the row last opened through onItemClick.
   */
  public String selectedText;
  private RecyclerView recyclerView;
  
  public ArtPicsFragment() {}
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      // Bundle.getString returns null for a missing key, so absent arguments leave both fields
      // null.
      this.m_param1 = localBundle.getString("param1");
      this.m_param2 = localBundle.getString("param2");
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return paramLayoutInflater.inflate(R.layout.fragment_art_pics, paramViewGroup, false);
  }
  
  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle) {
	    super.onViewCreated(paramView, paramBundle);
	    
	    this.recyclerView = ((RecyclerView)paramView.findViewById(R.id.rv_styles));
	    // This list passes 2 as the second argument, while the emoticon and text lists pass 1.
	    this.adapter = new StyleListAdapter2(getContext(), 2);
	    this.recyclerView.requestFocus();
	    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	    this.recyclerView.setAdapter(this.adapter);
	    // The listener exists before items is built, but its callbacks only read items when a row
	    // is tapped, and rows only appear once refresh has given the list to the adapter.
	    this.adapter.listener = new StyleListAdapter2.OnItemActionListener() {
	        @Override
				public final void onItemClick(int pos) {
	        	// Passes the styled text, three empty strings and 3 to openDetail. The cast throws
	        	// ClassCastException if the hosting activity is any other class.
	        	ArtPicsFragment.this.selectedText = ((StyledText)ArtPicsFragment.this.items.get(pos)).styledText;
	        	((Aktiviti_Utama_Main)ArtPicsFragment.this.getActivity()).openDetail(
	    				ArtPicsFragment.this.selectedText, "", "", "", 3);
	        }
	        
	        @Override
				public final void onCopyClick(int pos) {
	            String text = ((StyledText)ArtPicsFragment.this.items.get(pos)).styledText;
	            int sdk = Build.VERSION.SDK_INT;
	            // Below API 11 only the older android.text.ClipboardManager exists, and it takes
	            // plain text through setText. From API 11 on, a ClipData labelled "Copied text"
	            // becomes the primary clip.
	            if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
	            	@SuppressWarnings("deprecation")
					ClipboardManager clip = (ClipboardManager) ArtPicsFragment.this.getContext()
	            			.getSystemService(Context.CLIPBOARD_SERVICE); 
	            			clip.setText(text); 
	            }else{
	            	android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
	            			ArtPicsFragment.this.getContext()
	            				.getSystemService(Context.CLIPBOARD_SERVICE);
	            				android.content.ClipData clip = android.content
	            				.ClipData.newPlainText("Copied text",text);
	            				clipboard.setPrimaryClip(clip);
	            }
	            // The toast appears after either clipboard branch.
	            Toast.makeText(ArtPicsFragment.this.getContext(),"Copied to clipboard", Toast.LENGTH_LONG).show();
	        }

	        @Override
				public final void onWhatsappClick(int pos) {
	        	String msg = ((StyledText)ArtPicsFragment.this.items.get(pos)).styledText;
	        	
	        	PackageManager pm=ArtPicsFragment.this.getContext().getPackageManager();
	        	// The package lookup runs before setPackage and startActivity, so when the package
	        	// is absent control jumps to the catch and nothing is launched.
	        	try {

	        	    Intent waIntent = new Intent(Intent.ACTION_SEND);
	        	    waIntent.setType("text/plain");
	        	    String text = msg;

	        	    // throws NameNotFoundException when WhatsApp is missing
	        	    pm.getPackageInfo("com.whatsapp", 0);
	        	    waIntent.setPackage("com.whatsapp");

	        	    waIntent.putExtra(Intent.EXTRA_TEXT, text);
	        	    // A chooser titled "Share with" still wraps the intent, even though setPackage
	        	    // narrows it to one target.
	        	    ArtPicsFragment.this.startActivity(Intent.createChooser(waIntent, "Share with"));

	        	} catch (PackageManager.NameNotFoundException e) {
	        	    Toast.makeText(ArtPicsFragment.this.getContext(), "WhatsApp not Installed", Toast.LENGTH_LONG)
	        	        .show();
	        	}
	        }
	        
	        @Override
				public final void onShareClick(int pos) {
	          // No package is set here, so unlike onWhatsappClick any app that accepts text/plain
	          // ACTION_SEND can receive it.
	          Intent localIntent = new Intent();
	          localIntent.setAction("android.intent.action.SEND");
	          String text = ((StyledText)ArtPicsFragment.this.items.get(pos)).styledText;
	          localIntent.putExtra("android.intent.extra.TEXT", text);
	          localIntent.setType("text/plain");
	          ArtPicsFragment.this.startActivity(localIntent);
	        }
	      };
	      // Each new StyledText has only sourceText set and isFixed false; styledText stays null
	      // until refresh runs.
	      this.items = new ArrayList<StyledText>();
	      String[] arrayOfString = getContext().getResources().getStringArray(R.array.artPics);
	      int numItems = arrayOfString.length;
	      for (int i = 0; i < numItems; i++)
	      {
	        String current = arrayOfString[i];
	        StyledText styledText = new StyledText();
	        styledText.sourceText = current;
	        this.items.add(styledText);
	      }
	      refresh();
	    }

  
  private void refresh() {
	  // Loops over the resource length rather than items.size(). Both come from R.array.artPics,
	  // so the two sizes match.
	  String[] items = getContext().getResources().getStringArray(R.array.artPics);
	  for (int i = 0; i < items.length ; i++){
		  StyledText item = this.items.get(i);
		  // Rows with isFixed set keep their current styledText. For the other art entries, the
		  // styled text is the source text unchanged.
		  if (!item.isFixed){
			  item.styledText =  item.sourceText;
		  }
	  }
	  // Assigns the list reference, not a copy, so the adapter and the listener callbacks read the
	  // same StyledText objects.
	  this.adapter.items = this.items;
	  this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onAttach(Context context)
  {
    super.onAttach(context);
    // When the context does not implement ArtPicsHost, m_host stays null.
    if ((context instanceof ArtPicsHost)) {
      this.m_host = ((ArtPicsHost)context);
    }
  }
  
  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.m_host = null;
  }
  
  /**
   * Declares no methods; it is only the type that onAttach tests the context against.
   */
  public static abstract interface ArtPicsHost {}
}
