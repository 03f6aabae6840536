/*
 * Builds a home screen of five touchable panels with tinted icons. Their clicks go to a booking
 * URL, a map URL, a website URL, the Infos screen or a direct phone call. Touches pass through
 * onTouch, which gives press feedback and then calls performClick to reach onClick. The phone
 * panel checks CALL_PHONE first; if it is missing, onRequestPermissionsResult later places the
 * call only when every result is granted. The static helpers getResColor and tintBitmap are shared
 * with Infos.
 */
package fr.syrelio.mulhouse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Main extends Activity implements View.OnTouchListener, View.OnClickListener {

    private LinearLayout layoutInfo;
    private LinearLayout layoutCar;
    private LinearLayout layoutMap;
    private LinearLayout layoutPhone;
    private RelativeLayout layoutNosServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Every panel gets this activity as both touch and click listener, and onClick tells them
        // apart by view id.
        try {
            layoutInfo = findViewById(R.id.layout_info);
            layoutCar = findViewById(R.id.layout_car);
            layoutMap = findViewById(R.id.layout_map);
            layoutPhone = findViewById(R.id.layout_phone);
            layoutNosServices = findViewById(R.id.layout_services);
            ImageView imgInfo = findViewById(R.id.img_info);
            ImageView imgCar = findViewById(R.id.img_car);
            ImageView imgMap = findViewById(R.id.img_map);
            ImageView imgPhone = findViewById(R.id.img_phone);
            ImageView imgNosServices = findViewById(R.id.img_nos_services);
            layoutInfo.setOnTouchListener(this);
            layoutCar.setOnTouchListener(this);
            layoutMap.setOnTouchListener(this);
            layoutPhone.setOnTouchListener(this);
            layoutNosServices.setOnTouchListener(this);
            layoutInfo.setOnClickListener(this);
            layoutCar.setOnClickListener(this);
            layoutMap.setOnClickListener(this);
            layoutPhone.setOnClickListener(this);
            layoutNosServices.setOnClickListener(this);
            imgInfo.setImageBitmap(tintBitmap(this, R.drawable.info, getResColor(this, R.color.icon_bouton)));
            imgCar.setImageBitmap(tintBitmap(this, R.drawable.car, getResColor(this, R.color.icon_bouton)));
            imgMap.setImageBitmap(tintBitmap(this, R.drawable.map, getResColor(this, R.color.icon_bouton)));
            imgPhone.setImageBitmap(tintBitmap(this, R.drawable.phone, getResColor(this, R.color.icon_bouton)));
            imgNosServices.setImageBitmap(tintBitmap(this, R.drawable.www, getResColor(this, R.color.icon_bouton)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying this activity ends the whole app process, including an Infos screen still
        // open above it.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the one passed to requestPermissions in isRequestPermissionCall; other codes
        // are ignored.
        if (requestCode == 0) {
            try {
                // 3 conditions possibles :
                // 1 : on ne connait pas encore la réponse de l'utilisateur
                // 2 : autorisé
                // 3 : refusé
                // An empty result means the request was interrupted. A single entry that is not
                // granted is enough to skip the call.
                boolean isAutorise = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAutorise = false;
                        break;
                    }
                }
                if (isAutorise) {
                    call();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is the same press feedback as in Infos: DOWN sets bg_bouton at alpha 128, and UP or
     * CANCEL restores it. Only UP calls performClick, since returning true stops the platform's
     * own click detection. A background that is not a GradientDrawable makes the cast fail and
     * returns false.
     */
    @SuppressWarnings("all")
    public boolean onTouch(View v, MotionEvent m) {
        try {
            int cBgBouton = getResColor(this, R.color.bg_bouton);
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

    public void onClick(View view) {
        try {
            // uri and intent are declared in the first case but stay in scope for the whole
            // switch, and each later case assigns them before use. A URL no app can open makes
            // startActivity throw, which is only logged.
            switch (view.getId()) {
                case R.id.layout_car:
                    Uri uri = Uri.parse(getString(R.string.url_page_reservation));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                case R.id.layout_info:
                    intent = new Intent(this, Infos.class);
                    startActivity(intent);
                    break;
                case R.id.layout_map:
                    uri = Uri.parse(getString(R.string.url_google_map));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                case R.id.layout_phone:
                    // When the permission is not yet granted this returns false, and the call is
                    // placed later from onRequestPermissionsResult.
                    if (isRequestPermissionCall()) {
                        call();
                    }
                    break;
                case R.id.layout_services:
                    uri = Uri.parse(getString(R.string.url_site_internet));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void call() {
        // ACTION_CALL dials at once without showing a dialer and needs CALL_PHONE, which is why
        // both callers pass the permission check or a granted result first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + getString(R.string.numero_appel_direct)));
        startActivity(intent);
    }

    /*
     * La permission CALL_PHONE n'est demandée qu'à partir d'Android 6.0
     */
    private boolean isRequestPermissionCall() {
        // Returns true when the call can go ahead now: below Android 6.0 with no runtime check, or
        // when CALL_PHONE is already granted. Otherwise it starts the asynchronous request with
        // code 0 and returns false.
        boolean isRequest = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                isRequest = false;
                requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 0);
            }
        }
        return isRequest;
    }
    
    /**
     * Resources.getColor(int) is used below Android 6.0, where Context.getColor(int) does not
     * exist; both return a packed ARGB int.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static int getResColor(Context context, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.getResources().getColor(id);
        }
        else {
            return context.getColor(id);
        }
    }
    
    /**
     * LightingColorFilter scales each RGB channel by the matching channel of color over 255, adds
     * 1 to blue, and keeps alpha. So white pixels become color and transparent areas stay
     * transparent. The decoded bitmap is immutable, so a mutable ARGB_8888 copy is made, the
     * original is recycled, and the copy is drawn onto itself through the filter.
     */
    public static Bitmap tintBitmap(Context context, int source, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        // bitmap est non mutable
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), source);
        // Il faut créer une copie modifiable du bitmap
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(newBitmap, new Matrix(), paint);
        return newBitmap;
    }
}
