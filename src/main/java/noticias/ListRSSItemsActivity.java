/*
 * Lists the items of one RSS feed whose URL and channel name arrive as intent extras. When a
 * connection is available, onCreate starts FeedLoaderTask. The task shows a loading dialog,
 * downloads and parses the feed off the UI thread, turns each entry into a map of display strings,
 * binds those maps to the list rows and then dismisses the dialog. Tapping a row copies values out
 * of that row's views into extras for the detail screen. Without a connection only a blocking
 * notice dialog appears, and its back key closes the screen.
 */
package noticias;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.meldario.torcidafogao.R;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.database2.ConfiguracaoDao;
import app.model.Configuration2;
import model.RssItem;

import ads.AdState;
import ads.BannerAdsLoader;
import common.ConnectionChecker;
import common.RssParser;

public class ListRSSItemsActivity extends ListActivity {

    /**
     * Holds one map per feed entry, keyed by the constants below. The background task fills it,
     * and the adapter then reads it on the UI thread.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    RssParser rssParser = new RssParser();

    /**
     * Replaced wholesale by the parser's result in doInBackground.
     */
    List<RssItem> entries = new ArrayList<RssItem>();

    /**
     * These keys tie each map to the row view ids through the adapter's from/to arrays, so
     * renaming one means updating both the map puts and the adapter.
     */
    private static String titleKey = "title";
    private static String linkKey = "link";
    private static String descriptionKey = "description";
    private static String descriptionFullKey = "description_full";
    private static String pubDateKey = "pubDate";

    /**
     * Reassigned on each showLayoutDialog call, so onPostExecute dismisses whichever dialog was
     * shown last.
     */
    private Dialog progressDialog;

    static String getPubDateKey()
    {
        return pubDateKey;
    }

