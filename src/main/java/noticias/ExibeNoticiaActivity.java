/*
 * Shows one news item picked in the RSS list. It copies the channel, date, title and full
 * description from intent extras into text views and keeps the article URL so a button can open it
 * in the in-app web view. Banners and the configured background are set up the same way as on the
 * other news screens.
 */
package noticias;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.meldario.torcidafogao.R;

import app.database2.ConfiguracaoDao;
import app.model.Configuration2;

import ads.BannerAdsLoader;

public class ExibeNoticiaActivity extends Activity {


    /**
     * Starts empty and is replaced in onCreate by the "page_url" extra, which is null when the
     * launching intent lacks it.
     */
    String pageUrl = "";



    public void onClickVisitarSite(View view) {

        Intent it = new Intent(getApplicationContext(), WebViewActivity.class);

        // WebViewActivity reads this same "page_url" key, so the two names must match.
        it.putExtra("page_url", pageUrl);

        startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exibe_noticia);

        // banners de anúncio

        LinearLayout layoutTop = (LinearLayout)findViewById(R.id.bannerTop);
        LinearLayout layoutBottom = (LinearLayout)findViewById(R.id.bannerBottom);
        new BannerAdsLoader().load(layoutTop, layoutBottom, R.string.id_editor_noticias);

        // Same lookup as the other news screens: a non-numeric background value makes parseInt
        // throw and ends onCreate.
        Configuration2 c = ConfiguracaoDao.getInstance(this).getById(1L);
        View view = findViewById(R.id.layoutPai);

        Drawable draw = getResources().getDrawable(Integer.parseInt(c.getHomeBackground()));

        view.setBackgroundDrawable(draw);

        Intent it = getIntent();
        // The key names here match those set by the list screen's row click handler.
        pageUrl = it.getStringExtra("page_url");
        String canal = it.getStringExtra("canal");
        String data = it.getStringExtra("data");
        String titulo = it.getStringExtra("titulo");
        String descricao = it.getStringExtra("descricao");

        ((TextView)findViewById(R.id.lblData)).setText(data);
        ((TextView)findViewById(R.id.lblDescricao)).setText(descricao);
        ((TextView)findViewById(R.id.lblTitulo)).setText(titulo  );

        ((TextView)findViewById(R.id.lblTituloExibeNoticia)).setText(canal);
    }
}
