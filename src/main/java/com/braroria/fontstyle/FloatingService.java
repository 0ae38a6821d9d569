/*
 * Supplies the settings and handlers for a service built on f. a() fills a builder with fixed
 * sizes, blue and white colors and 0.75f. c() returns a handler whose a() sends a BUBBLE_ACTION
 * intent to ChatService and whose b() stops this service.
 */
package com.braroria.fontstyle;

import android.content.Intent;
import android.graphics.Color;

import com.a.a.c_2;
import com.a.a.f;
import com.a.a.h;

public class FloatingService extends f {


    @Override public final c_2 a() {
        c_2.a_2 builder = new c_2.a_2();
        builder.d = 64;
        builder.e = 64;
        builder.i = 4;
        builder.j = 4;
        builder.f = Color.BLUE;
        builder.g = Color.WHITE;
        builder.k = 0.75f;
        return builder.a();
    }

    @Override public final void b() {
        super.b();
    }

    @Override public final h c() {
        return new com.a.a.a_2() {
            @Override public final void b() {
                stopSelf();
            }
            @Override public final void a() {
                Intent service = new Intent(getApplicationContext(), ChatService.class);
                service.setAction("BUBBLE_ACTION");
                // ChatService takes its style from the BubbleChat preferences, not from these
                // extras.
                service.putExtra("style_string", BubbleActivity.currentStyle.sourceText);
                service.putExtra("style_content", BubbleActivity.currentStyle.styledText);
                startService(service);
            }
        };
    }
}
