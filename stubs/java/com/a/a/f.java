// Stand-in for the floating-bubble library, which no registry serves.
// A service that, once started, shows a round bubble over other apps, drawn and placed
// from the config a() (see c_2). A tap calls the listener c()'s a(), a long press its b().
// b() removes the bubble; it runs when the service is destroyed.
package com.a.a;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class f extends Service {
    private View bubble;

    public abstract c_2 a();

    public abstract h c();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (bubble == null) {
            c_2 config = a();
            final h listener = c();
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(config.f);
            shape.setStroke(dp(2), config.g);
            bubble = new View(this);
            bubble.setBackground(shape);
            bubble.setAlpha(config.k);
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.a();
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.b();
                    return true;
                }
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(dp(config.d), dp(config.e),
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = dp(config.i);
            params.y = dp(config.j);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(bubble, params);
        }
        return START_NOT_STICKY;
    }

    public void b() {
        if (bubble != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(bubble);
            bubble = null;
        }
    }

    @Override
    public void onDestroy() {
        b();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
