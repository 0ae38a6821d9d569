/*
 * Builds a list of styled previews of typed digits, one per entry of the text_numbers string
 * array, where each entry is a style string. onViewCreated wires the views, fills styleItems from
 * that array when it is absent or empty, then calls updatePreviews. updatePreviews replaces each
 * digit of inputText with that digit's slice of the style string, passes other characters through,
 * and hands the list to the adapter. Typing and the clear button both rerun it. Adapter callbacks
 * look up styleItems by position to open details, copy, or share. updatePreviews relies on
 * styleItems and styleAdapter already being set.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroria.fontstyle.Aktiviti_Utama_Main;
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.adapter.StyleListAdapter2;
import com.braroria.fontstyle.model.StyledText;

import java.util.ArrayList;

public final class NumberFragment extends Fragment
{
    private ImageView clearButton;

    /**
     * Lookup string for updatePreviews: a digit's index here picks its slice of a style string, so
     * '0' is slice 0 and '9' is slice 9. It is also passed to openDetail.
     */
    public String digits = "0123456789";
    /**
     * Being a fragment field, it outlives a destroyed view, so onViewCreated rebuilds it only when
     * it is null or empty.
     */
    public ArrayList<StyledText> styleItems;
    StyleListAdapter2 styleAdapter;
    public EditText editText;
    private RecyclerView recyclerView;
    public String selectedText;
    /**
     * When this is null or empty, updatePreviews overwrites it with all ten digits, so the
     * previews show a sample while the field stays blank.
     */
    public String inputText;
    private String param1Value;
    private String param2Value;

    private NumberFragmentListener listener;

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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_number, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        editText = view.findViewById(R.id.edt_text);
        clearButton = view.findViewById(R.id.img_backtext);
        // setText("") also fires the TextWatcher registered below, so a clear runs updatePreviews
        // twice with the same empty input.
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
        // Every callback takes an adapter position and reads styleItems at that index, the same
        // list updatePreviews assigns to the adapter.
        styleAdapter.listener = new StyleListAdapter2.OnItemActionListener()
        {
            @Override
            public final void onItemClick(int position)
            {
                // position indexes styleItems, the list handed to the adapter in updatePreviews.
                // The cast to Aktiviti_Utama_Main throws ClassCastException if getActivity() returns any
                // other type.
                selectedText = styleItems.get(position).styledText;
                // Reads the raw field rather than inputText, so an empty field passes "" even
                // while the previews show the digit sample.
                String pretext = editText.getText().toString();
                ((Aktiviti_Utama_Main)getActivity()).openDetail(selectedText, styleItems.get(position).sourceText,  pretext,
                        digits, 2);
            }

            @Override
            public final void onCopyClick(int position)
            {
                String clipboardText = styleItems.get(position).styledText;
                // Below API 11 only the android.text ClipboardManager is available. Newer devices
                // get a ClipData labelled "Copied text".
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
                String text = styleItems.get(position).styledText;
                PackageManager pm = getContext().getPackageManager();

                try {
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    // throws NameNotFoundException when WhatsApp is not installed
                    pm.getPackageInfo("com.whatsapp", 0);

                    // Restricting the intent to the WhatsApp package leaves only its targets in
                    // the chooser.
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
                // Started without a chooser; startActivity throws ActivityNotFoundException if no
                // app handles text/plain ACTION_SEND.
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
                // Runs after every edit, including the programmatic setText in the clear handler.
                inputText = editText.getText().toString();
                updatePreviews();
            }
        });
        if (this.styleItems == null || this.styleItems.size() <= 0)
        {
            this.styleItems = new ArrayList();
            String[] arrstring = getContext().getResources().getStringArray(R.array.text_numbers);
            int n = arrstring.length;
            int n2 = 0;
            while (n2 < n)
            {
                // Only sourceText is set here; styledText stays unset until updatePreviews fills
                // it.
                String sourceText = arrstring[n2];
                StyledText styledText = new StyledText();
                styledText.sourceText = sourceText;
                this.styleItems.add(styledText);
                ++n2;
            }
            this.updatePreviews();
        }
    }

    public final void updatePreviews()
    {
        // The loop bound comes from the resource array, not styleItems.size(), so styleItems must
        // hold at least that many items or get(i) throws IndexOutOfBoundsException.
        String[] sourceTexts = getContext().getResources().getStringArray(R.array.text_numbers);
        for(int i=0;i<sourceTexts.length;i++)
        {
            StyledText item = styleItems.get(i);
            // Items flagged isFixed keep their current styledText and are skipped.
            if(!item.isFixed)
            {


                if (inputText == null || inputText.length() == 0) {
                    inputText = "0123456789";
                }

                String result = "";

                for (int x = 0; x < inputText.length(); x++) {
                    Character currentChar = inputText.charAt(x);

                    // Linear search. position stays -1 for any character that is not an ASCII
                    // digit.
                    int position = -1;
                    for (int y = 0; y < digits.length(); y++) {
                        if (currentChar.charValue() == digits.charAt(y)) {
                            position = y;
                            break;
                        }
                    }


                    if (position >= 0) {
                        // the style string holds one equally long glyph run per character of digits
                        String replaceStr = styleItems.get(i).sourceText;
                        // Integer division. A 20-character style string gives step 2, so '7' maps
                        // to substring(14, 16). Any leftover characters past ten slices are never
                        // used, and a string shorter than ten characters gives step 0, turning
                        // each digit into "".
                        int step = replaceStr.length() / digits.length();

                        result = result + replaceStr.substring(position * step, position * step + step);

                    } else {
                        // Non-digits are copied unchanged, so "a1" with the style above becomes
                        // "a" plus substring(2, 4).
                        result = result + inputText.charAt(x);
                    }

                }

                StyledText styledText = item;
                // Mutates the shared StyledText in place. The adapter holds these same objects.
                styledText.styledText =result;

            }
        }


        // Passes the same list reference, then redraws every row, because any number of items may
        // have changed.
        styleAdapter.items = this.styleItems;
        styleAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // listener is set only when the host implements the interface, otherwise it stays null.
        if (context instanceof NumberFragmentListener)
        {
            this.listener = (NumberFragmentListener)context;
        }
    }

    @Override
    public final void onDetach()
    {
        // Drops the reference taken in onAttach(Context).
        super.onDetach();
        this.listener = null;
    }

    public static interface NumberFragmentListener
    {
    }

}
