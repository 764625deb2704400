/*
 * Draws each frame of the game screen onto a Canvas from the engine's state and the layout in
 * Dimensions. Paints and the two rounded boxes are set up once in the constructor; only the word
 * box color changes afterwards, switched by paintWordContent when GameEngine rechecks the word.
 * render paints, in order, the background, the bottom word box, the top information box, the
 * selected word, level, time and score, then the grid letters and finally the current letter on
 * top.
 */
package com.ixmetia.project;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class GameEngineGraphic{

    GameEngine ge;
    Dimensions dim;
    /**
     * Covers the whole screen; the background bitmap is scaled into it.
     */
    private Rect rectBackground;
    // Attribut contenant la zone où le texte est affiché

    private RectF rectContent;
    /**
     * Information box inset by the score width on each side and by the top separator above and
     * below: 208 to 512 by 5 to 55 on 1280 by 720.
     */
    private RectF rectInformation;

    private Paint paintWordContent = new Paint();// Paint Word : Attribut
    // permettant de
    // définir la couleur de
    // partie basse
    private Paint paintObjectives = new Paint();// Paint objectives : Attribut
    // permettant de définir
    // la couleur de la partie haute
    private Paint paintText = new Paint(); // Paint word : Attribut permettant
    // de définir la couleur du mot
    private Paint paintLevel = new Paint(); // Paint level : Attribut
    // permettant de définir la
    // couleur du texte
    // contenant les valeurs du
    // level
    private Context context;

    public GameEngineGraphic(Context c, GameEngine ge, Dimensions dim) {
        this.ge = ge;
        this.dim = dim;
        // Starts in the isNotWord color until a word is found.
        paintWordContent.setColor(c.getResources().getColor(R.color.isNotWord));
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(dim.gethSizeText());
        // Centered alignment makes each drawText x below the middle of the text.
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setStyle(Paint.Style.FILL_AND_STROKE);
        paintText.setAntiAlias(true);

        paintLevel.setColor(Color.WHITE);
        paintLevel.setTextSize(dim.gethSizeTextUp());
        paintLevel.setTextAlign(Paint.Align.CENTER);
        paintLevel.setStyle(Paint.Style.FILL_AND_STROKE);
        paintLevel.setAntiAlias(true);
        int color = c.getResources().getColor(R.color.fontDarkColor);
        paintObjectives.setColor(color);
        rectBackground = new Rect(0, 0, dim.getScreenWidth(),
                dim.getScreenHeight());
        rectContent= new RectF(dim.getwButtonPause(), dim.getScreenHeight() - dim.gethBottomBar()+dim.gethBottomBar()/5, dim.getScreenWidth()- dim.getwButtonFast(), dim.getScreenHeight() - dim.gethSpaceBottomSeparator());
        rectInformation= new RectF(dim.getwScoresize(), dim.gethSpaceTopSeparator(), dim.getScreenWidth() - dim.getwScoresize(), dim.gethTopBar()-dim.gethSpaceTopSeparator());
        this.context=c;

    }



    /**
     * Only 1 selects the word color; any other value, such as the 2 from changeColorNW, selects
     * isNotWord.
     */
    public void paintWordContent(int col) {
        if (col == 1) {
            paintWordContent.setColor(context.getResources().getColor(R.color.isWord));
        } else {
            paintWordContent.setColor(context.getResources().getColor(R.color.isNotWord));
        }
    }

    /**
     * The selected word is centered with its baseline a third of the bottom bar above the screen
     * bottom, 1235 on a 1280 high screen.
     */
    public void render(Canvas c) {

        //l'arrière-plan du jeu
        c.drawBitmap(ge.getBackground(), null, rectBackground, null);
        //partie basse contenant le mot
        c.drawRoundRect(rectContent, 10, 10,  paintWordContent);
        //partie haute contenant les informations (temps et niveau)
        c.drawRoundRect(rectInformation,  10, 10, paintObjectives);
        // Affichage du mot choisi par l'utilisateur
        c.drawText(ge.getState().getSelectedLetters().getWord(), dim.getScreenWidth() / 2, dim.getScreenHeight() - dim.gethBottomBar()/3, paintText);

        // Top-bar texts share a baseline two thirds down the bar, 40 for a 60 pixel bar. The
        // level is centered at posLevel, 688 on a 720 wide screen.
        c.drawText(ge.getLevel()+"", dim.getPosLevel(), dim.gethTopBar()-dim.gethTopBar()/3, paintLevel);
        // Time text, set through the engine's handler, centered on the screen.
        c.drawText(ge.getTime(), dim.getScreenWidth()/2,  dim.gethTopBar()-dim.gethTopBar()/3, paintLevel);
        // The score is centered on the x where the word box starts.
        c.drawText(Integer.toString(ge.getScoreInstance().getScore()), dim.getwButtonPause(),  dim.gethTopBar()-dim.gethTopBar()/3, paintLevel);


        // Letters are not drawn while finished or paused, or when the alphabet has no images.
        if (ge.getState().isFinish() || ge.getState().isPause() || ge.getAlpha().getImages() == null) {
        } else {
            // Remplissage de la grille avec les lettres
            for (int i = 0; i < 8 && !ge.getState().isFinish(); i++) {
                // Rows run 0 to 7 and columns 0 to 5, and getLetter takes the column first; finish
                // is rechecked each step so drawing stops as soon as it is set.
                for (int j = 0; j < 6 && !ge.getState().isFinish(); j++) {
                    if (ge.getState().getGrid().getLetter(j, i) != null) {
                        // Moving letters are skipped in this loop.
                        if (!ge.getState().getGrid().getLetter(j, i).isMoving()) {
                            // The letter's own y, not the loop row, places it: y 0 gives top edge
                            // 1280 - 136 - 135 = 1009 on a 1280 high screen; the bitmap comes from
                            // the first character of its value and its bitmap index.
                            c.drawBitmap(ge
                                            .getAlpha()
                                            .getBitmap(
                                                    ge.getState().getGrid()
                                                            .getLetter(j, i)
                                                            .getValue().charAt(0),
                                                    ge.getState().getGrid()
                                                            .getLetter(j, i)
                                                            .getBitmap()),
                                    dim.getwCase() * j,
                                    dim.getScreenHeight() - dim.gethBottomBar() - (ge.getState().getGrid().getLetter(j, i).getY() + 1) * dim.gethCase(),
                                    null);
                        }
                    }
                }
            }
            // Drawn last so the current letter lies over the grid, at the pixel x and y held by
            // CurrentLetter.
            if (ge.getState().getGrid().getLetter(ge.getCurrentLetter().getI(),
                    ge.getCurrentLetter().getJ()) != null) {
                c.drawBitmap(
                        ge.getAlpha()
                                .getBitmap(
                                        ge.getState()
                                                .getGrid()
                                                .getLetter(
                                                        ge.getCurrentLetter()
                                                                .getI(),
                                                        ge.getCurrentLetter()
                                                                .getJ())
                                                .getValue().charAt(0),
                                        ge.getState()
                                                .getGrid()
                                                .getLetter(
                                                        ge.getCurrentLetter()
                                                                .getI(),
                                                        ge.getCurrentLetter()
                                                                .getJ())
                                                .getBitmap()),
                        ge.getCurrentLetter().getX(),
                        ge.getCurrentLetter().getY(), null);
            }
        }
    }
}
