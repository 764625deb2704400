/*
 * Holds, in static fields, values shared between screens without passing them in intents: the
 * dictionary, the last validated word, a language, a location and screen height and width. Fields
 * are public and start empty or zero, with dic null until setDic is called; GameActivity reads the
 * dictionary here and stores the validated word here after a game.
 */
package com.ixmetia.project;

public class Exchange {
    public static String word = "";
    public static String language = "";
    public static int location;

    public static void setHeight(int height) {
        Exchange.height = height;
    }

    public static void setWidth(int width) {
        Exchange.width = width;
    }

    public static int height;
    public static int width;
    
    public static Dictionary dic;

    public static int getHeight() {
        return height;
    }

    public static int getWidth() {
        return width;
    }
    public static void setDic(Dictionary dictionary){
        dic = dictionary;
    }
    public static Dictionary getDic(){
        return dic;
    }
    
    public static void setWord(String mot) {
        word = mot;
    }
    public static String getWord() {
        return word;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
    Exchange.language = language;
    }

    public static void setLocation(int loc) {
        location = loc;
    }

    public static int getLocation() {
        return location;
    }

}
