/*
 * Lets the user type text and lists that text wrapped in each decoration from the text_decorations
 * resource. Each row can be opened, copied, sent to one fixed package or shared. onViewCreated
 * wires the bubble button, the clear button, the RecyclerView with its StyleListAdapter2 and
 * listener, and a TextWatcher, then builds one StyledText per decoration and calls refreshPreview.
 * Every edit, and the clear button, store the text in inputText and call refreshPreview, which
 * rebuilds styledText for each non-fixed row and notifies the adapter. Each row keeps its
 * decoration in sourceText, so the open action can pass the decoration, the raw input and the
 * alphabet alongside the styled result.
 */
package com.braroria.fontstyle.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroria.fontstyle.Aktiviti_Utama_Main;
import com.braroria.fontstyle.BubbleActivity;
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.adapter.StyleListAdapter2;
import com.braroria.fontstyle.model.StyledText;

import java.util.ArrayList;

public final class TextFragment
  extends Fragment
{
  StyleListAdapter2 adapter;
  public EditText inputField;
  /**
   * Latest text taken from the field. refreshPreview replaces an empty or null value with "Preview
   * Text", so this can differ from what the field shows.
   */
  public String inputText;
  public ArrayList<StyledText> items;
  private String m_param1;
  private String m_param2;
  /**
   * Styled text of the row last opened through onItemClick.
   */
  public String selectedStyle;
  /**
   * Passed unchanged to openDetail as its fourth argument: the 26 lower-case Latin letters
   * followed by the 26 upper-case ones.
   */
  public String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  private Button startButton;
  private ImageView clearButton;
  
  private TextHost m_host;
  private RecyclerView recyclerView;
  
  public TextFragment() {}
  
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
    return paramLayoutInflater.inflate(R.layout.fragment_text, paramViewGroup, false);
  }
  

  @Override
  public final void onViewCreated(View paramView, Bundle savedInstanceState)
  {
    super.onViewCreated(paramView, savedInstanceState);
    
    //Setting up bubble button
    this.startButton = ((Button)paramView.findViewById(R.id.btn_start_bubble));
    // Opens BubbleActivity from this fragment's context without any extras.
    this.startButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramView) {
    		TextFragment.this.startActivity(new Intent(TextFragment.this.getContext(), BubbleActivity.class));
      }
    });
    
    this.inputField = ((EditText)paramView.findViewById(R.id.edt_text));
    this.clearButton = ((ImageView)paramView.findViewById(R.id.img_backtext));
    this.clearButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramView) {
    		// inputText is emptied first, so the following refreshPreview falls back to the
    		// "Preview Text" placeholder.
    		TextFragment.this.inputText = "";
    		TextFragment.this.inputField.setText(TextFragment.this.inputText);
    		TextFragment.this.refreshPreview();
      }
    });
    
    //Setting up recycler list view 
    this.recyclerView = ((RecyclerView)paramView.findViewById(R.id.rv_styles));
    this.adapter = new StyleListAdapter2(getContext(), 1);
    this.recyclerView.requestFocus();
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.listener = new StyleListAdapter2.OnItemActionListener() {
        @Override
				public final void onItemClick(int pos) {
      	  // Unlike the emoticon lists, this passes the styled text, its decoration, the field's
      	  // raw text, the alphabet and 1. The field text is read here rather than inputText, so
      	  // the placeholder set by refreshPreview never reaches openDetail.
      	  TextFragment.this.selectedStyle = ((StyledText)TextFragment.this.items.get(pos)).styledText;
      	  ((Aktiviti_Utama_Main)TextFragment.this.getActivity())
      	  .openDetail(TextFragment.this.selectedStyle, ((StyledText)TextFragment.this.items.get(pos)).sourceText,
      			  TextFragment.this.inputField.getText().toString(), TextFragment.this.alphabet, 1);
        }
        
        @Override
				public final void onCopyClick(int pos) {
            String text = ((StyledText)TextFragment.this.items.get(pos)).styledText;
            int sdk = Build.VERSION.SDK_INT;
            // Below API 11 the older text clipboard is used. From API 11 on, a ClipData labelled
            // "Copied text" becomes the primary clip.
            if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            	@SuppressWarnings("deprecation")
				ClipboardManager clip = (ClipboardManager) TextFragment.this.getContext()
            			.getSystemService(Context.CLIPBOARD_SERVICE); 
            			clip.setText(text); 
            }else{
            	android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
            			TextFragment.this.getContext()
            				.getSystemService(Context.CLIPBOARD_SERVICE);
            				android.content.ClipData clip = android.content
            				.ClipData.newPlainText("Copied text",text);
            				clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(TextFragment.this.getContext(),"Copied to clipboard", Toast.LENGTH_LONG).show();
        }

        @Override
				public final void onWhatsappClick(int pos) {
        	String msg = ((StyledText)TextFragment.this.items.get(pos)).styledText;
        	
        	PackageManager pm=TextFragment.this.getContext().getPackageManager();
        	// The package check comes before setPackage and startActivity, so a missing package
        	// leads only to the toast.
        	try {

        	    Intent waIntent = new Intent(Intent.ACTION_SEND);
        	    waIntent.setType("text/plain");
        	    String text = msg;

        	    // throws NameNotFoundException when WhatsApp is missing
        	    pm.getPackageInfo("com.whatsapp", 0);
        	    waIntent.setPackage("com.whatsapp");

        	    waIntent.putExtra(Intent.EXTRA_TEXT, text);
        	    TextFragment.this.startActivity(Intent.createChooser(waIntent, "Share with"));

        	} catch (PackageManager.NameNotFoundException e) {
        	    Toast.makeText(TextFragment.this.getContext(), "WhatsApp not Installed", Toast.LENGTH_LONG)
        	        .show();
        	}
        }
        
        @Override
				public final void onShareClick(int pos) {
          // No package and no chooser are set, so the system resolves the intent against any
          // text/plain ACTION_SEND handler.
          Intent localIntent = new Intent();
          localIntent.setAction("android.intent.action.SEND");
          String text = ((StyledText)TextFragment.this.items.get(pos)).styledText;
          localIntent.putExtra("android.intent.extra.TEXT", text);
          localIntent.setType("text/plain");
          TextFragment.this.startActivity(localIntent);
        }
      };
      
          // The watcher is registered after the adapter is assigned, because afterTextChanged
          // calls refreshPreview, which writes to that adapter.
          inputField.addTextChangedListener(new TextWatcher() {
      
        @Override
        public final void afterTextChanged(Editable editable) {
      	// Every keystroke ends here, so every non-fixed row is rebuilt on each change.
      	TextFragment.this.inputText = TextFragment.this.inputField.getText().toString();
      	TextFragment.this.refreshPreview();
        }

        @Override
        public final void beforeTextChanged(CharSequence paramAnonymousCharSequence,
          int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
        
        @Override
        public final void onTextChanged(CharSequence paramAnonymousCharSequence,
          int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      });
      
          // Rows are built only when items is null or empty. An existing list is kept together
          // with its styledText and isFixed values.
          if ((this.items == null) || (this.items.size() <= 0)) {
        this.items = new ArrayList<StyledText>();
        String[] arrayOfString = getContext().getResources().getStringArray(R.array.text_decorations);
        int i = 0;
        int j = arrayOfString.length;
        // Adds one StyledText per decoration. Once i reaches the array length, it calls
        // refreshPreview once and leaves the loop.
        while (true)
        {
          if (i >= j)
          {
                refreshPreview();
                break;
              }
              String decoration = arrayOfString[i];
              StyledText styledText = new StyledText();
              styledText.sourceText = decoration;
              this.items.add(styledText);
              i++;
        }
      }
    }
  
    // wraps the input text (or a placeholder) in each decoration and its mirror image
    public final void refreshPreview()
    {
      // Indexes items by the resource length. items was built from the same array, so the sizes
      // match.
      String[] arrayOfString = getContext().getResources().getStringArray(R.array.text_decorations);
      for (int i = 0; i < arrayOfString.length; i++)
      {
            StyledText item = (StyledText)this.items.get(i);
            // Fixed rows are skipped and keep whatever styledText they already have.
            if (!item.isFixed)
            {
              String currentInput = this.inputText;
              // The placeholder is written into inputText itself. Later rows in this loop, and
              // later calls, therefore see "Preview Text" until the next edit or clear.
              if ((currentInput == null) || (this.inputText.length() == 0)) {
                this.inputText = "Preview Text";
              }
              String previewText = this.inputText;
              String decoration = item.sourceText;
              // StringBuffer.reverse only flips the character order; it does not swap brackets.
              // Example: decoration "<*" with input "hi" gives "<*hi*<".
              item.styledText = (decoration + previewText + new StringBuffer(decoration).
            	reverse().toString());
            }
      }
      // Gives the adapter the same list reference and redraws every row.
      this.adapter.items = this.items;
      this.adapter.notifyDataSetChanged();
    }
    
  @Override
  public final void onAttach(Context context)
  {
    super.onAttach(context);
    // m_host stays null when the context does not implement TextHost.
    if ((context instanceof TextHost)) {
      this.m_host = ((TextHost)context);
    }
  }
  
  @Override
  public final void onDetach()
  {
    super.onDetach();
    this.m_host = null;
  }
  
  /**
   * Has no methods; it only marks the contexts that onAttach stores.
   */
  public static abstract interface TextHost {}
  
}
