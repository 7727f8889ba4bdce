/*
 * Runs the home screen. It shows a song list read through MusicaDao into a cursor adapter, a side
 * drawer of pages and screens, banner ads, an interstitial ad and a saved background image. A long
 * press on a song opens a context menu, and the chosen title decides the action. The song's raw
 * audio can become the ringtone, notification or alarm sound, or its lyric or a temporary-file
 * copy of its audio can be shared. The interstitial is gated by the shared AdState fields: it is
 * loaded in onCreate and shown from onResume, and GaleriaActivity reopens the gate when it
 * finishes. The home background is kept as a drawable id string in configuration row 1 and is
 * checked against five allowed ids at start.
 */
package br.com.meldario.torcidafogao;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import adapters.SongCursorAdapter;

import app.database2.ConfiguracaoDao;
import app.database2.MusicaDao;
import app.model.Configuration2;
import app.model.Song;

import noticias.AberturaNoticiasActivity;
import noticias.WebViewActivity;

import ads.AdState;
import ads.BannerAdsLoader;

@SuppressWarnings("deprecation")
public class AberturaActivity extends ListActivity {

    /**
     * Forwards a drawer tap to onDrawerItemSelected with the tapped row's position. That method
     * picks the action.
     */
    private class DrawerItemClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            AberturaActivity.this.onDrawerItemSelected(position);
        }
    }

    /**
     * Opened in onCreate and closed in onDestroy. It supplies the cursor behind the song list.
     */
    private MusicaDao songDatabase; // Armazena um acesso ao banco

    /**
     * Set in onCreate and again each time the context menu opens. onContextItemSelected reads the
     * cursor from this list's adapter.
     */
    private ListView songList = null;
    /**
     * Name of the last long-pressed song, used as the context menu header.
     */
    private String selectedSongName = "";

    /**
     * The five drawables a saved home background may be. onCreate replaces any other saved id with
     * planofundo_1.
     */
    private int[] backgroundIds = {R.drawable.planofundo_1, R.drawable.planofundo_2, R.drawable.planofundo_3, R.drawable.planofundo_4, R.drawable.planofundo_5};

    /**
     * Holds a loaded ad until showInterstitialIfDue shows it. It is null while nothing has loaded
     * and after the ad has been shown.
     */
    private InterstitialAd interstitialAd;
    // Contador de tentativas de falha no carregamento do anúncio
    private int adRetryCount = 0;
    /**
     * A single request object is reused for the first load and for every retry.
     */
    private AdRequest adRequest = new AdRequest.Builder().build();

    // Navigation Drawer
    private String[] drawerItems;
    private DrawerLayout drawerLayout;
    private ListView drawerList;

    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
    }

    /**
     * Looks the song up again by id and turns its raw field, a resource name, into the id of the
     * matching raw resource. getIdentifier returns 0 when no such resource exists.
     */
    private int getRawResourceId(long songId) {
        Song song = MusicaDao.getInstance(this).getById(songId);
        return getResources().getIdentifier(song.getRaw(), "raw", getPackageName());
    }

    /**
     * AdState.enabled acts as a one-shot gate: it is cleared before loading, so a second call is
     * ignored until GaleriaActivity.finish sets it true again, or a failed load retries.
     */
    private void loadInterstitial() {
        if (AdState.enabled) {
            AdState.enabled = false;

            // The callback runs later. Until onAdLoaded fires, interstitialAd stays null and
            // showInterstitialIfDue skips the ad.
            InterstitialAd.load(
                    this,
                    getString(R.string.id_editor_tela_inteira),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            Log.d("ANUNCIO", ad.getResponseInfo().toString());
                            interstitialAd = ad;
                            adRetryCount = 0; // reseta após sucesso
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError error) {
                            Log.d("ANUNCIO", error.getResponseInfo().toString());
                            interstitialAd = null;

                            // The count starts at 0, so this test passes for 0, 1, 2 and 3. A
                            // failed first load is therefore followed by at most four retries.
                            // Only a successful load resets the count.
                            if (adRetryCount <= 3) {
                                adRetryCount++;
                                // The gate was cleared before the first load, so it is opened again
                                // for the retry.
                                AdState.enabled = true;
                                loadInterstitial();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Maps a drawer row position to an action. Positions 0 to 8 each open a screen, a web or store
     * page, or an e-mail or share chooser. Any other position only marks the row and closes the
     * drawer.
     */
    private void onDrawerItemSelected(int position) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                // The store app is tried first. If no activity can handle that intent,
                // ActivityNotFoundException leads to a store search page in the browser instead.
                try {
                    intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=Example+Studio&c=apps"));

                    startActivity(intent);
                }
                break;
            case 1:
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplestudio?ref=hl"));

                startActivity(intent);
                break;
            case 2:

                // The message/rfc822 type asks for e-mail apps. When none is installed, a toast is
                // shown instead of letting the exception escape.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"contato@studio.example"});

                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(AberturaActivity.this,
                            "Não há cliente de e-mail instalado.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // Opens this app's own store page, built from the package name.
                try {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + this.getPackageName()));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    // se não conseguir – exemplo: usuário não tem o google play
                    // instalado ele será redirecionado ao navegador com a
                    // página especificada.
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));

                    startActivity(intent);
                }
                break;
            case 4:
                // With ORIGEM_MENU true, GaleriaActivity hides its wallpaper and background
                // buttons and keeps the play button. It is started without a result, so no
                // background comes back here.
                intent = new Intent(this, GaleriaActivity.class);

                Bundle b4 = new Bundle();
                b4.putBoolean("ORIGEM_MENU", true);
                intent.putExtras(b4);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, AberturaNoticiasActivity.class);

                startActivity(intent);
                break;
            case 6:
                // Shares a plain-text invitation that ends in this app's store link, built from
                // the package name.
                String appLink = "Conhece o app " + getString(R.string.app_name) +
                        ", baixe você também, acesse: " + "http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent s = new Intent();
                s.setAction(Intent.ACTION_SEND);
                s.putExtra(Intent.EXTRA_TEXT, appLink);
                s.setType("text/plain");
                intent = Intent.createChooser(s, getString(R.string.title_menu_compartilhar_letra));

                startActivity(intent);
                break;
            case 7:
                intent = new Intent(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(this, TextoMenuActivity.class);
                intent.putExtra("TIPO_MENU", 6);
                startActivity(intent);
                break;

        }

        // marca o item clicado, atualiza o titulo e fecha o menu
        drawerList.setItemChecked(position, true);

        drawerLayout.closeDrawer(drawerList);

    }

    /**
     * Points the system ringtone, notification or alarm sound at the song's raw resource. The
     * sound type is chosen by comparing nomeComando with the three localized menu titles. Without
     * the write-settings grant, the method only opens the system screen for that grant and
     * returns, so the user must pick the menu item again afterwards. A name matching none of the
     * titles changes nothing and shows no toast.
     */
    public void setAsRingtone(String nomeComando, long songId)
            throws IOException {
        // Permissão
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Song song = MusicaDao.getInstance(this).getById(songId);
            Uri uri = Uri.parse("android.resource://" + getPackageName()
                    + "/raw/" + getRawResourceId(song.getId()));
            // Stays -1 only on the path that returns early, so the toast always receives one of
            // the three message ids.
            int mensage = -1;
            if (nomeComando.equals(getString(R.string.menu_usar_como_toque))) {
                RingtoneManager.setActualDefaultRingtoneUri(
                        getApplicationContext(), RingtoneManager.TYPE_RINGTONE,
                        uri);
                mensage = R.string.msg_usar_como_toque;
            } else if (nomeComando
                    .equals(getString(R.string.menu_usar_como_notificacao))) {
                RingtoneManager.setActualDefaultRingtoneUri(
                        getApplicationContext(),
                        RingtoneManager.TYPE_NOTIFICATION, uri);
                mensage = R.string.msg_usar_como_notificacao;
            } else if (nomeComando.equals(getString(R.string.menu_usar_como_alarme))) {
                RingtoneManager.setActualDefaultRingtoneUri(
                        getApplicationContext(), RingtoneManager.TYPE_ALARM,
                        uri);
                mensage = R.string.msg_usar_como_alarme;
            } else {
                return;
            }

            Toast.makeText(this, mensage,
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the loaded interstitial only when three checks pass: the AdState gate is open, no ad
     * was shown within the last AdState.intervalMillis, and an ad is loaded. The cutoff is now
     * minus the interval. For example, with lastShown at time T, an ad can appear again only once
     * the current time is later than T plus the interval.
     */
    public void showInterstitialIfDue() {
        Date cutoff = new Date(System.currentTimeMillis() - AdState.intervalMillis);

        if (!AdState.enabled) return;
        if (AdState.lastShown != null && !AdState.lastShown.before(cutoff)) return;
        if (interstitialAd == null) return;

        // Recorded before showing, so any call within the next interval returns early.
        AdState.lastShown = new Date();

        interstitialAd.show(this );

        // The shown ad is dropped. Because the gate was open, loadInterstitial closes it again and
        // fetches the next ad.
        interstitialAd = null;
        loadInterstitial();
    }

    /**
     * Handles the result of onClickConfiguracoes, which uses request code 1. GaleriaActivity
     * returns RESULT_OK with planotelainicial only when a background was selected, so a cancel or
     * no selection leaves the screen unchanged. The drawable id is applied and then saved in
     * configuration row 1 as a decimal string, the form onCreate parses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            int planoFundo = data.getExtras().getInt("planotelainicial");
            Resources res = getResources();
            View view = findViewById(R.id.layoutMusicas);
            view.setBackgroundDrawable(res.getDrawable(planoFundo));

            Configuration2 config = new  Configuration2();
            config.setId(1L);
            config.setHomeBackground(String.valueOf(planoFundo));
            ConfiguracaoDao.getInstance(this).update(config);

        }
    }

    /**
     * Opens the gallery for choosing a background, with ORIGEM_MENU false, and waits for its
     * result under request code 1.
     */
    public void onClickConfiguracoes(View view) {
        Intent intent = new Intent(this, GaleriaActivity.class);

        Bundle b4 = new Bundle();
        b4.putBoolean("ORIGEM_MENU", false);
        intent.putExtras(b4);

        startActivityForResult(intent, 1);
    }

    /**
     * Opens the gallery in play mode. No result is expected back.
     */
    public void onClickJogar(View view) {
        Intent intent = new Intent(this, GaleriaActivity.class);

        Bundle b4 = new Bundle();
        b4.putBoolean("ORIGEM_MENU", true);
        intent.putExtras(b4);

        startActivity(intent);
    }

    public void onClickMenuDrawer(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void onClickNoticias(View view) {
        Intent intent = new Intent(this, AberturaNoticiasActivity.class);
        startActivity(intent);
    }

    /**
     * Handles a context menu pick by its title, not its item id. The three set-as titles go to
     * setAsRingtone. The share-lyric and share-audio titles start share choosers. Any other
     * non-empty title is consumed without action. An empty title returns false, so the pick is not
     * treated as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        SongCursorAdapter adapter = (SongCursorAdapter) songList.getAdapter();
        Cursor cursor = adapter.getCursor();

        // Reads the long-pressed row, not wherever the adapter last left the cursor.
        cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        long songId = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        String lyric = cursor.getString(cursor
                .getColumnIndex("letra"));
        String songName = cursor.getString(cursor
                .getColumnIndex("nome"));

        // Footer added after a shared lyric, following two newline characters. It ends with the
        // store link built from the package name.
        String appLink = "\n\nEnviado pelo app " + getString(R.string.app_name) +
                " baixe você também, acesse: "
                + "http://play.google.com/store/apps/details?id="
                + getPackageName();

        String title = item.getTitle().toString();

        if (!title.equals("")) {

            try {
                // These three titles must match the ones added in onCreateContextMenu, because
                // both sides compare localized strings.
                List<String> defineOptions = Arrays.asList(new String[]{
                        getString(R.string.menu_usar_como_alarme),
                        getString(R.string.menu_usar_como_notificacao),
                        getString(R.string.menu_usar_como_toque)});

                if (defineOptions.contains(title)) {
                    try {
                        setAsRingtone(title, songId);
                    } catch (Exception e) {
                        Toast.makeText(AberturaActivity.this,
                                "Ocorreu um erro a definir a música no aparelho.",
                                Toast.LENGTH_SHORT).show();
                        throw e;
                    }
                    return true;
                }

                Intent s = new Intent();

                if (item.getTitle().toString().equals(getString(R.string.menu_compartilhar_letra))) {
                    s.setAction(Intent.ACTION_SEND);
                    s.putExtra(Intent.EXTRA_TEXT, lyric + appLink);
                    s.setType("text/plain");
                    startActivity(Intent.createChooser(s,
                            getString(R.string.title_menu_compartilhar_letra)));
                    return true;
                }

                if (item.getTitle().toString().equals(getString(R.string.menu_compartilhar_musica))) {
                    // Copies the raw audio into a new temporary file named after the song with an
                    // .mp3 suffix, so that FileProvider can hand it out as a file.
                    // File.createTempFile needs a prefix of at least three characters, so a song
                    // name shorter than that throws IllegalArgumentException.
                    File audioFile = null;
                    try {
                        InputStream inputStream = getResources().openRawResource(
                                getRawResourceId(songId));
                        audioFile = File.createTempFile(songName, ".mp3");
                        OutputStream outputStream = new FileOutputStream(audioFile);
                        copyStream(inputStream, outputStream);
                    } catch (IOException e) {
                        // A copy failure ends the action with a RuntimeException instead of
                        // opening a share chooser.
                        throw new RuntimeException("Não foi possível criar o arquivo temporário", e);
                    }

                    // The authority string must equal the authority of a FileProvider declared for
                    // this app. The file's directory must also be among that provider's configured
                    // paths, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                            "br.com.meldario.torcidafogao.provider",
                            audioFile);

                    Intent compartilharIntent = new Intent(Intent.ACTION_SEND);
                    compartilharIntent.setType("audio/mp3");
                    compartilharIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the receiving app read the content URI without needing its own storage
                    // permission.
                    compartilharIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(compartilharIntent, getString(R.string.title_menu_compartilhar_audio)));
                    return true;
                }
                // A non-empty title that matches none of the options above is still reported as
                // handled.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(AberturaActivity.this,
                        "Não há cliente de e-mail instalado.",
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        return false;
    }

    /**
     * Sets up, in order: the banners and the first interstitial load, the drawer, the song list
     * with its context menu, and the saved background.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abertura);

        // buscar elemento do layout para inflar o conteúdo de banner ou de um
        // place holder
        LinearLayout bannerTop = (LinearLayout) findViewById(R.id.bannerTop);
        LinearLayout bannerBottom = (LinearLayout) findViewById(R.id.bannerBottom);

        BannerAdsLoader bannerAdsLoader = new BannerAdsLoader();
        bannerAdsLoader.load(bannerTop, bannerBottom, R.string.id_editor_musicas);
        // Starts the first load, which closes the AdState gate. Until something reopens it, such
        // as GaleriaActivity.finish, showInterstitialIfDue in onResume returns early.
        loadInterstitial();

        // Navigation Drawer
        drawerItems = getResources().getStringArray(R.array.opcoes_menu_array);
        // Configura o layout que será carregado e o seu ListView
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        // Configura o "sombreamento" que será carregado por cima do
        // conteudo da aba de navegação qndo esta tiver aberta
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);

        // Configura as listas de opcoes
        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.drawer_list_item,
                drawerItems));

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // fim - navigation drawer

        // menu com ícone

        int iconImage[] = new int[]{R.drawable.mais_apps, R.drawable.nossa_pagina,
                R.drawable.contato, R.drawable.avalie, R.drawable.jogo,
                R.drawable.noticias, R.drawable.voltar, R.drawable.ajuda};

        // Builds one row map per drawer string, paired with the icon at the same index. iconImage
        // has eight entries, so the string array must not be longer or the loop throws
        // ArrayIndexOutOfBoundsException.
        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map;
        mylist.clear();
        for (int i = 0; i < drawerItems.length; i++) {
            map = new HashMap<String, String>();
            map.put("name", drawerItems[i]);
            // SimpleAdapter treats a numeric string bound to an ImageView as a drawable resource
            // id and loads that image.
            map.put("image", Integer.toString(iconImage[i]));
            mylist.add(map);
        }

        // The keys are bound in this order to R.id.img and R.id.txt in drawer_list_item.
        String[] valores = new String[]{"image", "name"};

        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), mylist,
                R.layout.drawer_list_item, valores, new int[]{R.id.img,
                R.id.txt});

        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        // fim menu com ícone

        songDatabase = new MusicaDao(this);
        // The database must be open before getAll is called on the next line.
        songDatabase.openDatabase();

        Cursor cursor = songDatabase.getAll();
        // Ties the cursor to this activity's lifecycle, so the activity deactivates it on stop and
        // requeries it on restart.
        startManagingCursor(cursor);
        SongCursorAdapter playListadapter = new SongCursorAdapter(this, cursor);
        setListAdapter(playListadapter);

        songList = (ListView) findViewById(android.R.id.list);
        // Registration is what makes a long press on a song call onCreateContextMenu.
        registerForContextMenu(songList);

        // ***** plano de fundo ******
        ConfiguracaoDao configuracaoDao = ConfiguracaoDao.getInstance(this);
        // Configuration row 1 must exist, and its home background must not be null, because the
        // value is compared and parsed below.
        Configuration2 config = configuracaoDao.getById(1L);

        boolean enc = false;
        // An empty value, or an id that matches none of the five backgroundIds, is replaced with
        // planofundo_1 and written back. A non-empty value that is not a decimal integer makes
        // parseInt throw NumberFormatException.
        if (!config.getHomeBackground().equals("")) {
            int planoFundo = Integer.parseInt(config.getHomeBackground());
            for (int i = 0; i < backgroundIds.length; i++) {
                if (planoFundo == backgroundIds[i]) {
                    enc = true;
                    break;
                }
            }

            if (!enc) {
                config.setHomeBackground(String.valueOf(R.drawable.planofundo_1));

                configuracaoDao.update(config);
            }
        } else {
            config.setHomeBackground(String.valueOf(R.drawable.planofundo_1));
            configuracaoDao.update(config);
        }

        Resources res = getResources();
        View view = findViewById(R.id.layoutMusicas);

        // By this point the value is one of the five allowed ids, either found in the array or
        // just reset to planofundo_1.
        view.setBackgroundDrawable(res.getDrawable(Integer
                .parseInt(config.getHomeBackground())));
    }

    /**
     * Builds the long-press menu only for the song list. The header is the pressed row's name, and
     * the five items get ids and order 0 to 4. onContextItemSelected matches picks by title, not
     * by these ids.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        if (view.getId() == android.R.id.list) {
            songList = (ListView) findViewById(android.R.id.list);
            SongCursorAdapter adapter = (SongCursorAdapter) songList.getAdapter();
            Cursor cursor = adapter.getCursor();

            // Reads the long-pressed row, as onContextItemSelected does.
            cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
            selectedSongName = cursor.getString(cursor
                    .getColumnIndex("nome"));

            menu.setHeaderTitle(selectedSongName);

            String[] menuOpcoes = {getString(R.string.menu_usar_como_alarme),
                    getString(R.string.menu_usar_como_notificacao),
                    getString(R.string.menu_usar_como_toque),
                    getString(R.string.menu_compartilhar_letra),
                    getString(R.string.menu_compartilhar_musica)};

            int i = 0;
            for (String s : menuOpcoes) {
                menu.add(0, i, i, s);
                i++;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate, which the managed cursor came from.
        songDatabase.close();
        // Both gc calls only request a collection from the runtime and do not guarantee one.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row id from the adapter is passed to MusicaActivity under the key musica.
        Intent intent = new Intent(this, MusicaActivity.class);
        Bundle b1 = new Bundle();
        b1.putLong("musica", id);
        intent.putExtras(b1);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every options item as handled without taking any action.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Opening the options menu closes the drawer first.
        drawerLayout.closeDrawer(drawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // Runs before the list refresh, so a due interstitial appears as soon as this screen
        // returns, for example after leaving GaleriaActivity.
        showInterstitialIfDue();

        BaseAdapter adapter = (BaseAdapter) getListAdapter();
        // Asks the list to redraw its rows from the adapter's current data.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

}
