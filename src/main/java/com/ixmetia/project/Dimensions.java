/*
 * Computes, once from the screen height and width, the pixel sizes and positions of the game
 * screen: a top bar, a bottom bar, the middle area split into a 6 by 8 grid of cells, button
 * widths, text sizes and separator gaps. Most values are fixed fractions of height or width,
 * truncated to int. Setters store only their own field and recompute nothing, so changing height
 * or width after construction leaves every derived value as it was.
 */
package com.ixmetia.project;

public class Dimensions {
    private int posButtonAccel; // La position horizontale à partir de laquelle
                                // commence le bouton accelerer
    private int height; // Hauteur de l'ecran
    private int width; // Largeur de l'ecran
    private int hTopBar; // Hauteur de la barre du haut
    private int hBottomBar; // Hauteur de la barre du bas
    private int hMiddleBar; // Hauteur de la barre du milieu
    private int hCase; // Hauteur d'une case
    private int wCase; // Largeur d'une case
    private int wButtonPause;
    private int wButtonFast;
    private int wTextZone;
    private int posLevel;
    private int wScoresize;
    private int hSpaceTopSeparator;
    private int hSpaceBottomSeparator;
    private int sizeText;
    private int sizeTextUp;

    /**
     * Worked for a 1280 by 720 screen: top bar 60, bottom bar 136, middle 1084, cell 135 by 120,
     * pause button 123, fast button 126, text zone 474, posButtonAccel 597, posLevel 688, score
     * width 208, separators 5 and 20, text sizes 40 and 26.
     */
    public Dimensions(int height, int width){
        this.height = height;
        this.width = width;
        hTopBar = (int) (0.046875*height);
        hBottomBar = (int) (0.1062500*height);
        // The middle bar takes whatever height the two bars leave, so the three always add up to
        // the screen height.
        hMiddleBar = this.height - (hTopBar + hBottomBar);
        // Integer division drops the remainder, so 8 cells can be a few pixels shorter than the
        // middle bar: 8 times 135 is 1080 of 1084.
        hCase = (this.height - hTopBar - hBottomBar) / 8;
        wCase = this.width / 6;
        wButtonPause = (int) (0.171875*width);
        wButtonFast = (int) (0.175*width);
        // The text zone is the width left after removing two pause-button widths.
        wTextZone = width - wButtonPause*2;
        // The accelerate position is the left edge of a pause-width strip at the right end of the
        // screen.
        setPosButtonAccel(width - wButtonPause);
        posLevel = (int) (0.9562500*width);
        wScoresize = (int) (0.2890625*width);
        hSpaceTopSeparator = (int) (0.0041666666666666666667*height);
        hSpaceBottomSeparator = (int) (0.015625*height);
        sizeText = (int) (0.03125*height);
        sizeTextUp = (int) (0.020833333333333332*height);
    }
    public int gethSizeTextUp() {
        return sizeTextUp;
    }

    public int gethSizeText() {
        return sizeText;
    }

    public int gethSpaceTopSeparator() {
        return hSpaceTopSeparator;
    }

    public int gethSpaceBottomSeparator() {
        return hSpaceBottomSeparator;
    }

    public int getwButtonFast() {
        return wButtonFast;
    }
    public int getwScoresize(){
        return wScoresize;
    }
    public int getwCase() {
        return wCase;
    }

    public void setwCase(int wCase) {
        this.wCase = wCase;
    }


    public int getScreenHeight(){
        return height;
    }
    public void setHeight(int height){
        this.height = height;
    }

    public int getScreenWidth(){
        return width;
    }
    public void setWidth(int width){
        this.width = width;
    }

    public int gethTopBar(){
        return hTopBar;
    }

    public void sethTopBar(int hTopBar){
        this.hTopBar = hTopBar;
    }

    public int gethBottomBar(){
        return hBottomBar;
    }

    public void sethBottomBar(int hBottomBar){
        this.hBottomBar = hBottomBar;
    }
    public int gethMiddleBar(){
        return hMiddleBar;
    }

    public void sethMiddleBar(int hMiddleBar){
        this.hMiddleBar = hMiddleBar;
    }

    public int gethCase(){
        return hCase;
    }

    public void sethCase(int hCase){
        this.hCase = hCase;
    }

    public int getwButtonPause() {
        return wButtonPause;
    }

    public void setwButtonPause(int wButtonPause) {
        this.wButtonPause = wButtonPause;
    }

    public int getwTextZone() {
        return wTextZone;
    }

    public void setwTextZone(int wTextZone) {
        this.wTextZone = wTextZone;
    }

    public int getPosButtonAccel() {
        return posButtonAccel;
    }

    public void setPosButtonAccel(int posButtonAccel) {
        this.posButtonAccel = posButtonAccel;
    }
    public int getPosLevel() {
        return posLevel;
    }

    public void setPosLevel(int posLevel) {
        this.posLevel = posLevel;
    }

}
