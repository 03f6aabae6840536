/*
 * Shows an info screen with one touchable panel that opens the website string in a viewing app.
 * Its icon is tinted with the shared icon colour through Main's static helpers. Touches give press
 * feedback in onTouch, which then calls performClick to reach onClick.
 */
package fr.syrelio.mulhouse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Infos extends Activity implements View.OnTouchListener, View.OnClickListener {

    private RelativeLayout layoutNosServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infos);
        try {
            // Any failure here, such as a missing view, is only logged, and the screen then has no
            // working panel.
            layoutNosServices = findViewById(R.id.layout_services);
            layoutNosServices.setOnTouchListener(this);
            layoutNosServices.setOnClickListener(this);
            ((ImageView)findViewById(R.id.img_nos_services)).setImageBitmap(Main.tintBitmap(this, R.drawable.www, Main.getResColor(this, R.color.icon_bouton)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On DOWN the background becomes bg_bouton at alpha 128 of 255, e.g. 0xFF3366CC turns
     * 0x803366CC, and UP or CANCEL restores the opaque colour. Returning true consumes the
     * gesture, so the platform never detects the click and UP must call performClick itself. The
     * background must be a GradientDrawable, otherwise the cast fails and false is returned.
     */
    @SuppressWarnings("all")
    public boolean onTouch(View v, MotionEvent m) {
        try {
            int cBgBouton = Main.getResColor(this, R.color.bg_bouton);
            if (m.getAction() == MotionEvent.ACTION_DOWN) {
                int alpha = 128;
                GradientDrawable drawable = (GradientDrawable) v.getBackground();
                drawable.setColor(Color.argb(alpha, Color.red(cBgBouton), Color.green(cBgBouton), Color.blue(cBgBouton)));
                v.invalidate();
                return true;
            }
            else if (m.getAction() == MotionEvent.ACTION_UP || m.getAction() == MotionEvent.ACTION_CANCEL) {
                GradientDrawable drawable = (GradientDrawable) v.getBackground();
                drawable.setColor(cBgBouton);
                v.invalidate();
                if (m.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

@SuppressLint("NewApi")
    public void onClick(View view) {
        // If no app can handle the URL, startActivity throws and the exception is only logged.
        try {
            Uri uri = Uri.parse(getString(R.string.url_site_internet));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
