/*
 * Robolectric tests for the picture gallery, which has two modes chosen by the ORIGEM_MENU extra.
 * From the menu it shows only a play button that hands the selected drawable to JogoActivity. From
 * settings it saves the selection as the home background, both in config row 1 and as the activity
 * result, or sets it as the system wallpaper. A custom WallpaperManager shadow fixes the desired
 * size and records the bitmap it receives.
 */
package br.com.meldario.torcidafogao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import app.database2.ConfiguracaoDao;
import ralnoDor.JogoActivity;
import testutil.AppState;

/**
 * Applies the Wallpapers shadow to every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GaleriaActivityTest.Wallpapers.class)
public class GaleriaActivityTest {

    // Robolectric's ShadowWallpaperManager needs WallpaperDescription, which SDK 35 lacks
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static so the test can read the last bitmap handed to setBitmap after the click.
         */
        static Bitmap set;

        @Implementation
        protected int getDesiredMinimumWidth() {
            // The 64 by 96 desired size is what the wallpaper test expects the picture to be
            // scaled to.
            return 64;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return 96;
        }

        @Implementation
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
            // Records the image and returns a nonzero id, as setBitmap does on success.
            set = image;
            return 1;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private GaleriaActivity open(boolean fromMenu) {
        // true selects the menu mode, false the settings mode.
        Intent intent = new Intent().putExtra("ORIGEM_MENU", fromMenu);
        return Robolectric.buildActivity(GaleriaActivity.class, intent).setup().get();
    }

    // From the menu: the five pictures, only Play, which starts the puzzle with the selected one
    @Test
    public void menuShowsPicturesAndPlayStartsThePuzzle() {
        GaleriaActivity activity = open(true);
        Gallery gallery = activity.findViewById(R.id.gallery1);
        int[] pictures = {R.drawable.planofundo_1, R.drawable.planofundo_2, R.drawable.planofundo_3,
                R.drawable.planofundo_4, R.drawable.planofundo_5};
        // The adapter must hold the five backgrounds in order, each row inflated from its own
        // drawable.
        assertEquals(5, gallery.getCount());
        for (int i = 0; i < 5; i++) {
            ImageView picture = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.btnDefinirProtecaoTela).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSelecionarFundo).getVisibility());

        // Index 2 is planofundo_3, which must reach the puzzle as the planotelainicial extra.
        gallery.setSelection(2);
        activity.findViewById(R.id.btnJogar).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JogoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.planofundo_3, started.getIntExtra("planotelainicial", 0));
    }

    // From settings: only wallpaper and background; the background is saved, toasted and returned
    @Test
    public void selectBackgroundSavesAndReturnsThePicture() {
        GaleriaActivity activity = open(false);
        assertEquals(View.GONE, activity.findViewById(R.id.btnJogar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDefinirProtecaoTela).getVisibility());

        ((Gallery) activity.findViewById(R.id.gallery1)).setSelection(1);
        // Index 1 is saved as the decimal string of planofundo_2's id in row 1, with
        // msg_protecaoapp as the toast.
        activity.findViewById(R.id.btnSelecionarFundo).performClick();
        assertEquals(String.valueOf(R.drawable.planofundo_2),
                ConfiguracaoDao.getInstance(activity).getById(1L).getHomeBackground());
        assertEquals(activity.getString(R.string.msg_protecaoapp), ShadowToast.getTextOfLatestToast());

        // After finishing, the shadow exposes the result the activity set: RESULT_OK with the
        // picture id.
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.planofundo_2,
                shadowOf(activity).getResultIntent().getIntExtra("planotelainicial", 0));
    }

    // Set wallpaper: the selected picture, at the launcher's size
    @Test
    public void setWallpaperHandsThePicture() {
        GaleriaActivity activity = open(false);
        ((Gallery) activity.findViewById(R.id.gallery1)).setSelection(3);
        // Index 3 is planofundo_4. The wallpaper bitmap must equal that picture scaled without
        // filtering to 64 by 96, pixel for pixel.
        activity.findViewById(R.id.btnDefinirProtecaoTela).performClick();

        assertTrue(Wallpapers.set.sameAs(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.planofundo_4), 64, 96, false)));
        assertEquals(activity.getString(R.string.msg_protecaocelular), ShadowToast.getTextOfLatestToast());

        activity.finish();
        // Setting the wallpaper sets no OK result, so finishing yields RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
