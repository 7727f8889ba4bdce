/*
 * Looks up the song by id through MusicaDao, shows its lyrics and builds a MediaPlayer from the
 * raw resource the song names. Playback then follows the lifecycle, starting in onResume, pausing
 * in onPause and releasing in onDestroy, so coming back to the screen continues from where it
 * paused.
 */
package br.com.meldario.torcidafogao;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import app.database2.MusicaDao;
import app.model.Song;

/**
 * Shows the lyrics of the song given by the "musica" extra (its _id) and plays its audio while the
 * screen is open.
 */
public class MusicaActivity extends Activity {

    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musica);

        Song song = MusicaDao.getInstance(this).getById(getIntent().getExtras().getLong("musica"));
        ((TextView) findViewById(R.id.lblLetra)).setText(song.getLyrics());

        // The song's raw value is a resource name, resolved under res/raw at run time.
        mediaPlayer = MediaPlayer.create(this,
                getResources().getIdentifier(song.getRaw(), "raw", getPackageName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.start();
    }
}
