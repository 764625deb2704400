package com.ixmetia.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {
RelativeLayout rl; //Layout ou seront dessinees toutes les images
	MonAction action;
	Timer timer;
	Context context;
	DisplayMetrics metrics;

	String localisation;
	int localisationint;
	Dictionary dic;
	int height;
	int width;
	int wCase;
	ImageView logo;
	List<Integer> listeAnimationFini = Collections.synchronizedList(new ArrayList<Integer>());


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Définition de la vue plein écran
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Garder l'écran allumé
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;	
		action = new MonAction(11);

		context = this;


		// Letter tiles are a tenth of the screen width, 72 px on a 720 px screen.
		int tileSize = width/10;

		Exchange.setLanguage(Locale.getDefault().getISO3Language());


		//On récupère les paramètres de l'application
		localisation = ReadSettings(this, "parameters.txt");

		//Vérifie si l'objet n'a pas été créé
		if(localisation == null ){
			//et s'il n'a pas été créé ajoute une valeur par défaut
			if (Exchange.getLanguage().equals("fra")){
				// Default settings. Only the third character is used, as the dictionary index.
				localisation = "000";
			}else{
				localisation = "001";
			}
		}

		// A file shorter than three characters leaves '\0' at index 2, which fails to parse and
		// falls back to 0.
		try{
			localisationint = Integer.parseInt(localisation.substring(2, 3));
		}catch(Exception e){
			localisationint = 0;
		}

		//On sauvegarde la valeur de la localisation dans Exchange
		Exchange.setLocation(localisationint);

		//Initialisation du timer
		timer = new Timer();
		//Lancer le timer
		timer.scheduleAtFixedRate(action, 1000, 1000);


		rl = new RelativeLayout(this); 
		rl.setBackgroundResource(R.drawable.loading); //on affiche l'image de fond
		rl.getBackground().setCallback(null);
		int[] lettres = {R.drawable.l , R.drawable.e, R.drawable.t,R.drawable.t , R.drawable.r,R.drawable.o,R.drawable.i,R.drawable.d};

		// Eight letter tiles plus the logo make nine views. This matches the nine animation ends
		// MonAction waits for.
		ImageView[] images = new ImageView[lettres.length +1];

		for(int i=0;i<lettres.length;i++){
			images[i] = new ImageView(this);
			images[i].setBackgroundResource(lettres[i]);
			rl.addView(images[i], new RelativeLayout.LayoutParams(tileSize, tileSize));

			RelativeLayout.LayoutParams p = ((RelativeLayout.LayoutParams)images[i].getLayoutParams());
			// Tiles sit side by side starting one tile in from the left. The eighth ends at 9
			// tiles, inside the 10-tile width.
			p.leftMargin = i*tileSize + tileSize;
			p.topMargin =  height/2 + tileSize;
			rl.updateViewLayout(images[i], p);
		}

		images[lettres.length] = new ImageView(this);
		images[lettres.length].setBackgroundResource(R.drawable.logo);
		rl.addView(images[lettres.length], new RelativeLayout.LayoutParams(tileSize*4,tileSize*4));

		RelativeLayout.LayoutParams p = ((RelativeLayout.LayoutParams)images[lettres.length].getLayoutParams());
		// The 4-tile logo is centred horizontally and ends one tile above the letters.
		p.leftMargin = width/2 - 2*tileSize;
		p.topMargin =  height/2 - 4*tileSize;
		rl.updateViewLayout(images[lettres.length], p);



		setContentView(rl);



		animLettres(images,tileSize);



		// Errors while loading the dictionary are ignored.
		try{
			//Chargement du dictionnaire
			loadDictionary();

		}catch(Exception e){
		}


	}



	public Dictionary getDictionary(){
		return dic;
	}


	/**************************************************************************/
	/** 			FONCTION DE CHARGEMENT DU DICTIONNAIRE 					   */
	/**************************************************************************/
	private void loadDictionary(){

		dic = new Dictionary(context, localisationint);
		Exchange.setDic(dic);


		//Thread qui attend la fin du chargement du dictionnaire
		new Thread(){
			public void run(){
				try{


					while (dic.isFinish() != true){
						Thread.sleep(500);}

					return;
				}catch(Exception e){

				}
			}
		}.start();

		// Thread permettant d'attendre que l'animation soit finie et que le chargement du dico soit fini afin d'aller au menu principal
		new Thread(){
			// Opens the menu only after the dictionary reports finished and all nine animations
			// have ended, polling every 500 ms and then every 200 ms; it gives up once this screen
			// is finishing.
			public void run(){
				while (dic.isFinish() != true){
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				while(action.isFinish() != true && !isFinishing()){
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				Intent intent = new Intent(LoadingActivity.this, MenuActivity.class);
				if (action.isFinish())
				startActivity(intent);
			}
		}.start();

	}


	/**************************************************************************/
	/** 			FONCTION PERMETTANT DE GERER LE TIMER 					   */
	/**************************************************************************/
	class MonAction extends TimerTask  { 
		int nbSecondes;
		volatile boolean finish;

		/**
		 * Constructeur de la classe action() permettant d'attribuer le nombre de secondes de repetition.
		 * @param nbsecondes   
		 */

		MonAction(int nbsecondes){ 
			nbSecondes = nbsecondes;
			finish = false;
		} 

		public boolean isFinish(){return finish;}

		/**
		 * Redefinit la methode run() pour planifier la tache periodique
		 */
		public void run(){

			// Checked once a second. Once nine animations have ended, it stops the timer and sets
			// finish.
			if (listeAnimationFini.size() == 9){
				timer.cancel();
				finish = true;
				System.out.println("animation finie");
			}

		}
	}  



	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause closes this screen once the menu opens. Leaving during the intro
		// also stops the timer, and the menu is then not opened.
		super.finish();
		timer.cancel();
	}

	@Override
	public void onBackPressed() {
		// Back ends the whole process, not just this screen.
		System.exit(0);
	}


	/**
	 * Same read as in LevelActivity: 255 chars, padded with '\0', and null on any error.
	 */
	public String ReadSettings(Context context, String name){

		FileInputStream fIn;
		char[] inputBuffer = new char[255];
		String data = null;
		try 
		{
			fIn = context.openFileInput( name ); 

			InputStreamReader isr = new InputStreamReader ( fIn ) ; 

			isr.read(inputBuffer);
			data = new String(inputBuffer);
			isr.close();
		} 
		catch (Exception e) {} 
		return data; 
	}

	private void animLettres(final ImageView[] image,final int w){
		Thread thread = new Thread(){
			public void run(){
				// Les vues appartiennent au thread UI : c'est lui qui lance leurs animations.
				runOnUiThread(new Runnable(){
				public void run(){
				for(int i = 0;i<image.length;i++){
					int[] location = new int[2];
					image[i].getLocationOnScreen(location);
					// Each view starts higher and falls for longer. With height 800, the logo at
					// index 8 starts 6400 px above and takes 7200 ms.
					Animation anim = new TranslateAnimation(location[0],location[0],-height*i,location[1]);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override public void onAnimationStart(Animation a) {}
						@Override public void onAnimationRepeat(Animation a) {}
						@Override public void onAnimationEnd(Animation a) {
							// Runs once per finished animation, and MonAction counts these ends.
							listeAnimationFini.add(1);
						}
					});

					anim.setDuration(height+height*i);
					image[i].startAnimation(anim);
				}
				}
				});
			}

		};
		thread.start();
	}

}