    public void showLayoutDialog(int idLayout) {

        progressDialog = new Dialog(ListRSSItemsActivity.this,
                android.R.style.Theme_Panel);

        // Because the dialog is not cancelable, neither an outside touch nor the default back
        // handling closes it. The key listener below handles back by dismissing it and finishing
        // the whole activity.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new Dialog.OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    progressDialog.dismiss();
                    finish();
                    return true;
                }
                // Returning false leaves every other key to default handling.
                return false;
            }

        });

        progressDialog.setContentView(idLayout);
        progressDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss_item_list_noticias);

        // banners de anúncio
        LinearLayout layoutTop = (LinearLayout)findViewById(R.id.bannerTop);
        LinearLayout layoutBottom = (LinearLayout)findViewById(R.id.bannerBottom);
        new BannerAdsLoader().load(layoutTop, layoutBottom, R.string.id_editor_noticias);

        Configuration2 c = ConfiguracaoDao.getInstance(this).getById(1L);
        View view = findViewById(R.id.layoutPai);

        Drawable draw = getResources().getDrawable(Integer.parseInt(c.getHomeBackground()));

        view.setBackgroundDrawable(draw);


        // verifica a conexão antes de carregar o feed
        if (ConnectionChecker.isConnected(ListRSSItemsActivity.this))
        {

            Intent it = getIntent();


            String urlRSS = it.getStringExtra(AdState.urlExtra);
            String channel = it.getStringExtra(AdState.channelExtra);

            ((TextView)findViewById(R.id.lblTituloListRss)).setText(
                    getString(R.string.lbl_titulo_noticias) + " - " + channel);

            // Runs asynchronously: onCreate returns while the feed is still loading, with the
            // loading dialog shown from onPreExecute.
            new FeedLoaderTask().execute(urlRSS);

            ListView lv = getListView();
            lv.setOnItemClickListener(new OnItemClickListener() {

                // When click to any item
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getApplicationContext(),
                            ExibeNoticiaActivity.class);

                    // These row views were filled by the adapter from the map keys, so the detail
                    // screen gets the link, the formatted date, the tag-free full description and
                    // the title of the tapped entry. The values come from the row's views, not
                    // from its position.
                    String page_url = ((TextView) view.findViewById(R.id.page_url)).getText().toString();
                    String pub_date = ((TextView) view.findViewById(R.id.pub_date)).getText().toString();
                    String content = ((TextView) view.findViewById(R.id.lbl_description_full)).getText().toString();
                    String item_name = ((TextView) view.findViewById(com.applovin.sdk.R.id.title)).getText().toString();

                    intent.putExtra("page_url", page_url);
                    // Uses the channel extra captured from onCreate.
                    intent.putExtra("canal", channel);
                    intent.putExtra("titulo", item_name);
                    intent.putExtra("descricao", content);
                    intent.putExtra("data", pub_date);

                    startActivity(intent);
                }
            });
        }
        else
        {
            // exibe o alert dialog
            showLayoutDialog(R.layout.dialog_sem_conexao_noticias);
        }
    }

    /**
     * The String result is unused: doInBackground returns null, and onPostExecute only dismisses
     * the dialog.
     */
    class FeedLoaderTask extends AsyncTask<String, String, String> {

        /**
         * Strips HTML via Html.fromHtml. For feeds whose URL contains one particular host, it also
         * encodes the result to ISO-8859-1 bytes and decodes those bytes as UTF-8, which rebuilds
         * multi-byte characters that had been read as separate Latin-1 characters. Every Java
         * runtime must support both charsets; if the catch ever ran, the tag-stripped text would
         * be returned.
         */
        public String toPlainText(String txt, String url)
        {
            String result = "";
            try {
                // remove as tags do HTML
                result = Html.fromHtml(txt).toString();

                // para o lancenet, o texto é reconvertido de ISO-8859-1 para UTF-8
                if (url.contains("www.lancenet.com.br"))
                {
                    result = new String(result.getBytes("ISO-8859-1"),"UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected String doInBackground(String... args) {

            String urlRSS = args[0];

            // parse o RSS a partir da URL dada
            entries = rssParser.parse(urlRSS);


            for (RssItem entry : entries) {

                HashMap<String, String> map = new HashMap<String, String>();

                // trata o texto retirando as tags HTML
                String text = toPlainText(entry.getTitle(), urlRSS);

                map.put(titleKey, text);
                map.put(linkKey, entry.getLink());

                // converte a data para o formato de exibição
                try {
                    // Parses the RFC 822 style used in RSS pubDate with English day and month
                    // names, then writes Brazilian Portuguese day names with a numeric
                    // day/month/year and hour:minute layout.
                    DateFormat readFormat = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm:ss Z", Locale.US );
                    DateFormat writeFormat = new SimpleDateFormat( "EEE, dd/MM/yyyy HH:mm",new Locale("pt", "BR"));

                    Date date = readFormat.parse( entry.getPubDate() );
                    String formattedDate = writeFormat.format(date);

                    map.put(ListRSSItemsActivity.getPubDateKey(), formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // recupera os dados da descrição, remove as tags HTML e define o conteúdo máximo de exibição em um textView
                String description = entry.getDescription();
                map.put(descriptionFullKey, toPlainText(description, urlRSS));
                // Example: a 150-character description becomes its first 97 characters plus "..",
                // 99 characters in all. The cut is made on the raw text before tags are stripped,
                // so markup counts toward the limit.
                if (description.length() > 100)
                {
                    description = description.substring(0, 97) + "..";
                }

                map.put(descriptionKey, toPlainText(description, urlRSS));

                items.add(map);
            }

            // Creating the adapter and calling setListAdapter touch views, so they are posted to
            // the UI thread instead of running on this worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Columns pair up by position: link to page_url, title to the title view, date
                    // to pub_date, short description to the view with id link, and full
                    // description to lbl_description_full.
                    SimpleAdapter adapter = new SimpleAdapter(ListRSSItemsActivity.this, items,
                            R.layout.adapter_rss_item_list_noticias, new String[] { linkKey, titleKey,
                            ListRSSItemsActivity.getPubDateKey(), descriptionKey, descriptionFullKey }, new int[] {
                            R.id.page_url, com.applovin.sdk.R.id.title, R.id.pub_date, R.id.link, R.id.lbl_description_full });

                    setListAdapter(adapter);
                }
            });

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the dialog is visible and
            // progressDialog is assigned before onPostExecute needs it.
            showLayoutDialog(R.layout.dialog_carregando_noticias);
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Runs on the UI thread after doInBackground returns and removes the loading dialog
            // shown in onPreExecute.
            progressDialog.dismiss();
        }

    }
}
