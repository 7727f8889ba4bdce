/*
 * Creates and upgrades an on-device SQLite database for chant lyrics: a song table filled with
 * nine fixed rows, a one-row settings table and a five-row ranking table. SQLiteOpenHelper calls
 * onCreate the first time the database is opened. It calls onUpgrade when the stored schema
 * version is below the one passed to the constructor. Both callbacks fill the song table through
 * insertSongs, so the song rows always come from the literals in this class. The settings and
 * ranking rows are written only in onCreate, and onUpgrade leaves them untouched.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Declares no fields of its own, so all state lives in the SQLiteOpenHelper base. Callers reach
 * the database through the inherited getWritableDatabase or getReadableDatabase.
 */
public class SongDatabaseHelper extends SQLiteOpenHelper{
    public SongDatabaseHelper(Context context){
        // The last argument, 2, is the schema version. A device that holds version 1 gets
        // onUpgrade(db, 1, 2) on its next open, while a fresh install runs only onCreate. Passing
        // null for the factory gives default cursors.
        super(context, "torcidafogao.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // nome is the display title, raw an underscore-separated key per song, and letra the
        // lyrics. _id is the autoincrement key that Android cursor adapters look for.
        db.execSQL("CREATE TABLE musica ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, raw VARCHAR(255) NOT NULL, nome VARCHAR(255) NOT NULL, letra TEXTNOT NULL)");
        db.execSQL("CREATE TABLE configuracao ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, planotelainicial VARCHAR(255) NOT NULL)");
        db.execSQL("CREATE TABLE ranking ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, tempo INTEGER NULL, nome VARCHAR(10) NULL)");
        // Gives the settings table exactly one row from the start, with _id 1 and an empty value.
        db.execSQL("INSERT INTO configuracao(planotelainicial) VALUES " + "('')");
        // Five identical placeholder rows, each with an empty name and time 0, give the ranking
        // table fixed slots with _id 1 to 5 on a new database.
        db.execSQL("INSERT INTO ranking(nome, tempo) VALUES " + "('', 0)");
        db.execSQL("INSERT INTO ranking(nome, tempo) VALUES " + "('', 0)");
        db.execSQL("INSERT INTO ranking(nome, tempo) VALUES " + "('', 0)");
        db.execSQL("INSERT INTO ranking(nome, tempo) VALUES " + "('', 0)");
        db.execSQL("INSERT INTO ranking(nome, tempo) VALUES " + "('', 0)");
        // Songs go in last, once all three tables exist.
        insertSongs(db);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only musica is dropped and rebuilt, whatever oldVersion and newVersion are. configuracao
        // and ranking keep their rows across the upgrade.
        db.execSQL("DROP TABLE musica");
        db.execSQL("CREATE TABLE musica ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, raw VARCHAR(255) NOT NULL, nome VARCHAR(255) NOT NULL, letra TEXTNOT NULL)");
        // Refills the new table with the same nine rows that onCreate writes, in the same order.
        insertSongs(db);
    }

    /**
     * Runs nine INSERT statements, one execSQL each, in fixed order. Each lyric is placed between
     * single quotes as-is, and its \n breaks stay inside the SQL literal, so any apostrophe in new
     * text has to be written doubled (''). The db passed in comes from onCreate or onUpgrade,
     * which SQLiteOpenHelper runs inside a transaction.
     */
    public void insertSongs(SQLiteDatabase db){
        //música 1
        String letra = "Botafogo, meu destino\n" +
                       "Tua estrela, e seu brilho\n" +
                       "Me chamaram, me atraíram\n" +
                       "Não escolho, fui escolhido\n\n" +
                       "Vivo essa paixão\n" +
                       "Botafogo no coração\n" +
                       "No Engenhão eu vou torcer\n" +
                       "E te ver mais uma vez vencer\n\n" +
                       "E hoje tem jogo do Botafogo\n" +
                       "O Glorioso é o meu grande amor\n" +
                       "Te amo, Fogo. Te amo, Fogo\n\n" +
                       "Fogoo oo oo oo\n" +
                       "Fogoo oo oo ooooo";
        // The INSERT names its columns as nome, raw, letra, not in table order, so each VALUES
        // tuple is title, key, lyrics.
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Vivo essa paixão', 'vivo_essa_paixao', '" + letra + "')");
        //música 2
        letra =     "Oooo\n" +
                    "fogo ole ole ole\n" +
                    "fogo ole ole ole\n" +
                    "fogo ole ole ole\n" +
                    "fogo ole ole ole (2x)\n\n" +
                    "OOOo\n" +
                    "momentos ruins eu já vivi\n" +
                    "mas nunca parei de cantar\n" +
                    "e esse Fogo no peito \n" +
                    "Que nunca vai se apagar";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Fogo olê olê olê', 'fogo_ole_ole_ole', '" + letra + "')");
        //música 3
        letra =     "E ninguém cala\n" +
                     "Esse nosso amor\n" +
                     "E é por isso\n" +
                     "Que eu canto assim\n" +
                     "É por ti Fogo\n\n" +
                     "Fogoôôô\n" +
                     "Fogoôôô\n" +
                     "Fogoôôô\n" +
                     "Fogoôôô\n" +
                     "Fogoôôô";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('E Ninguém Cala', 'e_niguem_cala', '" + letra + "')");
        //música 4
        letra =    "Botafogo, Botafogo\n" +
                   "Campeão desde 1910\n" +
                   "És herói em cada jogo\n" +
                   "Botafogo,\n" +
                   "Por isso que tu és\n" +
                   "E hás de ser\n" +
                   "Nosso imenso prazer\n" +
                   "Tradições,\n" +
                   "Aos milhões tens também.\n" +
                   "Tu és o glorioso\n" +
                   "Não podes perder,\n" +
                   "Perder para ninguém\n" +
                   "Em outros esportes\n" +
                   "Tua fibra está presente,\n" +
                   "Honrando as cores\n" +
                   "Do Brasil e da nossa gente\n" +
                   "Na estrada dos louros,\n" +
                   "Um facho de luz,\n" +
                   "Tua estrela solitária\n" +
                   "Te conduz";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Hino do Clube', 'hino_do_clube', '" + letra + "')");
        //música 5
        letra =    "Ser Botafogo é orgulho...\n" +
                   "Ser Botafogo é paixão...\n" +
                   "Eternamente alvinegro\n" +
                   "Será o meu coração\n\n" +
                   "Brilha a tua estrela\n" +
                   "Canto com muita emoção\n" +
                   "o preto e branco é minha vida\n" +
                   "Te amo! Óh meu Fogão";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Eternamente Alvinegro', 'eternamente_alvinegro', '" + letra + "')");
        //música 6
        letra =    "Contigo eu quero estar\n" +
                    "Pra sempre eu vou te amar\n" +
                    "Nós somos loucos pelo Botafogo\n" +
                    "Viemos pra te apoiar\n\n" +
                    "Laiaalalaialaia\n" +
                    "Laiaalalaialaia\n" +
                    "laiala laiala laiala\n" +
                    "laialalaialaia";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Viemos Pra Te Apoiar', 'viemos_pra_te_apoiar', '" + letra + "')");
        //música 7
        letra =    "Todo mundo feliz\n" +
                   "Glorioso vai jogar\n" +
                   "Viva essa loucura\n" +
                   "90 minutos sem parar\n" +
                   "Se vocês querem festa\n" +
                   "Vem para loucos torcer\n" +
                   "Viva essa loucura\n" +
                   "Olè Olè Olè\n" +
                   "Fogão, Fogão, sempre iremos te apoiar\n" +
                   "Fogão, Fogão, eu nunca parei de cantar\n" +
                   "Fogão, Fogão, tu serás o campeão\n" +
                   "Força meu fogão e contagie essa nação...";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Força meu fogão', 'forca_meu_fogao', '" + letra + "')");
        //música 8
        letra =    "Eu sou um louco\n" +
                   "E nada vai me abalar\n" +
                   "Seja onde for\n" +
                   "Vou te ver jogar\n" +
                   "Seja na vila\n" +
                   "Seja no mineirão\n" +
                   "Vamos meu fogão, vamos meu fogão...";
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Eu sou um louco', 'eu_sou_um_louco', '" + letra + "')");
        //música 9
        letra =    "Fogo, eu te amo!\n" +
                   "Fogo, eu te amo, meu amor!\n" +
                   "Fogo, eu te amo!\n" +
                   "O meu sangue ferve por você";
        // Ninth and last row. In a freshly created table it gets _id 9.
        db.execSQL("INSERT INTO musica(nome, raw, letra) VALUES " + "('Fogo eu te amo', 'fogo_eu_te_amo', '" + letra + "')");
    }
}
