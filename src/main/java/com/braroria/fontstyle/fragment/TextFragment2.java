/*
 * Builds a list of styled previews of typed text by swapping each ASCII letter for its slice of a
 * style string. The style strings come from text_styles, preceded on API 23 and up by
 * text_styles_21. onViewCreated hides the announcement block on old devices, wires a button that
 * opens BubbleActivity, and builds styleItems when it is absent or empty. It then runs
 * updatePreviews, which rewrites each non-fixed item's styledText and gives the list to the
 * adapter. Edits and the clear button rerun it, and adapter callbacks act on styleItems by
 * position.
 */
package com.braroria.fontstyle.fragment;

import android.content.ClipData;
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
import android.widget.RelativeLayout;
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

public final class TextFragment2 extends Fragment
{
    private ImageView clearButton;
    private Button bubbleButton;
    private RelativeLayout announceLayout;

    /**
     * Fifty-two letters with lowercase first, so 'c' has index 2 and 'C' index 28. That index
     * selects a slice of each style string.
     */
    public String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One item per style string, in load order. It survives view recreation because it lives on
     * the fragment, not the view.
     */
    public ArrayList<StyledText> styleItems;
    StyleListAdapter2 styleAdapter;
    public EditText editText;
    private RecyclerView recyclerView;
    public String selectedText;
    /**
     * null or empty is replaced with "Preview Text" inside updatePreviews and written back to this
     * field.
     */
    public String inputText;
    private String param1Value;
    private String param2Value;
    String tag = "chat";

    private TextFragmentListener listener;

