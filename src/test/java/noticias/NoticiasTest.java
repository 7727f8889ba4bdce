/*
 * Robolectric tests for the news screens: the home with six feed buttons, the RSS list, the item
 * screen and the web view. Each test runs a local HttpServer on a free port. Its handlers block on
 * the gate future until the test completes it, so the loading dialog can be seen before data
 * arrives; tearDown always completes it. The default time zone is forced to GMT and restored
 * afterwards, and config row 1 gets a background before each test.
 */
package noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import ads.AdState;
import app.database2.ConfiguracaoDao;
import app.model.Configuration2;
import br.com.meldario.torcidafogao.R;
import testutil.AppState;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

    /**
     * D100 is a 100-character description. DATE is how the first item's pubDate must render in
     * GMT.
     */
    private static final String D100 = "0123456789".repeat(10), DATE = "seg., 05/02/2024 18:30";
    /**
     * Two items. The first has an escaped bold tag in its title, a link, a valid date and a
     * 101-character description. The second has no title or link, an unparseable date and exactly
     * 100 characters.
     */
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel><title>C</title>"
            + "<item><title>&lt;b&gt;Fogão&lt;/b&gt; vence</title><link>http://127.0.0.1/n1</link>"
            + "<pubDate>Mon, 05 Feb 2024 18:30:00 +0000</pubDate><description>x" + D100 + "</description></item>"
            + "<item><pubDate>ontem</pubDate><description>" + D100 + "</description></item>"
            + "</channel></rss>";

    /**
     * Handlers wait on this future, so a fetch stays pending until the test completes it.
     */
    private final CompletableFuture<Void> gate = new CompletableFuture<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        Configuration2 c = new Configuration2();
        c.setId(1L);
        c.setHomeBackground(String.valueOf(R.drawable.planofundo_2));
        ConfiguracaoDao.getInstance(app).update(c);
        zone = TimeZone.getDefault();
        // GMT makes the +0000 pubDate render as 18:30 whatever the machine's zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        // Port 0 lets the system pick a free port, which serve reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    @After
    public void tearDown() {
        // Releases any handler still blocked on the gate before stop(0) closes the server.
        gate.complete(null);
        server.stop(0);
        TimeZone.setDefault(zone);
    }

    private String serve(String path, String body) {
        // Each handler waits for the gate, then answers 200 with the body's UTF-8 bytes and their
        // exact length.
        server.createContext(path, ex -> {
            gate.join();
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private ListRSSItemsActivity open(String url) {
        // The feed URL and channel name go under the extra keys held in AdState.
        Intent it = new Intent(app, ListRSSItemsActivity.class)
                .putExtra(AdState.urlExtra, url).putExtra(AdState.channelExtra, "UOL");
        return Robolectric.buildActivity(ListRSSItemsActivity.class, it).setup().get();
    }

    private ListAdapter await(ListRSSItemsActivity a) throws Exception {
        // Runs up to 400 rounds of 25 ms, about 10 s. Each round idles the main looper so results
        // from the background fetch get delivered, until an adapter exists and the latest dialog
        // has closed.
        for (int i = 0; i < 400 && (a.getListAdapter() == null || ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return a.getListAdapter();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog's message is the first child of its content view.
        return ((TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    // News home: the six feed buttons; closing turns interstitials back on
    @Test
    public void homeButtonsOpenEachFeed() {
        Activity home = Robolectric.buildActivity(AberturaNoticiasActivity.class).setup().get();
        String[] urls = {"http://www.futnet.com.br/futebolcarioca/botafogo/rss/", "http://www.gazetaesportiva.net/rss/18.xml",
                "https://news.google.com.br/news?q=botafogo&um=1&hl=pt-BR&bav=on.2,or.r_gc.r_pw.r_cp.,cf.osb&biw=1680&bih=925&ie=UTF-8&output=rss",
                "http://www.lancenet.com.br/rss/section/63/", "http://www.superesportes.com.br/rss/rss_botafogo/",
                "http://esporte.uol.com.br/futebol/clubes/botafogo.xml"};
        int[] channels = {R.string.lbl_futnet, R.string.lbl_gazeta_esportiva, R.string.lbl_google,
                R.string.lbl_lancenet, R.string.lbl_super_esporte, R.string.lbl_uol};
        ViewGroup root = home.findViewById(R.id.layoutPai);
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only Button children count. Each must start the list screen with the next URL and
            // channel, in order.
            if (root.getChildAt(i) instanceof Button) {
                root.getChildAt(i).performClick();
                Intent it = shadowOf(home).getNextStartedActivity();
                assertEquals(ListRSSItemsActivity.class.getName(), it.getComponent().getClassName());
                assertEquals(urls[n], it.getStringExtra(AdState.urlExtra));
                assertEquals(home.getString(channels[n++]), it.getStringExtra(AdState.channelExtra));
            }
        }
        assertEquals(6, n);
        // Finishing the news home must turn AdState.enabled back on.
        AdState.enabled = false;
        home.finish();
        assertTrue(AdState.enabled);
    }

    // Feed list: loading dialog while fetching, then the rows and the header
    @Test
    public void feedListShowsItems() throws Exception {
        ListRSSItemsActivity a = open(serve("/feed", FEED));
        // The handler is still blocked at this point, so the loading dialog must be showing.
        assertEquals(a.getString(R.string.msg_carregando_noticias), dialogText());
        gate.complete(null);
        ListAdapter adapter = await(a);
        assertEquals(a.getString(R.string.lbl_titulo_noticias) + " - UOL", text(a.getWindow().getDecorView(), R.id.lblTituloListRss));
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, a.getListView());
        // The escaped bold tag decodes to markup that is stripped from the shown title.
        assertEquals("Fogão vence", text(row, R.id.title));
        assertEquals(DATE, text(row, R.id.pub_date));
        // Descriptions over 100 characters are cut: "x" plus D100 is 101 characters, shown as its
        // first 97 plus "..". Row 1's exact 100 characters are kept whole.
        assertEquals(("x" + D100).substring(0, 97) + "..", text(row, R.id.link));
        row = adapter.getView(1, null, a.getListView());
        // The unparseable date gives an empty date label.
        assertEquals("", text(row, R.id.pub_date));
        assertEquals(D100, text(row, R.id.link));
    }

    // Feed list edge cases: unreachable, malformed, Lancenet text, no connection
    @Test
    public void feedListEdgeCases() throws Exception {
        gate.complete(null);
        // Opening and closing a socket yields a port with nothing listening, so the fetch fails
        // and the list is empty.
        ServerSocket s = new ServerSocket(0);
        s.close();
        assertEquals(0, await(open("http://127.0.0.1:" + s.getLocalPort() + "/feed")).getCount());
        // Unterminated XML also gives an adapter with no rows.
        assertEquals(0, await(open(serve("/bad", "<rss><item><title>x</title></item><oops"))).getCount());
        // Under a path that contains the Lancenet host, the feed declares ISO-8859-1 while the
        // bytes are UTF-8. The title must still read "Fogão".
        String lance = serve("/www.lancenet.com.br/", FEED.replace("UTF-8", "ISO-8859-1"));
        assertEquals("Fogão vence", text(await(open(lance)).getView(0, null, null), R.id.title));

        // With no active network, the screen shows the no-connection dialog instead of fetching,
        // and Back on that dialog finishes the activity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListRSSItemsActivity a = open("http://127.0.0.1/x");
        assertEquals(a.getString(R.string.msg_sem_conexao_noticias), dialogText());
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    // Tapping an item opens the news screen with its data
    @Test
    public void tappingItemOpensNews() throws Exception {
        gate.complete(null);
        ListRSSItemsActivity a = open(serve("/feed", FEED));
        ListView lv = a.getListView();
        ListAdapter adapter = await(a);
        // Clicking row 0 with its own id starts the item screen with the item link as page_url.
        lv.performItemClick(adapter.getView(0, null, lv), 0, adapter.getItemId(0));
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(ExibeNoticiaActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("http://127.0.0.1/n1", it.getStringExtra("page_url"));
        // The item screen must show the channel, the cleaned title, the GMT date and the full,
        // uncut description.
        View news = Robolectric.buildActivity(ExibeNoticiaActivity.class, it).setup().get().getWindow().getDecorView();
        assertEquals("UOL", text(news, R.id.lblTituloExibeNoticia));
        assertEquals("Fogão vence", text(news, R.id.lblTitulo));
        assertEquals(DATE, text(news, R.id.lblData));
        assertEquals("x" + D100, text(news, R.id.lblDescricao));
    }

    // Visit site: the web view loads the link and keeps clicked links
    @Test
    public void visitSiteOpensWebView() {
        Intent it = new Intent(app, ExibeNoticiaActivity.class).putExtra("page_url", "http://127.0.0.1/n1");
        Activity news = Robolectric.buildActivity(ExibeNoticiaActivity.class, it).setup().get();
        ((ViewGroup) news.findViewById(R.id.layoutPai)).getChildAt(2).performClick();
        // The third child of layoutPai is the visit button, which opens WebViewActivity with the
        // same URL.
        it = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), it.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(WebViewActivity.class, it).setup().get().findViewById(R.id.webpage);
        assertEquals("http://127.0.0.1/n1", shadowOf(web).getLastLoadedUrl());
        // The client must claim the clicked link and load it in the same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/n2"));
        assertEquals("http://127.0.0.1/n2", shadowOf(web).getLastLoadedUrl());
    }
}
