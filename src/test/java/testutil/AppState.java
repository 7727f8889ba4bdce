package testutil;

import java.lang.reflect.Field;

import ads.AdState;
import app.database2.ConfiguracaoDao;
import app.database2.MusicaDao;
import app.database2.RankingDao;
import app.util2.SignInPreferences;

/**
 * Robolectric gives each test a new application but keeps static fields: this puts the app's
 * process-wide state back as a fresh start has it.
 */
public class AppState {

    /**
     * Run before each test so nothing carries over from the test before.
     */
    public static void reset() throws Exception {
        for (Class<?> singleton : new Class<?>[]{ConfiguracaoDao.class, MusicaDao.class,
                RankingDao.class, SignInPreferences.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AdState.enabled = true;
        AdState.lastShown = null;
    }

    /** Reads a private field of the object, for state that the app keeps to itself. */
    public static Object field(Object owner, String name) throws Exception {
        // Searches only the runtime class, so a field that a superclass declares throws
        // NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
