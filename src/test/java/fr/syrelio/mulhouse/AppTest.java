/*
 * These Robolectric tests drive the Main and Infos screens through synthetic touches and check
 * what each screen starts, using the intents that the shadow activity records. Helpers are shared:
 * tap sends a down then an up, assertOpens checks for an ACTION_VIEW of a string resource, and
 * assertCall checks for an ACTION_CALL to the tel: number. getNextStartedActivity removes each
 * intent as it is read, so every check consumes one intent, in order. Each test builds new
 * activities, so no state carries from one test to the next.
 */
package fr.syrelio.mulhouse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics gives real pixel data to decodeResource and getPixel, which assertTintedIcon
 * compares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * One array serves to grant the permission, to compare the requested permissions and to feed
     * permission results.
     */
    private static final String[] CALL_PHONE = { Manifest.permission.CALL_PHONE };

    @Test
    public void mainShowsEachButtonWithItsIconTinted() {
        // setup() runs create, start and resume, so the views are laid out before they are
        // touched.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertTintedIcon(main.findViewById(R.id.img_info), R.drawable.info);
        assertTintedIcon(main.findViewById(R.id.img_car), R.drawable.car);
        assertTintedIcon(main.findViewById(R.id.img_map), R.drawable.map);
        assertTintedIcon(main.findViewById(R.id.img_phone), R.drawable.phone);
        assertTintedIcon(main.findViewById(R.id.img_nos_services), R.drawable.www);
    }

    @Test
    public void reserverOpensTheReservationPage() {
        assertOpens(Robolectric.buildActivity(Main.class).setup().get(), R.id.layout_car, R.string.url_page_reservation);
    }

    @Test
    public void planOpensTheMap() {
        assertOpens(Robolectric.buildActivity(Main.class).setup().get(), R.id.layout_map, R.string.url_google_map);
    }

    @Test
    public void nosServicesOpensTheWebsite() {
        assertOpens(Robolectric.buildActivity(Main.class).setup().get(), R.id.layout_services, R.string.url_site_internet);
    }

    @Test
    public void infosOpensTheInfosScreenWhoseButtonOpensTheWebsite() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.layout_info));
        // Infos is then built from this same intent, so it opens as Main asked.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Infos.class.getName(), intent.getComponent().getClassName());
        Infos infos = Robolectric.buildActivity(Infos.class, intent).setup().get();
        assertTintedIcon(infos.findViewById(R.id.img_nos_services), R.drawable.www);
        assertOpens(infos, R.id.layout_services, R.string.url_site_internet);
    }

    @Test
    public void telephonerCallsAtOnceWithThePermission() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Because the permission is granted before the tap, no request is made and the first
        // started intent must be the call.
        shadowOf(main.getApplication()).grantPermissions(CALL_PHONE);
        tap(main.findViewById(R.id.layout_phone));
        assertCall(main);
    }

    @Test
    public void telephonerAsksForThePermissionThenCallsOnlyIfGranted() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        tap(main.findViewById(R.id.layout_phone));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(CALL_PHONE, request.requestedPermissions);
        assertEquals(0, request.requestCode);
        // Robolectric records the permission request as a started activity, so it is removed here;
        // otherwise the assertNull below would see it and fail.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // Request code 0 matches the code checked above; after a denial nothing may start.
        main.onRequestPermissionsResult(0, CALL_PHONE, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(0, CALL_PHONE, new int[] { PackageManager.PERMISSION_GRANTED });
        assertCall(main);
    }

    @Test
    public void buttonsOfBothScreensFadeWhilePressed() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Infos infos = Robolectric.buildActivity(Infos.class).setup().get();
        int bg = main.getColor(R.color.bg_bouton);
        for (View button : new View[] { main.findViewById(R.id.layout_car), infos.findViewById(R.id.layout_services) }) {
            touch(button, MotionEvent.ACTION_DOWN);
            // Pressing keeps the colour's RGB and sets alpha to 128, e.g. 0xFF336699 becomes
            // 0x80336699; releasing restores it exactly.
            assertEquals(Color.argb(128, Color.red(bg), Color.green(bg), Color.blue(bg)), backgroundColor(button));
            touch(button, MotionEvent.ACTION_UP);
            assertEquals(bg, backgroundColor(button));
        }
    }

    @Test
    public void aLinkNoAppCanOpenOpensNothingAndTheScreenStays() {
        // With activity checking on, an intent that no registered activity matches cannot be
        // started, so each screen must start nothing and must not finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Activity screen : new Activity[] { Robolectric.buildActivity(Main.class).setup().get(),
                Robolectric.buildActivity(Infos.class).setup().get() }) {
            // Both screens hold a view with this id, so one loop tests both.
            tap(screen.findViewById(R.id.layout_services));
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    private static void tap(View button) {
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
    }

    private static void touch(View button, int action) {
        // The event is at (0,0) with zero times and meta state, which is the view's top-left
        // corner, inside its bounds.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void assertOpens(Activity screen, int button, int url) {
        tap(screen.findViewById(button));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data must equal the string resource exactly, with nothing added.
        assertEquals(screen.getString(url), intent.getDataString());
    }

    private static void assertCall(Main main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:" + main.getString(R.string.numero_appel_direct), intent.getDataString());
    }

    private static int backgroundColor(View button) {
        // The background must be a GradientDrawable, and its colour is read as the
        // ColorStateList's default.
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    /** White inside the drawable's shape shows as icon_bouton with 1 added to blue; outside stays transparent. */
    private static void assertTintedIcon(ImageView icon, int drawable) {
        // The drawable is decoded on its own to serve as the reference shape; the loops run over
        // its size, so the shown bitmap must be at least as large.
        Bitmap shape = BitmapFactory.decodeResource(icon.getResources(), drawable);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Adding 1 to the packed ARGB int raises only blue while blue is below 255, e.g.
        // 0xFF2040FE becomes 0xFF2040FF.
        int tinted = icon.getContext().getColor(R.color.icon_bouton) + 1;
        for (int x = 0; x < shape.getWidth(); x++) {
            for (int y = 0; y < shape.getHeight(); y++) {
                // Every pixel must match exactly, so a partly transparent edge pixel fails unless
                // the shown pixel equals the full tint.
                assertEquals(shape.getPixel(x, y) == Color.TRANSPARENT ? Color.TRANSPARENT : tinted, shown.getPixel(x, y));
            }
        }
    }
}
