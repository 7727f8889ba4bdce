/*
 * Shows a gallery of background images with three actions: set the selected image as the device
 * wallpaper, save it as the home background, or start the game with it. The ORIGEM_MENU extra
 * decides which of these actions are visible. On finish, the activity reopens the shared AdState
 * gate. If a background was saved, it also returns that drawable id under planotelainicial to the
 * caller's onActivityResult.
 */
package br.com.meldario.torcidafogao;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

import adapters.GalleryAdapter;

import app.database2.ConfiguracaoDao;
import app.model.Configuration2;

import ralnoDor.JogoActivity;

import ads.AdState;
import ads.BannerAdsLoader;

public class GaleriaActivity extends Activity {

    /**
     * Drawable id saved by onClickSelecionarFundo. It stays 0 until then, and finish reads 0 as no
     * selection.
     */
    private int backgroundSelecionado;

    /**
     * The AdState gate is reopened whether or not a background was chosen. A result is set only
     * after a save, since a saved id is greater than zero, so a caller that started this screen
     * for a result otherwise receives the default canceled result.
     */
    @Override
    public void finish() {
        AdState.enabled = true;
        if (backgroundSelecionado > 0){
            Intent data = new Intent();
            data.putExtra("planotelainicial", backgroundSelecionado);
            setResult(RESULT_OK, data);
        }

        super.finish();
    }

    /**
     * Decodes the selected drawable, scales it to the wallpaper manager's desired size, and sets
     * it as the system wallpaper. An IOException is only printed, so the user sees no message in
     * that case.
     */
    public void onClickDefinirProtecaoTela(View v) {
        int drawableId = ((GalleryAdapter) ((Gallery) findViewById(R.id.gallery1)).getAdapter())
                .getSelectedBackground();

        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(getApplicationContext());

        int width = myWallpaperManager.getDesiredMinimumWidth();
        int height = myWallpaperManager.getDesiredMinimumHeight();

        boolean widthMissing = width <= 0;

        if (widthMissing || height <= 0) {
            if (widthMissing) {
                width = getWindowManager().getDefaultDisplay().getHeight();
            } else {
                height = getWindowManager().getDefaultDisplay().getWidth();
            }
        }

        Bitmap bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), drawableId),
                width, height, false);

        try {
            myWallpaperManager.setBitmap(bitmap);
            Toast.makeText(GaleriaActivity.this, R.string.msg_protecaocelular,
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts JogoActivity with the selected drawable id under planotelainicial.
     */
    public void onClickJogar(View v) {
        Gallery g = (Gallery) findViewById(R.id.gallery1);
        Intent intent = new Intent(this, JogoActivity.class);

        Bundle b1 = new Bundle();
        b1.putInt("planotelainicial",
                ((GalleryAdapter) g.getAdapter()).getSelectedBackground());
        intent.putExtras(b1);

        startActivity(intent);
    }

    /**
     * Saves the choice in configuration row 1 right away and also keeps it for finish. That way
     * the caller receives it, even though the caller writes row 1 again itself.
     */
    public void onClickSelecionarFundo(View v) {
        Gallery g = (Gallery) findViewById(R.id.gallery1);

        backgroundSelecionado = ((GalleryAdapter) g.getAdapter()).getSelectedBackground();

        ConfiguracaoDao configuracaoDao = ConfiguracaoDao.getInstance(this);
        Configuration2 config = configuracaoDao.getById(1L);
        config.setHomeBackground(String.valueOf(backgroundSelecionado));
        configuracaoDao.update(config);

        Toast.makeText(GaleriaActivity.this, R.string.msg_protecaoapp,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galeria);
        // buscar elemento do layout para inflar o conteúdo de banner ou de um
        // place holder
        LinearLayout bannerTop = findViewById(R.id.bannerTop);
        LinearLayout bannerBottom = findViewById(R.id.bannerBottom);

        BannerAdsLoader bannerAdsLoader = new BannerAdsLoader();
        bannerAdsLoader.load(bannerTop, bannerBottom, R.string.id_editor_musicas);

        Gallery g = findViewById(R.id.gallery1);

        g.setAdapter(new GalleryAdapter(this));

        // Origem
        if (getIntent().getExtras().getBoolean("ORIGEM_MENU")) {
            // Opened from the drawer or the play button, only play remains; opened for a result,
            // play is hidden. Every caller in AberturaActivity puts this extra in the intent. An
            // intent with no extras would make getExtras return null and throw on the line above.
            Button b = findViewById(R.id.btnDefinirProtecaoTela);
            b.setVisibility(View.GONE);

            b = findViewById(R.id.btnSelecionarFundo);
            b.setVisibility(View.GONE);
        } else {
            Button btnJogar = findViewById(R.id.btnJogar);
            btnJogar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls only request a collection from the runtime.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
