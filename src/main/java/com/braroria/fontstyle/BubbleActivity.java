package com.braroria.fontstyle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroria.fontstyle.adapter.StyleListAdapter;
import com.braroria.fontstyle.model.StyledText;

/**
 * Lists the letter styles, each shown in its own letters. The picked style is saved for
 * ChatService and the floating bubble is started.
 */
public class BubbleActivity extends AppCompatActivity {
    // The picked style: sourceText is the style string, styledText its letters as shown
    public static StyledText currentStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble);
        final StyleListAdapter adapter = new StyleListAdapter(this);
        for (int styles : new int[] {R.array.text_styles_21, R.array.text_styles}) {
            for (String style : getResources().getStringArray(styles)) {
                StyledText item = new StyledText();
                item.sourceText = style;
                item.styledText = style;
                adapter.items.add(item);
            }
        }
        adapter.styleListener = new StyleListAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(int position) {
                currentStyle = adapter.items.get(position);
                getSharedPreferences("BubbleChat", MODE_PRIVATE).edit()
                        .putString("style_string", currentStyle.sourceText).apply();
                startService(new Intent(BubbleActivity.this, FloatingService.class));
            }
        };
        RecyclerView list = findViewById(R.id.rv_styles);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
