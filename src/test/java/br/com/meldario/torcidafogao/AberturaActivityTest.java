/*
 * Robolectric tests for the home screen activity. Each test begins after AppState.reset() in
 * setUp. The helpers build the activity through its full lifecycle, read the background from both
 * the layout and config row 1, click top-row buttons, step the drawer animation to its end, and
 * pick entries from the song list's long-press dialog. The tests cover the launch background and
 * banners, the settings round trip through GaleriaActivity, song playback, the system-sound and
 * share entries, the eight drawer entries, and the interstitial ad timing kept in AdState's static
 * fields.
 */
package br.com.meldario.torcidafogao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import ads.AdState;
import app.database2.ConfiguracaoDao;
import app.database2.MusicaDao;
import app.model.Configuration2;
import testutil.AppState;

@RunWith(RobolectricTestRunner.class)
public class AberturaActivityTest {

    /**
     * Package name used in the store link, in app-op modes, in the write-settings URI and in the
     * raw resource URIs checked below.
     */
    private static final String PKG = "br.com.meldario.torcidafogao";
    private static final String STORE = "http://play.google.com/store/apps/details?id=" + PKG;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from whatever baseline AppState.reset sets
        // up.
        AppState.reset();
    }

    /**
     * setup() drives create, start, resume and visibility, so the returned activity has its views
     * inflated and attached.
     */
    private static AberturaActivity start() {
        return Robolectric.buildActivity(AberturaActivity.class).setup().get();
    }

    /**
     * Joins the drawable resource the layout background was created from with the background
     * string saved in config row 1. One assertion can then check that the view and the database
     * agree.
     */
    private static String background(Activity a) {
        return shadowOf(a.findViewById(R.id.layoutMusicas).getBackground()).getCreatedFromResId() + " "
                + ConfiguracaoDao.getInstance(a).getById(1L).getHomeBackground();
    }

    // Top row button n: 0 menu, 1 settings.
    private static void press(Activity a, int n) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.layoutMusicas)).getChildAt(1)).getChildAt(n).performClick();
    }

    // Ends the drawer's animation; is it open?
    private static boolean settle(Activity a) {
        // Sixty frames of computeScroll plus 16 ms of main-looper time, about 960 ms in all, let
        // the drawer's scroller finish before its open state is read.
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return drawer.isDrawerOpen(a.findViewById(R.id.left_drawer));
    }

    // Long-press on song 3, then menu entry n (alarm, notification, ringtone, lyrics, audio); gives the header.
    private static String longPress(AberturaActivity a, int n) {
        ListView list = a.getListView();
        // Child 2 is the third visible row, song 3. performLongClick must report the long click as
        // handled.
        assertTrue(list.getChildAt(2).performLongClick());
        list.getAdapter().getView(0, null, list); // a row bound while the menu is open moves the cursor
        // The long press opens an AlertDialog menu, which is the latest dialog shown.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position n selects menu entry n. The dialog title, read afterwards, is the song's name.
        d.getListView().performItemClick(null, n, n);
        return shadowOf(d).getTitle().toString();
    }

    // Launch: banners and the saved background; the background from the settings button.
    @Test
    public void launchAppliesSavedBackgroundAndBanners() {
        AberturaActivity a = start();
        // Each banner container must hold a first child whose content description is the
        // id_editor_musicas string.
        for (int id : new int[]{R.id.bannerTop, R.id.bannerBottom}) {
            assertEquals(a.getString(R.string.id_editor_musicas),
                    ((ViewGroup) a.findViewById(id)).getChildAt(0).getContentDescription());
        }
        int one = R.drawable.planofundo_1, three = R.drawable.planofundo_3;
        // Each pair is a value to save and the drawable expected after launch. 0 stands for an
        // empty string, and 12345 is not one of the backgrounds, so both fall back to
        // planofundo_1. The valid planofundo_3 is kept.
        for (int[] b : new int[][]{{0, one}, {12345, one}, {three, three}}) { // saved: empty, unknown, valid
            Configuration2 config = ConfiguracaoDao.getInstance(a).getById(1L);
            config.setHomeBackground(b[0] == 0 ? "" : "" + b[0]);
            ConfiguracaoDao.getInstance(a).update(config);
            // A new activity is built after each update, so the saved value is read again at
            // launch.
            a = start();
            assertEquals(b[1] + " " + b[1], background(a));
        }

        // Button 1 opens the gallery for a result, with ORIGEM_MENU false, which selects the
        // settings mode.
        press(a, 1);
        Intent galeria = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GaleriaActivity.class.getName() + false,
                galeria.getComponent().getClassName() + galeria.getBooleanExtra("ORIGEM_MENU", true));
        Intent data = new Intent().putExtra("planotelainicial", one);
        // A cancelled result that carries a picture must leave planofundo_3, the value left by the
        // last loop pass. Only RESULT_OK applies and saves planofundo_1.
        shadowOf(a).receiveResult(galeria, Activity.RESULT_CANCELED, data);
        assertEquals(three + " " + three, background(a));
        shadowOf(a).receiveResult(galeria, Activity.RESULT_OK, data);
        assertEquals(one + " " + one, background(a));
    }

    // Song list: the songs; a tap plays one; long-press menu: header, system sound without / with permission, sharing.
    @Test
    public void songListPlaysSetsAndSharesSongs() throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay, so players
        // prepare at once in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AberturaActivity a = start();
        ListView list = a.getListView();
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Collects each item id with the text of a freshly bound row, so order, ids and titles
            // are checked in one string.
            rows += list.getItemIdAtPosition(i) + " " + ((TextView) list.getAdapter().getView(i, null, list)).getText() + ", ";
        }
        assertEquals("1 Vivo essa paixão, 2 Fogo olê olê olê, 3 E Ninguém Cala, 4 Hino do Clube, 5 Eternamente Alvinegro, "
                + "6 Viemos Pra Te Apoiar, 7 Força meu fogão, 8 Eu sou um louco, 9 Fogo eu te amo, ", rows);
        // Position 3 carries id 4. The started intent must hold the id, not the position, under
        // "musica".
        list.performItemClick(null, 3, 4);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicaActivity.class.getName() + 4, intent.getComponent().getClassName() + intent.getLongExtra("musica", 0));

        // MusicaActivity built from that intent must show the lyrics for id 4, be playing
        // hino_do_clube, and pause the player when the activity pauses.
        ActivityController<MusicaActivity> c = Robolectric.buildActivity(MusicaActivity.class, intent).setup();
        assertEquals(MusicaDao.getInstance(a).getById(4).getLyrics(),
                ((TextView) c.get().findViewById(R.id.lblLetra)).getText().toString());
        ShadowMediaPlayer player = shadowOf((MediaPlayer) AppState.field(c.get(), "mediaPlayer"));
        assertEquals(R.raw.hino_do_clube + " STARTED", player.getSourceResId() + " " + player.getState());
        c.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());

        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        String[] keys = {"alarm_alert", "notification_sound", "ringtone"};
        String[] toasts = {"alarme", "notificação", "toque"};

        // While WRITE_SETTINGS is denied for this uid, choosing alarm writes nothing and opens the
        // system screen that grants the permission to this package.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), PKG, AppOpsManager.MODE_ERRORED);
        assertEquals("E Ninguém Cala", longPress(a, 0));
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS + " package:" + PKG, settings.getAction() + " " + settings.getData());
        assertNull(Settings.System.getString(a.getContentResolver(), keys[0]));

        // Once the permission is allowed, entries 0 to 2 write the song's android.resource URI
        // into the alarm, notification and ringtone settings, each with its own toast.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), PKG, AppOpsManager.MODE_ALLOWED);
        for (int i = 0; i < 3; i++) {
            longPress(a, i);
            assertEquals("android.resource://" + PKG + "/raw/" + R.raw.e_niguem_cala,
                    Settings.System.getString(a.getContentResolver(), keys[i]));
            assertEquals("Música definida como " + toasts[i] + ".", ShadowToast.getTextOfLatestToast());
        }

        // Points the default temp directory at the activity's cache during the two share actions,
        // then restores the previous value.
        String tmp = System.setProperty("java.io.tmpdir", a.getCacheDir().getPath());
        longPress(a, 3);
        longPress(a, 4);
        System.setProperty("java.io.tmpdir", tmp);
        // Shares are started as choosers that wrap the send intent in EXTRA_INTENT.
        // getNextStartedActivity returns the latest start first, so the audio share (entry 4) is
        // read before the lyrics share (entry 3).
        Intent audio = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent text = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain " + MusicaDao.getInstance(a).getById(3).getLyrics()
                + "\n\nEnviado pelo app Torcida Fogão baixe você também, acesse: " + STORE,
                text.getAction() + " " + text.getType() + " " + text.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_SEND + " audio/mp3 " + Intent.FLAG_GRANT_READ_URI_PERMISSION,
                audio.getAction() + " " + audio.getType() + " " + audio.getFlags());
        // The shared stream URI must resolve to bytes identical to the raw resource.
        assertArrayEquals(a.getResources().openRawResource(R.raw.e_niguem_cala).readAllBytes(), a.getContentResolver()
                .openInputStream(audio.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes());
    }

    // Drawer: entries, icons; menu button opens it; each entry starts its intent and closes it.
    @Test
    public void drawerEntriesStartTheirIntentsAndClose() {
        AberturaActivity a = start();
        // checkActivities(true) makes a start fail when no activity resolves the intent. Each
        // external URL and the chooser action therefore get a dummy ResolveInfo first.
        shadowOf(a.getApplication()).checkActivities(true);
        ListView entries = a.findViewById(R.id.left_drawer);
        String dev = "https://play.google.com/store/apps/developer?id=Example+Studio";
        String fb = "https://www.facebook.com/examplestudio?ref=hl";
        // null stands for the chooser intent used by the contact and share entries.
        for (String url : new String[]{dev, fb, STORE, null}) {
            Intent i = url == null ? new Intent(Intent.ACTION_CHOOSER) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(i, new ResolveInfo());
        }

        // Each expected string holds the row label and the icon's resource entry name. Then comes,
        // for a chooser, the inner type plus the email address or text; for an activity, its short
        // class name and ORIGEM_MENU; otherwise the data URL.
        String[] want = {"Mais apps mais_apps " + dev, "Nossa página nossa_pagina " + fb,
                "Contato contato message/rfc822 contato@studio.example", "Avalie o app avalie " + STORE,
                "Jogo jogo .GaleriaActivity true", "Notícias noticias noticias.AberturaNoticiasActivity false",
                "Compartilhe o app voltar text/plain Conhece o app Torcida Fogão, baixe você também, acesse: " + STORE,
                "Página web ajuda noticias.WebViewActivity false"};
        for (int p = 0; p < 8; p++) {
            // The row is bound from the adapter for position p, so its label and icon can be read
            // next to the intent it starts.
            View row = entries.getAdapter().getView(p, null, entries);
            // Each entry needs the drawer opened with the menu button first, and the click must
            // close it again.
            press(a, 0);
            assertTrue(settle(a));
            entries.performItemClick(null, p, p);
            assertFalse(settle(a));
            Intent i = shadowOf(a).getNextStartedActivity();
            Intent in = i.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(want[p], ((TextView) row.findViewById(R.id.txt)).getText() + " " + a.getResources()
                    .getResourceEntryName(shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId())
                    + " " + (in != null ? in.getType() + " " + (p == 2
                    ? in.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] : in.getStringExtra(Intent.EXTRA_TEXT))
                    : i.getComponent() != null ? i.getComponent().getShortClassName()
                    + " " + i.getBooleanExtra("ORIGEM_MENU", false) : i.getDataString()));
        }
    }

    // Interstitial: loaded once behind the gate; shown on resume after the interval, then reloaded.
    @Test
    public void interstitialIsLoadedOnceAndShownAfterTheInterval() throws Exception {
        // The controller is kept so this same instance can be paused and resumed below.
        ActivityController<AberturaActivity> c = Robolectric.buildActivity(AberturaActivity.class).setup();
        Object ad = AppState.field(c.get(), "interstitialAd");
        assertFalse(AdState.enabled);
        // A second launch holds no interstitial.
        assertNull(AppState.field(start(), "interstitialAd"));
        // With AdState.enabled false, resuming shows nothing and lastShown stays null.
        c.pause().resume();
        assertNull(AdState.lastShown);

        AdState.enabled = true;
        // lastShown is set one minute short of the interval, so the resume that follows keeps the
        // same ad object.
        Date recent = new Date(System.currentTimeMillis() - AdState.intervalMillis + 60000);
        AdState.lastShown = recent;
        c.pause().resume();
        assertSame(ad, AppState.field(c.get(), "interstitialAd"));

        // Moving lastShown back 61 s puts it 1 s past the interval. Resume then shows the ad:
        // lastShown moves forward, a new interstitial replaces the old one, and enabled drops back
        // to false.
        AdState.lastShown = new Date(recent.getTime() - 61000);
        c.pause().resume();
        // Runs callbacks posted during resume before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(AdState.lastShown.after(recent));
        assertNotSame(ad, AppState.field(c.get(), "interstitialAd"));
        assertFalse(AdState.enabled);
    }
}
