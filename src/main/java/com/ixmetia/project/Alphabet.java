/*
 * Loads and serves letter tile images: the constructor decodes three variants for each of the 26
 * letters from one of two drawable sets, subsamples each on decode and then stretches it to the
 * requested width and height. Callers fetch tiles by character code through getBitmaps or
 * getBitmap, which index rows by code minus 65. generateLetter draws random letters from a
 * weighted letter string, and getAlphabet chooses that string by the current location.
 * recycleBitmap frees every tile and drops the table, so no tile lookup may follow it.
 */
package com.ixmetia.project;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.Random;

public class Alphabet{
	
	/**
	 * Tile table: row i holds the three variants of the letter with code 65 + i, so row 0 is 'A'
	 * and row 25 is 'Z'; getBitmaps, getBitmap and recycleBitmap all rely on this 26-by-3 shape.
	 */
	private Bitmap[][] images;
	/**
	 * Static, so every instance shares it; each getAlphabet call overwrites it with the string for
	 * the current location, and it holds the empty string until the first call.
	 */
	public static String alphabet="";
	/**
	 * Source of the uniform index that generateLetter draws into the weighted letter string.
	 */
	private Random rand;
	
	/**
	 * All 78 resources are decoded and scaled here on the calling thread, each to exactly width by
	 * height pixels, so construction cost grows with both the tile count and the requested size.
	 */
	public Alphabet(Context context,int width,int height,int color) {
	
		// Zero selects the first drawable set; any other value selects the second, whose names
		// follow the same letter order and 1 and 2 suffixes, so both tables have the same layout.
		if(color==0){
		// Row order A to Z must stay in step with the code-minus-65 indexing; inserting or
		// reordering a row shifts every later letter to the wrong tiles.
		Bitmap[][] tab = 
			{ 
				 {
					 Alphabet.resizedBitmap(R.drawable.a,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.a1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.a2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.b,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.b1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.b2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.c,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.c1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.c2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.d,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.d1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.d2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.e,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.e1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.e2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.f,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.f1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.f2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.g,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.g1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.g2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.h,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.h1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.h2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.i,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.i1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.i2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.j,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.j1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.j2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.k,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.k1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.k2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.l,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.l1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.l2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.m,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.m1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.m2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.n,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.n1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.n2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.o,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.o1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.o2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.p,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.p1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.p2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.q,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.q1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.q2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.r,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.r1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.r2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.s,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.s1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.s2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.t,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.t1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.t2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.u,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.u1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.u2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.v,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.v1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.v2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.w,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.w1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.w2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.x,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.x1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.x2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.y,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.y1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.y2,context,width,height)
				 },
				 
				 {
					 Alphabet.resizedBitmap(R.drawable.z,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.z1,context,width,height),
					 Alphabet.resizedBitmap(R.drawable.z2,context,width,height)
				 }
			};
		this.images = tab;
		}
		else
		{
			
			// Same 26-by-3 layout as the first table, so callers need not know which set was
			// chosen.
			Bitmap[][] tab = 
				{ 
					 {
						 Alphabet.resizedBitmap(R.drawable.acoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.acoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.acoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.bcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.bcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.bcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.ccoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ccoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ccoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.dcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.dcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.dcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.ecoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ecoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ecoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.fcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.fcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.fcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.gcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.gcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.gcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.hcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.hcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.hcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.icoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.icoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.icoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.jcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.jcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.jcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.kcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.kcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.kcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.lcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.lcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.lcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.mcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.mcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.mcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.ncoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ncoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ncoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.ocoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ocoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ocoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.pcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.pcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.pcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.qcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.qcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.qcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.rcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.rcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.rcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.scoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.scoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.scoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.tcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.tcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.tcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.ucoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ucoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ucoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.vcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.vcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.vcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.wcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.wcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.wcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.xcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.xcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.xcoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.ycoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ycoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.ycoeur2,context,width,height)
					 },
					 
					 {
						 Alphabet.resizedBitmap(R.drawable.zcoeur,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.zcoeur1,context,width,height),
						 Alphabet.resizedBitmap(R.drawable.zcoeur2,context,width,height)
					 }
				};
			this.images = tab;
			
		}
		// Needed only by generateLetter; the tile table does not depend on it.
		rand= new Random();
	}

