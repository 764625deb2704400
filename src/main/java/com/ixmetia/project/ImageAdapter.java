package com.ixmetia.project;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adaptateur du carrousel : un element par style de lettres d'Alphabet (0 le style normal, 1 le
 * style "coeur"), montre par la tuile A de ce style dans la variante demandee. getItem rend le
 * numero du style.
 */
public class ImageAdapter extends BaseAdapter {

	// Tuiles A de chaque style, en variantes 0, 1 et 2
	private static final int[][] styles = {
			{R.drawable.a, R.drawable.a1, R.drawable.a2},
			{R.drawable.acoeur, R.drawable.acoeur1, R.drawable.acoeur2}
	};

	private Context context;
	private int variant;
	// Tuiles avec leur reflet, null tant que createReflectedImages n'a pas ete appele
	private Bitmap[] images;

	public ImageAdapter(Context context, int variant) {
		this.context = context;
		this.variant = variant;
	}

	/**
	 * Construit pour chaque style sa tuile suivie, en dessous, de son image miroir qui s'efface.
	 */
	public void createReflectedImages() {
		images = new Bitmap[styles.length];
		for (int i = 0; i < styles.length; i++) {
			Bitmap tile = BitmapFactory.decodeResource(context.getResources(), styles[i][variant]);
			int width = tile.getWidth();
			int height = tile.getHeight();

			Matrix mirror = new Matrix();
			mirror.preScale(1, -1);
			Bitmap reflection = Bitmap.createBitmap(tile, 0, height / 2, width, height / 2, mirror, false);

			Bitmap image = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			canvas.drawBitmap(tile, 0, 0, null);
			canvas.drawBitmap(reflection, 0, height, null);

			Paint fade = new Paint();
			fade.setShader(new LinearGradient(0, height, 0, image.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
			fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, image.getHeight(), fade);
			images[i] = image;
		}
	}

	public int getCount() {
		return styles.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = new ImageView(context);
		if (images != null) {
			view.setImageBitmap(images[position]);
		} else {
			view.setImageResource(styles[position][variant]);
		}
		return view;
	}
}
