package br.com.meldario.torcidafogao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the text of the menu entry given by the "TIPO_MENU" extra.
 */
public class TextoMenuActivity extends Activity {

    // TIPO_MENU of the help entry
    private static final int TIPO_AJUDA = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texto_menu);

        // A missing extra reads as 0, and any entry other than help keeps the layout's text.
        if (getIntent().getIntExtra("TIPO_MENU", 0) == TIPO_AJUDA) {
            ((TextView) findViewById(R.id.lblTexto)).setText(R.string.texto_ajuda);
        }
    }
}