	public Bitmap[][] getImages() {
		return images;
	}
	
    /**
     * Returns the pool that random draws come from; a letter's chance is its count divided by the
     * string length, so repeated letters come up more often.
     */
    public String getAlphabet(){
    	// Location 0 picks the first pool and any other value the second; for example Z appears
    	// once in the first string and four times in the second, so it is drawn more often under
    	// the second.
    	if(Exchange.getLocation()==0){
  		  alphabet = "AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";
  	  }
  	  else{
  		  alphabet = "AAAAAAAAABBCCDDDDEEEEEEEEEEEEFFGGGHHHHHIIIIIIIIIJKLLLLMMNNNNNNOOOOOOOOPPQRRRRRRSSSSTTTTTTTTTTTTTTTUUUUVVWWXYYZZZZ" ;
  	  }
  	  return alphabet;
    }
	
	/**
	 * Replaces the table wholesale; getBitmaps, getBitmap and recycleBitmap assume the new table
	 * still has 26 rows of 3, indexed from 'A'.
	 */
	public void setImages(Bitmap[][] images) {
		this.images = images;
	}

    /**
     * Produces a bitmap of exactly newWidth by newHeight: it decodes with subsampling first to
     * keep memory down, then stretches each axis on its own, so the aspect ratio is not kept.
     * Example: a decode that yields 200 by 100 with a 50 by 50 target scales by 0.25 horizontally
     * and 0.5 vertically.
     */
    private static Bitmap resizedBitmap(int picture,Context context, int newWidth, int newHeight){

        Bitmap bmp = decodeSampledBitmapFromResource(context.getResources(),picture, newWidth , newHeight );
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        // The true argument turns on filtering, which smooths the result when scaling.
        return Bitmap.createBitmap(bmp, 0, 0,width, height, matrix, true);
    }
    
    /**
     * Frees the pixel memory of all 78 tiles and then drops the table. Afterwards images is null,
     * so getImages returns null, and getBitmaps, getBitmap or a second recycleBitmap call throw
     * NullPointerException; call it once, when the tiles are no longer drawn.
     */
    public void recycleBitmap(){
    	for(int i=0;i<26;++i){
   	     for(int j=0;j<3;++j){
   		 this.images[i][j].recycle();
	     // Clearing each slot after recycling leaves no reference to a bitmap that can no longer
	     // be drawn.
	     this.images[i][j]=null;
         }
	    }
        this.images=null;
    }
    
    /**
     * letter is a character code from 'A' (65) to 'Z' (90); for 'C' (67) the row is 67 - 65 = 2.
     * The returned array is new on each call, but it holds the same Bitmap objects as the table.
     */
    public Bitmap[] getBitmaps(int letter)
    {
    	return new Bitmap[] {this.images[letter-65][0],this.images[letter-65][1],this.images[letter-65][2]};
    }
    
    /**
     * num picks the variant, 0 to 2; letter follows the same code-minus-65 rule as getBitmaps, so
     * getBitmap('A', 2) returns images[0][2].
     */
    public Bitmap getBitmap(int letter,int num)
    {
    	return this.images[letter-65][num];
    }
    
    public String generateLetter(){
		// Draws an index uniformly below the pool length and returns that single character as a
		// String; getAlphabet runs twice here, and each run rewrites the static alphabet field.
		return String.valueOf(getAlphabet().charAt(rand.nextInt(getAlphabet().length())));
    }
    
    /**
     * Chooses the subsampling factor from the shorter side of the resource: landscape images
     * compare height with reqHeight, the others compare width with reqWidth, and the ratio is
     * rounded to the nearest integer. Example: a 400 by 300 resource with a 100 by 100 request
     * takes the width > height branch and gives round(300 / 100) = 3.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The result stays 1, a full-size decode, when the image already fits inside the request
        // on both axes.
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
     * Makes two passes over the same resource: the first reads only the dimensions, and the second
     * decodes the pixels with the factor derived from them.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
            int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeResource fills outWidth and outHeight without allocating
        // pixels, so the first call's return value is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset before the second decode, or that call would again return only bounds and
        // no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
