package ralnoDor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.meldario.torcidafogao.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import h4.ScoreAdapter;

import i4.ScoreItem;

import jogoGraphics.JogoView;

import jogoModel.Jogo;

import app.database2.RankingDao;

import ads.AdState;
import ads.BannerAdsLoader;

/**
 * The elapsedTime field holds the played time in milliseconds. Each pause, dialog or solve stores
 * it, and each resume sets the chronometer base back to now minus elapsedTime so the count goes on
 * from the same value.
 */
public class JogoActivity extends Activity implements View.OnKeyListener
{
	private InterstitialAd interstitialAd;

	private ImageView completeView;
	private JogoView jogoView;
	private Chronometer timerView;
	private long elapsedTime;
	/**
	 * A new EditText is made each time the name dialog opens, and SaveScoreListener reads the name
	 * from it.
	 */
	public EditText nameEditText = null;
	private SoundPool soundPool;
	private int clickSoundId;
	private int applauseSoundId;
	private boolean soundEnabled;
	private int adRetryCount = 0;
	private AdRequest adRequest = new AdRequest.Builder().build();

	/**
	 * After the fade-in of the full image ends, the puzzle view is hidden, leaving only the
	 * complete image on screen.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override public void onAnimationEnd(Animation animation) {
			jogoView.setVisibility(View.GONE);
		}
		
		@Override public void onAnimationRepeat(Animation animation) {}
		@Override public void onAnimationStart(Animation animation) {}
	};
	
	private void loadInterstitialAd(){
		if(AdState.enabled){
			AdState.enabled = false;
			// The flag is cleared before the request so repeated calls do not start overlapping
			// loads, and set again when the load succeeds or before a failed one is retried.
			InterstitialAd.load(JogoActivity.this, getString(R.string.id_editor_tela_inteira), adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd anuncio) {
							Log.d("ANUNCIO", anuncio.getResponseInfo().toString());
							interstitialAd = anuncio;
							adRetryCount = 0;
							AdState.enabled = true;
						}
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							Log.d("ANUNCIO", String.valueOf(loadAdError.getResponseInfo()));
							interstitialAd = null;
							// The check allows four retries in a row: adRetryCount goes 0, 1, 2, 3
							// and each failure retries, and when it reaches 4 the retries stop. A
							// successful load sets the count back to 0.
							if(adRetryCount <= 3){
								adRetryCount++;
								AdState.enabled = true;
								loadInterstitialAd();
							}
						}
					});
		}
	}

	/**
	 * The click and applause sounds follow the music stream volume as a fraction of its maximum.
	 * For example, level 5 of 15 plays at about 0.33 on both channels.
	 */
	private void playSound(int soundId) {
		if (!soundEnabled) return;
		
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		soundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1.0f);
	}

	/**
	 * The elapsed time is fixed at the moment of solving. Setting the base again with that value
	 * keeps the stopped chronometer showing the final time.
	 */
	private void onPuzzleSolved() {
		elapsedTime = SystemClock.elapsedRealtime() - timerView.getBase();
		timerView.stop();
		timerView.setBase(SystemClock.elapsedRealtime() - elapsedTime);
		timerView.invalidate();
	
		RankingDao rankingDao = RankingDao.getInstance(this);
		// Applause, the vibration and the name prompt happen only when the ranking DAO answers
		// true for this time. Otherwise the solve is not recorded.
		if (rankingDao.hasTimeAbove(elapsedTime)) {
			playSound(applauseSoundId);
		
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(50);
		
			showNameDialog();
		}	
	}
	
	/**
	 * Handles the new-best-time dialog.
	 */
	private class SaveScoreListener implements DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch(which) {
			case DialogInterface.BUTTON_POSITIVE:
				
				String nome = nameEditText.getText().toString();
				
				// An empty name opens the dialog again with a fresh field, so no score is stored
				// without a name. A name made only of spaces is not empty and is stored.
				if(nome.equals(""))
				{
					showNameDialog();
				}
				else
				{
					RankingDao rankingDao = RankingDao.getInstance(JogoActivity.this);
					rankingDao.insertScore(elapsedTime, nameEditText.getText().toString());
				}
				
				break;
				
			case DialogInterface.BUTTON_NEGATIVE:
				break;

			default:
				showInterstitialAd();
			
			}
		}
	}

	/**
	 * Both buttons of the delete dialog share this listener. Only OK clears the ranking, and
	 * either button returns to the best-scores list.
	 */
	private class ClearScoresListener implements DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				RankingDao rankingDao = RankingDao.getInstance(JogoActivity.this);
				rankingDao.clearRanking();
			}
		
			showBestScores();
		}

	}

	/**
	 * Used when a dialog is dismissed with back or an outside tap. It restores the chronometer
	 * from elapsedTime and restarts it only if the puzzle is not locked.
	 */
	private class ResumeTimerListener implements DialogInterface.OnCancelListener {

		@Override
		public void onCancel(DialogInterface dialog) {
			timerView.setBase(SystemClock.elapsedRealtime() - elapsedTime);
			if (!jogoView.isLocked()) {
				timerView.start();
			}
		}

	}

	private class BestScoresListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// Opening the delete dialog leaves the chronometer stopped. It only starts again when
			// the player leaves the best-scores list or dismisses a dialog.
			case DialogInterface.BUTTON_POSITIVE:
				showDeleteDialog();
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				timerView.setBase(SystemClock.elapsedRealtime() - elapsedTime);
				if (!jogoView.isLocked()) {
					timerView.start();
				}
				break;
			}
		}
	}

	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.delete_dialog_titulo);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.dialog_ok, new ClearScoresListener());
		builder.setNegativeButton(R.string.dialog_cancelar, new ClearScoresListener());
		builder.setOnCancelListener(new ResumeTimerListener());
		builder.setMessage(R.string.delete_dialog_msg);
		builder.show();
	}
	
	private void showNameDialog() {
		// The length filter limits the typed name to 10 characters.
		nameEditText = new EditText(this);
		nameEditText.setHint(R.string.msg_warning_nome);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(10);
		nameEditText.setFilters(FilterArray);
		
		SaveScoreListener listener = new SaveScoreListener();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.nova_melhor_pontuacao);
		builder.setCancelable(true);
		builder.setView(nameEditText);
		builder.setPositiveButton(R.string.dialog_ok, listener);
		builder.setNegativeButton(R.string.dialog_sair, listener);
		builder.show();
		nameEditText.requestFocus();
	}
	
	private void showBestScores() {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.jogo_melhor_pontuacao_list, null);
		ListView scoreList = (ListView) layout.findViewById(R.id.score_list);

		BestScoresListener listener = new BestScoresListener();
		String[] labels = getResources().getStringArray(R.array.array_label_melhores_resultados);
		List<ScoreItem> items = new ArrayList<ScoreItem>();
		
		RankingDao rankingDao = RankingDao.getInstance(this);
		// The database is opened here and closed after the rows are read.
		rankingDao.openDatabase();
		
		Cursor data = rankingDao.getAll();
		data.moveToFirst();
		
		ScoreItem item;
		for(int i = 0; i < data.getCount(); i++) {
			item = new ScoreItem();
			item.setId(data.getInt(data.getColumnIndex("_id")));
			item.setName(data.getString(data.getColumnIndex("nome")));
			item.setTime(data.getLong(data.getColumnIndex("tempo")));
			// Row ids map to labels with an offset of one: id 1 uses labels[0]. Each id must
			// therefore lie between 1 and the length of the labels array.
			item.setLabel(labels[item.getId() - 1]);

			items.add(item);
			data.moveToNext();
		}
		
		// The cursor and the database are closed only after every row has been copied into items.
		data.close();
		rankingDao.close();
		scoreList.setAdapter(new ScoreAdapter(this, items));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.melhor_pontuacao_titulo);
		builder.setCancelable(true);
		builder.setView(layout);
		builder.setPositiveButton(R.string.menu_limpar, listener);
		builder.setNegativeButton(R.string.dialog_sair, listener);
		builder.setOnCancelListener(new ResumeTimerListener());
		builder.show();
	}

	public void showInterstitialAd(){
		// An ad is shown only if ads are enabled, one is loaded, and the last one was shown longer
		// than intervalMillis ago. For example, with a 60000 ms interval and a last show 30 s ago,
		// lastShown is not before now minus 60 s, so nothing is shown.
		Date intervaloDate = new Date(System.currentTimeMillis() - AdState.intervalMillis);
		if (AdState.enabled) {
			if (AdState.lastShown == null || AdState.lastShown.before(intervaloDate)) {
				if (interstitialAd != null) {
					AdState.lastShown = new Date();
					interstitialAd.show(JogoActivity.this);
					// The shown ad is dropped and a new one is requested right away, so a later
					// call can show it once it has loaded and the interval has passed.
					interstitialAd = null;
					loadInterstitialAd();
				}
			}
		}
	}

	public void onClickMelhoresTempos(View v) {
		// When the view is locked, elapsedTime keeps the value stored at the solve instead of
		// being read from the chronometer.
		if (!jogoView.isLocked()) {
			elapsedTime = SystemClock.elapsedRealtime() - timerView.getBase();
		}
		timerView.stop();
		showBestScores();
	}

	public void onClickOutraImagem(View v) {
		finish();
	}
	
	/**
	 * Restart loads a new board with blank index 1, as onCreate does, brings the puzzle view back,
	 * and starts the chronometer from zero.
	 */
	public void onClickReiniciar(View v) {
		jogoView.setVisibility(View.VISIBLE);
		completeView.setVisibility(View.GONE);
		jogoView.loadGame(null, 1, timerView);
		elapsedTime = 0;
		
		timerView.stop();
		timerView.setBase(SystemClock.elapsedRealtime());
		timerView.start();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The ranking database is opened before the layout is set up. Banner and interstitial ads
	 * start loading before the puzzle view is configured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		RankingDao rankingDao = RankingDao.getInstance(this);
		rankingDao.openDatabase();

		setContentView(R.layout.jogo_quadrados);
		LinearLayout bannerTop = findViewById(R.id.bannerTop);
		LinearLayout bannerBottom = findViewById(R.id.bannerBottom);
		BannerAdsLoader bannerAdsLoader = new BannerAdsLoader();
		bannerAdsLoader.load(bannerTop, bannerBottom, R.string.id_editor_jogo);
		loadInterstitialAd();
		
		jogoView = (JogoView)findViewById(R.id.jogo_view);
		jogoView.requestFocus();
		jogoView.setOnKeyListener(this);
		
		Bundle extras = getIntent().getExtras();
		// The intent must carry the "planotelainicial" extra. Without extras, getExtras returns
		// null and this call fails.
		jogoView.setImagemSelecionadaJogo(extras.getInt("planotelainicial"));
		
		completeView = (ImageView) findViewById(R.id.complete_view);
		completeView.setImageBitmap(jogoView.getCurrentImage());

		timerView = (Chronometer) findViewById(R.id.timer_view);
		timerView.setTextColor(getResources().getColor(R.color.default_fg_color));
		
		elapsedTime = 0;
		
		// A fresh start loads a new board. A restore rebuilds the tiles from the "tiles",
		// "blank_first" and "time" keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			jogoView.loadGame(null, 1, timerView);
		} else {
			Parcelable[] parcelables = savedInstanceState.getParcelableArray("tiles");
			Jogo[] tiles = null;
			
			if (parcelables != null) {
				tiles = new Jogo[parcelables.length];
				for (int i = 0; i < tiles.length; i++) {
					tiles[i] = (Jogo) parcelables[i];
				}
			}
			
			int blankIndex = savedInstanceState.getInt("blank_first");
			jogoView.loadGame(tiles, blankIndex, timerView);
			// The restored time is only stored here. onResume applies it to the chronometer.
			elapsedTime = savedInstanceState.getLong("time", 0);
		}

		// The sound pool plays at most 4 streams at once on the music stream. The two load calls
		// return the ids that playSound uses.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		clickSoundId = soundPool.load(this, R.raw.jogo_click, 1);
		applauseSoundId = soundPool.load(this, R.raw.jogo_applause, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sound pool is released when the activity ends, and it must not be used after this.
		soundPool.release();
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		// Returning false for locked puzzles, key-up events and keys that are not arrows lets the
		// event go on to other handlers.
		if (jogoView.isLocked()) {
			return false;
		}

		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		// Direction codes passed to the view: 0 up, 1 down, 2 left, 3 right
		switch(keyCode) {
			
		case KeyEvent.KEYCODE_DPAD_LEFT:
			jogoView.moveBlank(2);
			break;
			
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			jogoView.moveBlank(3);
			break;
			
		case KeyEvent.KEYCODE_DPAD_UP:
			jogoView.moveBlank(0);
			break;
			
		case KeyEvent.KEYCODE_DPAD_DOWN:
			jogoView.moveBlank(1);
			break;
			
		default:
			return false;
		}

		playSound(clickSoundId);

		// The solved check runs after every arrow move. When solved, the full image fades in over
		// the board and the time is recorded.
		if (jogoView.isSolved()) {
			completeView.setImageBitmap(jogoView.getCurrentImage());
			completeView.setVisibility(View.VISIBLE);
			
			Animation a = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			a.setAnimationListener(animationListener);
			
			completeView.startAnimation(a);

			onPuzzleSolved();
		}

		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The time is stored before the chronometer stops, so onResume can restart from the same
		// value.
		if (!jogoView.isLocked()) {
			elapsedTime = SystemClock.elapsedRealtime() - timerView.getBase();
		}
		timerView.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		soundEnabled = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View v = findViewById(R.id.layout);
		v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bckg_fundo_textura));
		// The chronometer base is set again on every resume, including the first, where
		// elapsedTime is 0 or the restored value.
		jogoView.resume();
		
		timerView.setBase(SystemClock.elapsedRealtime() - elapsedTime);
		if (!jogoView.isLocked()) {
			timerView.start();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		super.onSaveInstanceState(icicle);
		// The three keys here must match the ones read in onCreate.
		icicle.putParcelableArray("tiles", jogoView.getTiles());
		icicle.putInt("blank_first", jogoView.blankFirst);
		icicle.putLong("time", elapsedTime);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press, drag and release go to the view as screen coordinates. The click sound and the
		// solved check happen only on release, so every release plays a click, even one with no
		// tile moved.
		super.onTouchEvent(event);
		
		if (jogoView.isLocked()) {
			return false;
		}

		switch(event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			jogoView.press(event.getX(), event.getY());
			return true;
			
		case MotionEvent.ACTION_MOVE:
			jogoView.drag(event.getX(), event.getY());
			return true;
			
		case MotionEvent.ACTION_UP:
			
			jogoView.release(event.getX(), event.getY());
			playSound(clickSoundId);

			if (jogoView.isSolved()) {
				completeView.setImageBitmap(jogoView.getCurrentImage());
				completeView.setVisibility(View.VISIBLE);

				Animation a = AnimationUtils.loadAnimation(this, R.anim.fade_in);
				a.setAnimationListener(animationListener);
				
				completeView.startAnimation(a);
				onPuzzleSolved();
			}
			
			return true;
		}

		return false;
	}
}