    /**
     * Reads "param1" and "param2" from getArguments(). Both stay null when it is null or lacks the key.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getArguments() != null)
        {
            this.param1Value = getArguments().getString("param1");
            this.param2Value = getArguments().getString("param2");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // attachToRoot is false, since the fragment manager attaches the view to the container.
        return layoutInflater.inflate(R.layout.fragment_text, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        announceLayout = view.findViewById(R.id.rl_announce);

        // Below API 21 the announcement block is set to GONE, so it also takes no layout space.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {announceLayout.setVisibility(View.GONE) ;}
        bubbleButton = view.findViewById(R.id.btn_start_bubble);
        bubbleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // Starts BubbleActivity with no extras.
                Intent intent = new Intent(getContext(), BubbleActivity.class);

                startActivity(intent);
            }
        }

        );


        editText = view.findViewById(R.id.edt_text);
        clearButton = view.findViewById(R.id.img_backtext);
        // The setText("") here also triggers the TextWatcher below, so updatePreviews runs twice
        // per clear.
        clearButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                inputText = "";
                editText.setText("");
                updatePreviews();
            }
        });
        recyclerView = view.findViewById(R.id.rv_styles);
        styleAdapter = new StyleListAdapter2(getContext(), 0);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(styleAdapter);
        // Positions given to these callbacks index styleItems, which is the list the adapter
        // displays.
        styleAdapter.listener = new StyleListAdapter2.OnItemActionListener()
        {
            @Override
            public final void onItemClick(int position)
            {
                // Hands the chosen style, its source and the typed text to the detail screen.
                selectedText = styleItems.get(position).styledText;
                ((Aktiviti_Utama_Main)getActivity()).openDetail(selectedText, styleItems.get(position).sourceText,
                        editText.getText().toString(), alphabet, 0);
            }

            @Override
            public final void onCopyClick(int position)
            {
                String clipboardText = styleItems.get(position).styledText;
                // Before API 11 only android.text.ClipboardManager exists. From API 11 the text
                // goes in as a ClipData labelled "Copied text".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(clipboardText);
                }
                else {
                    ((android.content.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).
                            setPrimaryClip(ClipData.newPlainText("Copied text",clipboardText));
                }
                Toast.makeText(getContext(),"Copied to clipboard",Toast.LENGTH_LONG).show();

            }

            @Override
            public final void onWhatsappClick(int position)
            {
                String  text = styleItems.get(position).styledText;
                PackageManager pm=getContext().getPackageManager();

                try {
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    // throws NameNotFoundException when WhatsApp is not installed
                    pm.getPackageInfo("com.whatsapp", 0);

                    // With the package set, the chooser lists only WhatsApp targets.
                    waIntent.setPackage("com.whatsapp");

                    waIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getContext()
                            , "WhatsApp not Installed",
                            Toast.LENGTH_LONG)
                            .show();
                }

            }

            @Override
            public final void onShareClick(int position)
            {
                String text = styleItems.get(position).styledText;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                // Without a chooser, startActivity throws ActivityNotFoundException when no app
                // accepts text/plain ACTION_SEND.
                startActivity(intent);

            }
        };
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3)
            {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3)
            {
            }

            @Override
            public final void afterTextChanged(Editable editable)
            {
                // Fires after each edit, typed or programmatic.
                inputText = editText.getText().toString();
                updatePreviews();
            }
        });
        if (this.styleItems == null || this.styleItems.size() == 0)
        {
            this.styleItems = new ArrayList();
            String[] arrstring = null;
            String[] arrstring2;
            // Applies from API 23 (above LOLLIPOP_MR1). These styles go first, so on such devices
            // the base styles start at index arrstring.length.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
                arrstring = getContext().getResources().getStringArray(R.array.text_styles_21);
                for (String sourceText : arrstring) {
                    StyledText styledText = new StyledText();
                    styledText.sourceText = sourceText;
                    this.styleItems.add(styledText);

                }
            }

            // Base styles are loaded on every API level and appended after any API-23 styles.
            arrstring2= getContext().getResources().getStringArray(R.array.text_styles);
            int n2 = arrstring2.length;
            int n3 = 0;
            while (n3 < n2) {
                String sourceText2 = arrstring2[n3];
                StyledText styledText2 = new StyledText();
                styledText2.sourceText = sourceText2;
                this.styleItems.add(styledText2);
                ++n3;
            }

            this.updatePreviews();
        }
    }

    public final void updatePreviews()
    {
        // Bounded by styleItems.size(), so it covers whichever arrays were loaded.
        for(int i=0;i<styleItems.size();i++)
        {
            StyledText item = styleItems.get(i);
            // Items with isFixed set keep their existing styledText.
            if(!item.isFixed)
            {


                if (inputText == null || inputText.length() == 0) {
                    // Sample shown when the field is empty. Its space is not a letter, so it
                    // passes through unchanged.
                    inputText = "Preview Text";
                }

                String result = "";

                for (int x = 0; x < inputText.length(); x++) {
                    Character currentChar = inputText.charAt(x);

                    // -1 marks any character outside the 52 ASCII letters.
                    int position = -1;
                    for (int y = 0; y < alphabet.length(); y++) {
                        if (currentChar.charValue() == alphabet.charAt(y)) {
                            position = y;
                            break;
                        }
                    }


                    if (position >= 0) {
                        // the style string holds one equally long glyph run per character of alphabet
                        String replaceStr = styleItems.get(i).sourceText;
                        // With integer division, a 104-character style string gives step 2, so 'P'
                        // (index 41) maps to substring(82, 84). Remainder characters are ignored,
                        // and a string shorter than 52 characters gives step 0, which turns each
                        // letter into "".
                        int step = replaceStr.length() / alphabet.length();

                        result = result + replaceStr.substring(position * step, position * step + step);

                    } else {
                        // Digits, spaces and punctuation are copied unchanged.
                        result = result + inputText.charAt(x);
                    }

                }

                StyledText styledText = item;
                // Writes into the shared item, which the adapter also holds.
                styledText.styledText =result;

            }
        }


        // Hands over the same list, then refreshes every row, since all previews may have changed.
        styleAdapter.items = this.styleItems;
        styleAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof TextFragmentListener)
        {
            // listener stays null unless the host implements TextFragmentListener.
            this.listener = (TextFragmentListener)context;
        }
    }

    @Override
    public final void onDetach()
    {
        // Drops the reference taken in onAttach(Context).
        super.onDetach();
        this.listener = null;
    }

    public static interface TextFragmentListener
    {
    }

}
