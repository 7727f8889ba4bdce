/*
 * Robolectric tests for app helpers: how LanguageManager picks a language, reading a signed-in
 * account from the sign-in preferences file, the sign-in callback stub's dispatch by transaction
 * code, the zag parcel creator, a hash builder, a throwable suppressor, a class-name registry, and
 * PageLoader's WebView start, publish and delayed destroy. setUp calls AppState.reset before each
 * test and takes the Robolectric application as context; several tests read internal fields by
 * name through AppState.field.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.webkit.WebView;

import app.language.LanguageManager;
import app.lookup.ClassNameRegistry;
import app.signin.callbacks.SignInCallbackHandler;
import app.signin.callbacks.ZagCreator;
import app.util.ThrowableSuppressor;
import app.util2.HashBuilder;
import app.util2.SignInPreferences;
import app.webview.PageLoader;
import bridge.ContextHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;
import com.onesignal.OSSharedPreferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import session.ScriptResource;
import session.SessionContext;
import testutil.AppState;
import util.Clock;

@RunWith(RobolectricTestRunner.class)
public class AppCodeTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    // LanguageManager: stored language, device language, newest instance
    @Test
    public void languageManager() {
        // Nothing is stored yet, so the device locale set here decides the language.
        RuntimeEnvironment.setQualifiers("de");
        assertEquals("de", new LanguageManager(oneSignalPreferences()).getLanguage());
        SharedPreferences sp = context.getSharedPreferences("OneSignal", 0);
        // A stored PREFS_OS_LANGUAGE value wins over the device locale.
        sp.edit().putString("PREFS_OS_LANGUAGE", "pt").commit();
        LanguageManager stored = new LanguageManager(oneSignalPreferences());
        // Building a LanguageManager makes it the instance getInstance returns.
        assertSame(stored, LanguageManager.getInstance());
        assertEquals("pt", stored.getLanguage());
        sp.edit().clear().commit();
        assertEquals("en", stored.getLanguage());
    }

    // the SDK's preferences, read from its "OneSignal" SharedPreferences file
    private OSSharedPreferences oneSignalPreferences() {
        // A dynamic proxy implements OSSharedPreferences: getPreferencesName answers "OneSignal",
        // and every other call is read as (file, key, default) strings against real
        // SharedPreferences, so only string-reading methods work.
        return (OSSharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OSSharedPreferences.class}, (proxy, method, args) ->
                        method.getName().equals("getPreferencesName") ? "OneSignal"
                                : context.getSharedPreferences((String) args[0], 0).getString((String) args[1], (String) args[2]));
    }

    // SignInPreferences.getSignInAccount: two-step lookup and its null cases
    @Test
    public void signInPreferences() throws Exception {
        SignInPreferences prefs = SignInPreferences.getInstance(context);
        SharedPreferences sp = context.getSharedPreferences("com.google.android.gms.signin", 0);
        String json = "{\"email\":\"a@b.c\",\"expirationTime\":\"1\","
                + "\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[]}";
        // Pairs are written one after another and each must still give null: an account under the
        // bare prefix with no default name, an empty default name, a default name "me" with no
        // account, and an account entry that is not valid JSON.
        for (String[] kv : new String[][]{{"googleSignInAccount:", json}, {"defaultGoogleSignInAccount", ""},
                {"defaultGoogleSignInAccount", "me"}, {"googleSignInAccount:me", "{"}}) {
            sp.edit().putString(kv[0], kv[1]).commit();
            assertNull(prefs.getSignInAccount());
        }
        // Valid JSON under the prefix plus the default name completes both lookup steps.
        sp.edit().putString("googleSignInAccount:me", json).commit();
        assertEquals("a@b.c", prefs.getSignInAccount().getEmail());
    }

    // SignInCallbacksStub: 8 reaches onSignInComplete, 3/4/6/7/9 are read and dropped, others unhandled
    @Test
    public void signInCallbacksStub() throws Exception {
        zak[] got = {null};
        SignInCallbackHandler stub = new SignInCallbackHandler() {
            @Override
            public void onSignInComplete(zak response) {
                got[0] = response;
            }
        };
        // zak's constructor is reached by reflection; the first declared one must accept the three
        // arguments given below.
        Constructor<?> c = zak.class.getDeclaredConstructors()[0];
        c.setAccessible(true);
        Status st = Status.RESULT_SUCCESS;
        // Each row is a transaction code followed by the Parcelables written as its arguments;
        // code 5 has none and is the one expected to go unhandled.
        Object[][] calls = {{8, c.newInstance(1, new ConnectionResult(4), null)},
                {3, new ConnectionResult(0), new zaa()}, {4, st}, {6, st},
                {7, st, GoogleSignInAccount.createDefault()}, {9, new zag(Arrays.asList("s"), "t")}, {5}};
        for (Object[] call : calls) {
            Parcel data = Parcel.obtain(), reply = Parcel.obtain();
            // The interface token goes first, as Binder stubs check it before reading arguments.
            data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks");
            for (int i = 1; i < call.length; i++) {
                zac.zac(data, (android.os.Parcelable) call[i]);
            }
            boolean handled = stub.transact((Integer) call[0], data, reply, 0);
            assertEquals(call.length > 1, handled);
            // A handled call replies with one int, 4 bytes; an unhandled one leaves the reply
            // empty.
            assertEquals(handled ? 4 : 0, reply.dataSize());
        }
        // Error code 4 from the first row's ConnectionResult shows that code 8 reached
        // onSignInComplete.
        assertEquals(4, got[0].zaa().getErrorCode());
    }

    // ZagCreator: fields 1 and 2, unknown fields skipped, overruns throw
    @Test
    public void zagCreator() throws Exception {
        Parcel p = Parcel.obtain();
        // finishObjectHeader fills in the size reserved by beginObjectHeader once fields 1, 7 and
        // 2 are written.
        int h = beginObjectHeader(p);
        writeStringList(p, 1, Arrays.asList("a", "b"), false);
        // Field 7 is not one the creator reads and must be skipped.
        writeInt(p, 7, 3);
        writeString(p, 2, "t", false);
        finishObjectHeader(p, h);
        p.setDataPosition(0);
        zag z = (zag) new ZagCreator().createFromParcel(p);
        assertEquals(Arrays.asList("a", "b"), AppState.field(z, "zaa"));
        assertEquals("t", AppState.field(z, "zab"));
        // The object size sits at offset 4, after the header int; 4 bytes cannot hold the fields
        // and 400 runs past the parcel's end, so both must throw.
        for (int size : new int[]{4, 400}) {
            p.setDataPosition(4);
            p.writeInt(size);
            p.setDataPosition(0);
            try {
                new ZagCreator().createFromParcel(p);
                fail();
            } catch (RuntimeException expected) {
            }
        }
    }

    // HashBuilder's running hash, ThrowableSuppressor, ClassNameRegistry
    @Test
    public void helpers() {
        // The expected values fit a hash that starts at 1 and, per add, multiplies by 31 and adds
        // the value's hash, with 0 for null, 1 for true and 0 for false: 1*31+0 = 31, then 31*31+1
        // = 962.
        assertEquals(962, new HashBuilder().addObject(null).addBoolean(true).getHash());
        // "a" hashes to 97: (1*31+97)*31+0 = 3968.
        assertEquals((31 + 97) * 31, new HashBuilder().addObject("a").addBoolean(false).getHash());
        Exception cause = new Exception(), extra = new Exception();
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        suppressor.addSuppressed(cause, extra);
        assertSame(extra, cause.getSuppressed()[0]);
        // Each row holds the two arguments, one of them null, and the parameter name the
        // NullPointerException message must end with.
        for (Object[] b : new Object[][]{{null, extra, "cause"}, {cause, null, "exception"}}) {
            try {
                suppressor.addSuppressed((Throwable) b[0], (Throwable) b[1]);
                fail();
            } catch (NullPointerException e) {
                assertTrue(e.getMessage().endsWith("parameter " + b[2]));
            }
        }
        // The registry's two names must be the probe classes, in this order.
        assertEquals("probe.ProbeTypeOne", ClassNameRegistry.INSTANCE.getFirstCanonicalName());
        assertEquals("probe.ProbeTypeTwo", ClassNameRegistry.INSTANCE.getSecondCanonicalName());
    }

    // PageLoader: start loads the scripts, requests publish, stop destroys after the delay
    @Test
    public void pageLoader() throws Exception {
        ContextHolder.getInstance().setContext(context);
        // Insertion order fixes the JSON key order checked below: "one" before "two".
        Map<String, ScriptResource> scripts = new LinkedHashMap<>();
        scripts.put("one", new ScriptResource(new URL("file:1.js")));
        scripts.put("two", new ScriptResource(new URL("file:2.js")));
        PageLoader loader = new PageLoader(scripts, "br");
        // onStart must build the WebView with JavaScript on and load a page defining window.br;
        // the last script it evaluates sets up the "two" entry.
        loader.onStart();
        WebView view = (WebView) AppState.field(loader, "webView");
        ShadowWebView web = shadowOf(view);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("window.br = window.br"));
        assertTrue(web.getLastEvaluatedJavascript().contains("s.id = \"two\"; s.src = \"file:2.js\""));
        // A request publishes the scripts as an id-to-URL JSON object.
        loader.handleRequest(null, new SessionContext(scripts));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("{\"one\":\"file:1.js\",\"two\":\"file:2.js\"}"));
        Field load = PageLoader.class.getDeclaredField("lastLoadTime");
        load.setAccessible(true);
        // With the last load set 1.5 s back, destroy must come after 2400 ms and by 2500 ms
        // following onStop.
        load.set(loader, Clock.nanoTime() - 1_500_000_000L);
        loader.onStop();
        loader.handleRequest(null, new SessionContext(scripts));
        // After onStop a request evaluates nothing, so the last script is still the same string
        // object.
        assertSame(js, web.getLastEvaluatedJavascript());
        idleMainLooper(2400, MILLISECONDS);
        assertFalse(web.wasDestroyCalled());
        idleMainLooper(100, MILLISECONDS);
        assertTrue(web.wasDestroyCalled());

        loader.onStart();
        web = shadowOf((WebView) AppState.field(loader, "webView"));
        // With no load time recorded, destroy must come after 1999 ms and by 2000 ms following
        // onStop.
        load.set(loader, null);
        loader.onStop();
        idleMainLooper(1999, MILLISECONDS);
        assertFalse(web.wasDestroyCalled());
        idleMainLooper(1, MILLISECONDS);
        assertTrue(web.wasDestroyCalled());
    }
}
