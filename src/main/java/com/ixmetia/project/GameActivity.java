/*
 * Runs one game level as a full-screen activity. On creation it reads the mode and letter type
 * from parameters.txt and the stored level from level.txt, raises that stored level when the
 * requested one is higher, then builds the GameEngine and GridView sized to the display and links
 * them to each other. When the engine reports an end, winOrLose opens the win or lose screen with
 * level and score, guarded by a one-permit semaphore. Pressing back or pausing finishes the
 * activity, and settings are kept as small files in internal storage.
 */
package com.ixmetia.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.Semaphore;

public class GameActivity extends Activity {
    private Intent intent;
    private int level; // Niveau du Jeu
    private int typeLetter;
    private int modeint;
    private GridView gv;
    private int height;
    private int width;
    private Dictionary dic;
    private GameEngine ge;
    private Semaphore lock;
    private String mode;
    private String readLevel;
    private int readLevelInt;
    private ScoreManager scoreManager;
    private RelativeLayout rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent thisIntent = getIntent();
        scoreManager = new ScoreManager(this);
        // The first character of the settings text is the mode and the second the letter type;
        // with no file, "10" gives mode 1 and letter type 0.
        mode = ReadSettings(GameActivity.this, "parameters.txt");
        if(mode==null){
            mode="10";
        }
        modeint = Integer.parseInt(mode.substring(0,1));
        typeLetter=Integer.parseInt(mode.substring(1,2));
        // One permit makes winOrLose run one call at a time.
        lock = new Semaphore(1);

        dic = Exchange.getDic();
        // The level comes from the launching intent's "level" extra, so the intent must carry
        // extras.
        level = thisIntent.getExtras().getInt("level");
        readLevel=ReadSettings(GameActivity.this, "level.txt");
        if(readLevel==null) {
            readLevel="1";
        }
        // Only the first character is parsed, so a stored "12" reads as 1.
        readLevelInt = Integer.parseInt(readLevel.substring(0, 1));
        if(readLevel==null){
            WriteSettings(GameActivity.this, "1", "level.txt");
        }  else {
            // level.txt is rewritten only when the requested level exceeds the stored one, so it
            // keeps the highest level started.
            if(readLevelInt< level){
                WriteSettings(GameActivity.this,""+level , "level.txt");
            }
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Full display size in pixels, from which Dimensions derives every layout value.
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        ge = new GameEngine(this, height, width, dic, this, level, modeint,scoreManager,typeLetter);
        gv = new GridView(this, ge);
        // The engine and view hold each other, so the grid is set on the engine only after the
        // view exists.
        ge.setGrid(gv);
        gv.setGameEngine(ge);
        gv.getThread().setRunning(true);
        // Clears the end and pause flags so the level starts live; winOrLose reads premature and
        // win.
        ge.getState().setPremature(false);
        ge.getState().setWin(false);
        ge.getState().setFinish(false);
        ge.getState().setPause(false);

        ge.getState().setWin(false);

        rl = new RelativeLayout(this);
        rl.setBackgroundResource(R.drawable.accueil);
        rl.getBackground().setCallback(null);
        rl.addView(gv);
        setContentView(rl);
    }

    private int getLevel() {
        return level;

    }

    //Lorsque le user gagne ou perd
    public void winOrLose() throws NullPointerException,
            InterruptedException {
        lock.acquire();
        // Nothing is launched when the state is locked or the game was ended early through back,
        // which sets premature.
        if (!ge.getState().isLocked()) {
            if (!ge.getState().isPremature()) {
                callRecycle();
                try {
                    if (ge.getState().isWin() == true) {
                        intent = new Intent(GameActivity.this,
                                WinActivity.class);
                    } else {
                        intent = new Intent(GameActivity.this,
                                LoooseActivity.class);
                    }
                    // The score goes to ScoreManager first, and the word it returns is put in
                    // Exchange for the next screen to read.
                    scoreManager.setScore(ge.getScore());
                    Exchange.setWord(scoreManager.getmotValide());
                    intent.putExtra("level", getLevel());
                    intent.putExtra("score", ge.getScore());
                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("erreur dans le winorlose " + e.toString());
                }
            }
        }
        lock.release();
    }

    @Override
    public void onBackPressed() {
        try {
            // Setting premature and finish first keeps winOrLose from opening a result screen and
            // stops render from drawing the grid.
            ge.getState().setPremature(true);
            ge.getState().setFinish(true);
            // Recyclez les bitmaps
            callRecycle();
            gv.getThread().setRunning(false);
        } catch (Exception e) {
            super.finish();
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including leaving the app, ends the level instead of keeping it.
        super.finish();
    }

    public void WriteSettings(Context context, String data, String file) {
        FileOutputStream fOut = null;
        OutputStreamWriter osw = null;
        try {
            // The old file is deleted first, so opening in append mode writes to an empty file and
            // the call replaces its content; any error is ignored.
            context.deleteFile(file);
            fOut = context.openFileOutput(file, Context.MODE_APPEND);
            osw = new OutputStreamWriter(fOut);
            osw.write(data);
            osw.flush();
        } catch (Exception e) {
        } finally {
            try {
                if (osw != null) osw.close();
                if (fOut != null) fOut.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void callRecycle(){
        ge.recycleBitmap();
        ge.getAlpha().recycleBitmap();
        // Requests a collection right after dropping the background and letter bitmaps.
        System.gc();
    }

    public String ReadSettings(Context context, String file) {
        FileInputStream fIn = null;
        InputStreamReader isr = null;

        char[] inputBuffer = new char[255];
        String data = null;

        try
        {
            fIn = context.openFileInput(file);
            isr = new InputStreamReader(fIn);
            // One read of at most 255 chars; the whole buffer becomes the string, so unread slots
            // stay zero chars and callers take leading characters with substring. Null is returned
            // when the file is missing or reading fails.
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
