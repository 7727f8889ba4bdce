/*
 * Entry screen of the news section, with one click handler per news source. Each handler builds an
 * intent for the RSS list screen that carries the feed URL and a localized channel label under the
 * AdState extra keys, which that screen reads back to load and title the feed. On creation it
 * loads the top and bottom banner ads and applies the background image chosen in stored
 * configuration. Closing the screen sets the shared AdState flag back to true.
 */
package noticias;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import br.com.meldario.torcidafogao.R;

import app.database2.ConfiguracaoDao;
import app.model.Configuration2;

import ads.AdState;
import ads.BannerAdsLoader;

public class AberturaNoticiasActivity extends Activity {

    @Override
    public void finish() {
        // Set before super.finish() on every close, including the default back press, which also
        // goes through finish().
        AdState.enabled = true;
        super.finish();
    }

    public void onClickFutNET(View view) {

        // The list screen reads both extras with these same AdState keys, so the keys must stay
        // identical on both sides.
        Intent it = new Intent(getApplicationContext(), ListRSSItemsActivity.class);

        it.putExtra(AdState.urlExtra, "http://www.futnet.com.br/futebolcarioca/botafogo/rss/");
        // The label is resolved here from a string resource, so the list screen receives display
        // text and not a resource id.
        it.putExtra(AdState.channelExtra, this.getString(R.string.lbl_futnet));
        startActivity(it);
    }

    public void onClickGazeta(View view) {

        Intent it = new Intent(getApplicationContext(), ListRSSItemsActivity.class);

        it.putExtra(AdState.urlExtra, "http://www.gazetaesportiva.net/rss/18.xml");
        it.putExtra(AdState.channelExtra, this.getString(R.string.lbl_gazeta_esportiva));
        startActivity(it);
    }

    public void onClickGoogle(View view) {

        Intent it = new Intent(getApplicationContext(), ListRSSItemsActivity.class);

        it.putExtra(AdState.urlExtra, "https://news.google.com.br/news?q=botafogo&um=1&hl=pt-BR&bav=on.2,or.r_gc.r_pw.r_cp.,cf.osb&biw=1680&bih=925&ie=UTF-8&output=rss");
        it.putExtra(AdState.channelExtra, this.getString(R.string.lbl_google));
        startActivity(it);
    }

    public void onClickLancenet(View view) {

        Intent it = new Intent(getApplicationContext(), ListRSSItemsActivity.class);


        it.putExtra(AdState.urlExtra, "http://www.lancenet.com.br/rss/section/63/");
        it.putExtra(AdState.channelExtra, this.getString(R.string.lbl_lancenet));

        startActivity(it);
    }

    public void onClickSuperEsporte(View view) {

        Intent it = new Intent(getApplicationContext(), ListRSSItemsActivity.class);
        it.putExtra(AdState.urlExtra, "http://www.superesportes.com.br/rss/rss_botafogo/");
        it.putExtra(AdState.channelExtra, this.getString(R.string.lbl_super_esporte));
        startActivity(it);
    }

    public void onClickUol(View view) {

        Intent it = new Intent(getApplicationContext(), ListRSSItemsActivity.class);

        it.putExtra(AdState.urlExtra, "http://esporte.uol.com.br/futebol/clubes/botafogo.xml");
        it.putExtra(AdState.channelExtra, this.getString(R.string.lbl_uol));


        startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abertura_noticias);

        // banners de anúncio
        LinearLayout layoutTop = (LinearLayout)findViewById(R.id.bannerTop);
        LinearLayout layoutBottom = (LinearLayout)findViewById(R.id.bannerBottom);
        // The ad unit id is the same string resource used by the other news screens.
        new BannerAdsLoader().load(layoutTop, layoutBottom, R.string.id_editor_noticias);

        // Reads configuration row 1. Its home background is a drawable resource id stored as a
        // decimal string, so a non-numeric value throws NumberFormatException and aborts onCreate
        // before the background is set.
        Configuration2 c = ConfiguracaoDao.getInstance(this).getById(1L);
        View view = findViewById(R.id.layoutPai);

        Drawable draw = getResources().getDrawable(Integer.parseInt(c.getHomeBackground()));

        view.setBackgroundDrawable(draw);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both calls request a garbage collection. Each is only a hint to the runtime, which may
        // ignore it.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
