/*
 * Central game object, built directly by GameActivity. Its constructor sizes the layout through
 * Dimensions, loads the alphabet, reads the speed setting from speed.txt, decodes reduced
 * background bitmaps and creates the Level, Toolbar and the graphic and logic helpers around one
 * GameState of 6 columns and 8 rows. Touches become grid cells: an unused letter is added to the
 * selected word, the last selected one is removed, and after each change the word is checked in
 * the dictionary and the selected letters and word box are recolored. The grid view is supplied
 * afterwards through setGrid.
 */
package com.ixmetia.project;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.FileInputStream;
import java.io.InputStreamReader;

//classe gérants les calculs et les traitements, contient une instance pour chaque classe et composant
@SuppressLint("HandlerLeak")
public class GameEngine extends Activity {
    /**
     * True when no speed setting could be read; handed to GameEngineLogic.
     */
    boolean etalonner = false;
    /**
     * Speed setting text, cut to its first two characters.
     */
    String selection;
    private GridView grid; // Attribut contenant la grille de jeu
    private ScoreManager scoreManager;
    GameEngineGraphic gec;
    GameEngineLogic gel;
    private Alphabet alpha; // Attribut contenant l'alphabet a afficher sur la grille
    private GameActivity gameactivity;// Attribut contenant l'activité jeu
    private Level initlevel;
    private Dimensions dim; // Attribut de création de la grille de jeu
    private Score score; // Attribut du score
    /**
     * 6 and 8 match the columns and rows that Dimensions and the render loops use.
     */
    private GameState state = new GameState(6, 8);  //etat du jeu
    private Speed speed;  // Attribut de vitesse d'écoulement des lettres
    private Toolbar toolbar;
    private CurrentLetter currLetter;
    private Bitmap blurBackground;
    private Bitmap normalBackground;
    private Dictionary dico; // Attribut contenant le dictionnaire ayant les mots pour le niveau actuel
    private int level; // Attribut contenant le niveau actuel du jeu
    private String time;
    /**
     * Each message's obj must be a String; it becomes the time text that render draws in the top
     * bar.
     */
    Handler mTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setTime((String) msg.obj);
        }
    };

    //Constructeur de la classe GameEngine
    public GameEngine(Context context, int height, int width, Dictionary dico, GameActivity gameActivity, int level, int mode, ScoreManager scoreManager, int typeLetter) {
        this.scoreManager = scoreManager;
        dim = new Dimensions(height, width);
        alpha = new Alphabet(context, dim.getwCase(), dim.gethCase(), typeLetter);
        this.dico = dico;
        this.gameactivity = gameActivity;

        try {
            // When speed.txt is missing ReadSettings returns null, the calls below fail and the
            // catch sets etalonner and speed index 0.
            selection = ReadSettings(context, "speed.txt"); // Read textfile from internal storage
            if (selection.equals(null)){
                etalonner = true;
                selection="0";
            }
            else {
                etalonner=false;
                // Two characters, so "05" gives 5 and "12" gives 12; a one-digit file leaves a
                // zero char as second character, which fails to parse and yields 0.
                selection = selection.substring(0, 2); //Select a speed from the file
            }
        } catch (Exception e) {
            etalonner=true;
            selection = "0";
        }
        // Both values are offset from the setting index: index 0 gives 4 and 9, index 5 gives 9
        // and 14.
        speed = new Speed(convertStrtoNb(selection)+4, convertStrtoNb(selection)+9);
        score = new Score(5);
        // Decoded reduced toward 300 by 300 in RGB_565, two bytes per pixel.
        normalBackground = decodeSampledBitmapFromResource(context.getResources(),R.drawable.background,300,300);
        blurBackground = decodeSampledBitmapFromResource(context.getResources(),R.drawable.lecture,300,300);

        // The Level shares the engine's GameState.
        initlevel = new Level(this, level, scoreManager, mode, state);
        initlevel.setPause(false);
        setLevel(level);
        this.level = getLevel();
        time = "";
        initFirstLetter();
        // grid is still unset when Toolbar and GameEngineLogic are built; GameActivity calls
        // setGrid afterwards.
        toolbar = new Toolbar(this, dim,grid, speed,scoreManager);
        gec = new GameEngineGraphic(context,this,dim);
        gel = new GameEngineLogic(context,this,dim,grid,speed,initlevel,etalonner);

    }

    /**
     * Picks a sample factor from the smaller side's ratio once either side exceeds the request: a
     * 1200 by 800 image against 300 by 300 gives round(800/300) = 3, and an image within bounds
     * keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float)height / (float)reqHeight);
            } else {
                inSampleSize = Math.round((float)width / (float)reqWidth);
            }
        }
        return inSampleSize;
    }
    /**
     * Decodes twice: the first pass reads only the size into options, the second decodes pixels
     * with the computed sample size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    /**
     * Returns 0 for any text that does not parse, including null.
     */
    private int convertStrtoNb(String nb) {
        int nbint = 0;
        try {
            nbint = Integer.parseInt(nb);
        } catch (Exception e) {
        }
        return nbint;
    }

    public GameEngineLogic getGameEngineLogic(){
        return gel;
    }

    public GameActivity getGameActivity() {
        return gameactivity;
    }

    public Alphabet getAlpha() {
        return alpha;
    }

    public void setAlpha(Alphabet alpha) {
        this.alpha = alpha;
    }

    public Dictionary getDico() {
        return dico;
    }

    public void setDico(Dictionary dico) {
        this.dico = dico;
    }

    public GameState getState() {
        return state;
    }

    public void setState(GameState state) {
        this.state = state;
    }

    public int getScore() {
        return score.getScore();
    }

    public Dimensions getDim() {
        return dim;
    }

    public void setDim(Dimensions dim) {
        this.dim = dim;
    }

    public GridView getGrid() {
        return grid;
    }

    public void setGrid(GridView grid) {
        this.grid = grid;
    }

    public Score getScoreInstance() {
        return score;
    }

    public Level getInitLevel() {
        return initlevel;
    }

    /**
     * Puts a freshly generated letter in the top row, row 7, at the current letter's column.
     */
    public void initFirstLetter() {
        currLetter = new CurrentLetter(0, 7, 0, 0);
        state.getGrid().setLetter(
                new Letter(alpha.generateLetter(), currLetter.getI(), 7, true,
                        false, 0), currLetter.getI(), 7);
    }

    public CurrentLetter getCurrentLetter() {
        return currLetter;
    }

    public GameEngineGraphic getGameEngineGraphic() {
        return gec;
    }
    // Traitement en fonction des actions de l'utilisateur
    public void surfaceViewTouched(boolean booleanEvent, float xPosition,
                                   float yPosition) {
        if (booleanEvent) {
            if (yPosition > dim.gethTopBar()
                    && yPosition < dim.getScreenHeight() - dim.gethBottomBar()) {
                // Column from x, row counted up from the bottom: with 120 by 135 cells under a 60
                // pixel top bar, a touch at (250, 200) gives column 2 and row (int)(8 - 1.04) = 6.
                int i = ((int) xPosition) / dim.getwCase();
                int j = (int) (8.0f
                        - (yPosition - dim.gethTopBar()) / dim.gethCase());
                // Touches on empty cells are ignored.
                if(state.getGrid().getLetter(i, j)!=null){
                    if (i == currLetter.getI() && j == currLetter.getJ()) {
                        letterTouched(currLetter.getI(), currLetter.getJ());
                    } else {
                        letterTouched(i, j);
                    }
                }
            } else {
                  // Touches in the top or bottom bar go to the toolbar.
                  toolbar.toolbarTouched(booleanEvent, xPosition, yPosition);
            }
        } else {
            // A false event sets the vertical speed back to the normal speed.
            speed.setYv(speed.getNormalSpeed());
        }
    }
    private void letterTouched(int i, int j) {
        // An unused letter is appended; a used one is removed only if it is the last selected, so
        // the word is undone from its end.
        if (!state.getGrid().getLetter(i, j).isUsed()) {
            selectLetter(i, j);
            revalidateWord(state.getSelectedLetters().getWord());
        } else {
            if (state.getGrid().getLetter(i, j)
                    .equals(state.getSelectedLetters().getLastLetter())) {
                disSelectLetter(i, j);
                revalidateWord(state.getSelectedLetters().getWord());
            }
        }
    }
    public void changeColorNW() {
        gec.paintWordContent(2);
    }

    // Valider la formation du mot
    public void revalidateWord(String mot) {
        try {
            // On a match the selected letters get bitmap index 1 and the word box the word color;
            // otherwise index 2 and the other color. Any exception here is swallowed, leaving
            // colors as they were.
            if (dico.isWord(mot) == true) {
                state.getSelectedLetters().setWord(true);
                gec.paintWordContent(1);
                for (int i = 0; i < state.getSelectedLetters().getList().size(); i++) {
                    state.getSelectedLetters().getLetter(i).setBitmap(1);
                }
            } else {
                state.getSelectedLetters().setWord(false);
                gec.paintWordContent(2);
                for (int i = 0; i < state.getSelectedLetters().getList().size(); i++) {
                    state.getSelectedLetters().getLetter(i).setBitmap(2);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void disSelectLetter(int i, int j) {
        // Resets the bitmap index to 0 before the letter leaves the selection.
        state.getGrid().getLetter(i, j).setUsed(false);
        state.getGrid().getLetter(i, j).setBitmap(0);
        state.getSelectedLetters().deleteLastLetter();
    }

    private void selectLetter(int i, int j) {
        state.getGrid().getLetter(i, j).setUsed(true);
        state.getSelectedLetters().addLetter(state.getGrid().getLetter(i, j));
    }
    public Bitmap getBackground() {
        // While paused the lecture drawable is drawn instead of the normal background.
        return (!state.isPause()) ? normalBackground: blurBackground;
    }
    public void recycleBitmap(){
        // Only drops the references held here.
        normalBackground = null;
        blurBackground = null;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public int getLevel() {
        return level;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }


    /**
     * Same reading as GameActivity.ReadSettings: one read of up to 255 chars, padded with zero
     * chars, null on failure.
     */
    public String ReadSettings(Context context, String file) {
            FileInputStream fIn = null;
            InputStreamReader isr = null;

            char[] inputBuffer = new char[255];
            String data = null;

            try
            {
                fIn = context.openFileInput(file);
                isr = new InputStreamReader(fIn);
                isr.read(inputBuffer);
                data = new String(inputBuffer);
                isr.close();
            }
            catch (Exception e)
            {
            }
            return data;
        }
}
