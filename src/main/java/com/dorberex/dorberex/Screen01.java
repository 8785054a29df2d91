/*
 * Runs a full-screen piano of thirteen keys whose notes come from one of five sample sets, picked
 * with five selector buttons, alongside a banner and an interstitial ad. onCreate loads every
 * sample into a SoundPool, records the screen size and wires each key's touch listener. A key's
 * ACTION_DOWN plays its note through the matching P-method, which picks the sample for the current
 * ton. ACTION_MOVE maps the finger into one screen-wide frame and hands it to whenmove, which
 * plays each key slid into and uses the n, mv and x fields to avoid replays and to release the key
 * left behind. ACTION_UP on any key calls btnfalse, which clears the state of every key at once;
 * all listeners share these fields on the UI thread.
 */
package com.dorberex.dorberex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Each key has its own field in every group below (sample id, n, mv, x) rather than an index into
 * arrays. Adding or moving a key therefore needs a field in each group, a listener, a P-method,
 * branches in both bands of whenmove and a reset line in btnfalse.
 */
public class Screen01 extends Activity {
	
	private int sndGuiIDDo1;
	private int sndGuiIDDoDiez1;
	private int sndGuiIDRe1;
	private int sndGuiIDReDiez1;
	private int sndGuiIDMi1;
	private int sndGuiIDFa1;
	private int sndGuiIDFaDiez1;
	private int sndGuiIDSol1;
	private int sndGuiIDSolDiez1;
	private int sndGuiIDLa1;
	private int sndGuiIDLaDiez1;
	private int sndGuiIDSi1;
	
	/**
	 * Holds every note sample; it is created in onCreate and released in onDestroy, so the
	 * P-methods can only play between those two calls.
	 */
	private SoundPool soundPool;
    /**
     * volume is actualVolume / maxVolume, taken once in onCreate and passed as both the left and
     * right gain of every play call. For example, a stream volume of 6 out of 15 gives 0.4.
     * Changing the system volume later does not update this field.
     */
    private float actualVolume, maxVolume, volume;
    /**
     * Set by the load-complete listener. Each P-method skips playing while it is false, so touches
     * made before the first load report are silent rather than failing.
     */
    boolean loaded = false;
    /**
     * Sample ids returned by soundPool.load. The numbered fields belong to sample sets 1 to 5, and
     * Do6 belongs to a sixth set used only by the top key. The unnumbered field holds the id the
     * P-method last chose for the current ton. Only the last name in each declaration has the
     * explicit = 0, but int fields start at 0 anyway.
     */
    private int soundIDDo1,soundIDDo2,soundIDDo3,soundIDDo4,soundIDDo5,soundIDDo6,soundIDDo = 0;
    private int soundIDDoDiez1,soundIDDoDiez2,soundIDDoDiez3,soundIDDoDiez4,soundIDDoDiez5,soundIDDoDiez = 0;
	private int soundIDRe1,soundIDRe2,soundIDRe3,soundIDRe4,soundIDRe5,soundIDRe = 0;
	private int soundIDReDiez1,soundIDReDiez2,soundIDReDiez3,soundIDReDiez4,soundIDReDiez5,soundIDReDiez = 0;
	private int soundIDMi1,soundIDMi2,soundIDMi3,soundIDMi4,soundIDMi5,soundIDMi = 0;
	private int soundIDFa1,soundIDFa2,soundIDFa3,soundIDFa4,soundIDFa5,soundIDFa = 0;
	private int soundIDFaDiez1,soundIDFaDiez2,soundIDFaDiez3,soundIDFaDiez4,soundIDFaDiez5,soundIDFaDiez = 0;
	private int soundIDSol1,soundIDSol2,soundIDSol3,soundIDSol4,soundIDSol5,soundIDSol = 0;
	private int soundIDSolDiez1,soundIDSolDiez2,soundIDSolDiez3,soundIDSolDiez4,soundIDSolDiez5,soundIDSolDiez = 0;
	private int soundIDLa1,soundIDLa2,soundIDLa3,soundIDLa4,soundIDLa5,soundIDLa = 0;
	private int soundIDLaDiez1,soundIDLaDiez2,soundIDLaDiez3,soundIDLaDiez4,soundIDLaDiez5,soundIDLaDiez = 0;
	private int soundIDSi1,soundIDSi2,soundIDSi3,soundIDSi4,soundIDSi5,soundIDSi = 0;
	/**
	 * Chosen by PDoLast. The top key has no field in the per-set groups and takes the Do sample of
	 * the set after the current one.
	 */
	private int soundIDDoLast = 0;
	
	/**
	 * Active sample set, 1 to 5. It starts at 4 to match btnSound4, which onCreate shows pressed,
	 * and only the five selector listeners write it.
	 */
	private int ton = 4;
	private Button btnDo,btnDoDiez,btnRe,btnReDiez,btnMi,btnFa,btnFaDiez;
	private Button btnSol,btnSolDiez,btnLa,btnLaDiez,btnSi,btnDoLast;
	/**
	 * Shows the name of the last key pressed or slid onto.
	 */
	protected TextView result;
	/**
	 * Key touches down minus touches up, summed over all keys. btnfalse reads it to decide whether
	 * the next key entered by sliding plays silently.
	 */
	private int nbrbtnpressed = 0;
	
	//Interstitial Ad
	InterstitialAd mInterstitialAd;
	
	/**
	 * Display size in pixels, read once in onCreate. Every zone edge in whenmove and every offset
	 * in the move handlers is a fraction of these values, so the layout scales with the screen.
	 */
	private int width;
	private int height;
	/**
	 * Last move position. x1 and y1 are the raw coordinates inside the touched button; x2 and y2
	 * are the same point shifted into the screen-wide frame that whenmove tests. Each ACTION_MOVE
	 * writes all four just before calling whenmove.
	 */
	private double x1,y1;
	private double x2,y2;
	/**
	 * 1 means the next key entered by sliding is marked held without sound. btnfalse sets it, and
	 * whenmove clears it on that entry.
	 */
	private int mute = 0;
	/**
	 * mv flags are 0 until the first move inside an already-held key. That move sets the flag to 1
	 * and releases the neighbour on the side the finger is moving away from. Later moves in the
	 * same key release nothing until the flag is cleared again.
	 */
	private int mvdo = 0;
	private int mvdodiez = 0;
	private int mvre = 0;
	private int mvrediez = 0;
	private int mvmi = 0;
	private int mvfa = 0;
	private int mvfadiez = 0;
	private int mvsol = 0;
	private int mvsoldiez = 0;
	private int mvla = 0;
	private int mvladiez = 0;
	private int mvsi = 0;
	private int mvdolast = 0;
	/**
	 * n flags are 1 while a key counts as held, either from ACTION_DOWN on it or from sliding into
	 * its zone. whenmove plays a key only when its flag goes from 0 to 1, so repeated move events
	 * inside one key don't retrigger the note.
	 */
	private int ndo = 0;
	private int ndodiez = 0;
	private int nre = 0;
	private int nrediez = 0;
	private int nmi = 0;
	private int nfa = 0;
	private int nfadiez = 0;
	private int nsol = 0;
	private int nsoldiez = 0;
	private int nla = 0;
	private int nladiez = 0;
	private int nsi = 0;
	private int ndolast = 0;
	/**
	 * Each x field holds the x2 at which the finger entered that key's zone. The first later move
	 * in the key compares against it to tell which way the finger is going.
	 */
	private double xdo = 0;
	private double xdodiez = 0;
	private double xre = 0;
	private double xrediez = 0;
	private double xmi = 0;
	private double xfa = 0;
	private double xfadiez = 0;
	private double xsol = 0;
	private double xsoldiez = 0;
	private double xla = 0;
	private double xladiez = 0;
	private double xsi = 0;
	private double xdolast = 0;
	private int Edo = 0;
	private int Edodiez = 0;
	private int Ere = 0;
	private int Erediez = 0;
	private int Emi = 0;
	private int Efa = 0;
	private int Efadiez = 0;
	private int Esol = 0;
	private int Esoldiez = 0;
	private int Ela = 0;
	private int Eladiez = 0;
	private int Esi = 0;
	private int Edolast = 0;
	private int dopressed = 0;
	private int dodiezpressed = 0;
	private int repressed = 0;
	private int rediezpressed = 0;
	private int mipressed = 0;
	private int fapressed = 0;
	private int fadiezpressed = 0;
	private int solpressed = 0;
	private int soldiezpressed = 0;
	private int lapressed = 0;
	private int ladiezpressed = 0;
	private int sipressed = 0;
	private int dolastpressed = 0;
	
	protected MediaPlayer mpdo = null;
	protected MediaPlayer mpdodiez = null;
	protected MediaPlayer mpre = null;
	protected MediaPlayer mprediez = null;
	protected MediaPlayer mpmi = null;
	protected MediaPlayer mpfa = null;
	protected MediaPlayer mpfadiez = null;
	protected MediaPlayer mpsol = null;
	protected MediaPlayer mpsoldiez = null;
	protected MediaPlayer mpla = null;
	protected MediaPlayer mpladiez = null;
	protected MediaPlayer mpsi = null;
	protected MediaPlayer mpdo2 = null;
	
	
	
    /**
     * Sets up everything in one pass: window, ads, samples, volume, screen size, selector buttons
     * and key listeners. The samples load asynchronously, so keys can be touched before loaded
     * turns true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.screen01);
        
        //Banner
       	AdView mAdView1 = findViewById(R.id.adView1);
       	AdRequest adRequest1 = new AdRequest.Builder().build();
       	// The banner is fetched asynchronously, and nothing here waits for it.
       	mAdView1.loadAd(adRequest1);
       	
       	//Interstitial Ad
       	this.mInterstitialAd = new InterstitialAd(Screen01.this);
       	this.mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
       	// Each time the interstitial is closed, a new one is loaded, so the close button can show
       	// an ad again next time.
       	this.mInterstitialAd.setAdListener(new AdListener() {
        	
        	@Override
        	public void onAdClosed() {
        		requestNewInterstitial();
        	}
       	});
       	
       	// First load. Until it completes, isLoaded in the close handler is false, and a close goes
       	// straight to the exit dialog.
       	requestNewInterstitial(); 
        
        
        // Set the hardware buttons to control the music
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Load the sound
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        // The listener ignores sampleId and status, so loaded becomes true at the first completion
        // the pool reports.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				loaded = true;
				
			}
		});
        // Sixty-one samples are loaded set by set: twelve for each of sets one to five, plus one
        // Do for set six. Each call returns the sample id that the P-methods later pass to play.
        soundIDDo1 = soundPool.load(this,R.raw.doone, 1);
        soundIDDoDiez1 = soundPool.load(this,R.raw.dodiezone, 1);
        soundIDRe1 = soundPool.load(this,R.raw.reone, 1);
        soundIDReDiez1 = soundPool.load(this,R.raw.rediezone, 1);
        soundIDMi1 = soundPool.load(this,R.raw.mione, 1);
        soundIDFa1 = soundPool.load(this,R.raw.faone, 1);
        soundIDFaDiez1 = soundPool.load(this,R.raw.fadiezone, 1);
        soundIDSol1 = soundPool.load(this,R.raw.solone, 1);
        soundIDSolDiez1 = soundPool.load(this,R.raw.soldiezone, 1);
        soundIDLa1 = soundPool.load(this,R.raw.laone, 1);
        soundIDLaDiez1 = soundPool.load(this,R.raw.ladiezone, 1);
        soundIDSi1 = soundPool.load(this,R.raw.sione, 1);
        soundIDDo2 = soundPool.load(this,R.raw.dotwo, 1);
        soundIDDoDiez2 = soundPool.load(this,R.raw.dodieztwo, 1);
        soundIDRe2 = soundPool.load(this,R.raw.retwo, 1);
        soundIDReDiez2 = soundPool.load(this,R.raw.redieztwo, 1);
        soundIDMi2 = soundPool.load(this,R.raw.mitwo, 1);
        soundIDFa2 = soundPool.load(this,R.raw.fatwo, 1);
        soundIDFaDiez2 = soundPool.load(this,R.raw.fadieztwo, 1);
        soundIDSol2 = soundPool.load(this,R.raw.soltwo, 1);
        soundIDSolDiez2 = soundPool.load(this,R.raw.soldieztwo, 1);
        soundIDLa2 = soundPool.load(this,R.raw.latwo, 1);
        soundIDLaDiez2 = soundPool.load(this,R.raw.ladieztwo, 1);
        soundIDSi2 = soundPool.load(this,R.raw.sitwo, 1);
        soundIDDo3 = soundPool.load(this,R.raw.dothree, 1);
        soundIDDoDiez3 = soundPool.load(this,R.raw.dodiezthree, 1);
        soundIDRe3 = soundPool.load(this,R.raw.rethree, 1);
        soundIDReDiez3 = soundPool.load(this,R.raw.rediezthree, 1);
        soundIDMi3 = soundPool.load(this,R.raw.mithree, 1);
        soundIDFa3 = soundPool.load(this,R.raw.fathree, 1);
        soundIDFaDiez3 = soundPool.load(this,R.raw.fadiezthree, 1);
        soundIDSol3 = soundPool.load(this,R.raw.solthree, 1);
        soundIDSolDiez3 = soundPool.load(this,R.raw.soldiezthree, 1);
        soundIDLa3 = soundPool.load(this,R.raw.lathree, 1);
        soundIDLaDiez3 = soundPool.load(this,R.raw.ladiezthree, 1);
        soundIDSi3 = soundPool.load(this,R.raw.sithree, 1);
        soundIDDo4 = soundPool.load(this,R.raw.dofour, 1);
        soundIDDoDiez4 = soundPool.load(this,R.raw.dodiezfour, 1); 
        soundIDRe4 = soundPool.load(this,R.raw.refour, 1); 
        soundIDReDiez4 = soundPool.load(this,R.raw.rediezfour, 1); 
        soundIDMi4 = soundPool.load(this,R.raw.mifour, 1); 
        soundIDFa4 = soundPool.load(this,R.raw.fafour, 1); 
        soundIDFaDiez4 = soundPool.load(this,R.raw.fadiezfour, 1); 
        soundIDSol4 = soundPool.load(this,R.raw.solfour, 1); 
        soundIDSolDiez4 = soundPool.load(this,R.raw.soldiezfour, 1); 
        soundIDLa4 = soundPool.load(this,R.raw.lafour, 1); 
        soundIDLaDiez4 = soundPool.load(this,R.raw.ladiezfour, 1); 
        soundIDSi4 = soundPool.load(this,R.raw.sifour, 1); 
        soundIDDo5 = soundPool.load(this,R.raw.dofive, 1); 
        soundIDDoDiez5 = soundPool.load(this,R.raw.dodiezfive, 1);
        soundIDRe5 = soundPool.load(this,R.raw.refive, 1);
        soundIDReDiez5 = soundPool.load(this,R.raw.rediezfive, 1);
        soundIDMi5 = soundPool.load(this,R.raw.mifive, 1);
        soundIDFa5 = soundPool.load(this,R.raw.fafive, 1);
        soundIDFaDiez5 = soundPool.load(this,R.raw.fadiezfive, 1);
        soundIDSol5 = soundPool.load(this,R.raw.solfive, 1);
        soundIDSolDiez5 = soundPool.load(this,R.raw.soldiezfive, 1);
        soundIDLa5 = soundPool.load(this,R.raw.lafive, 1);
        soundIDLaDiez5 = soundPool.load(this,R.raw.ladiezfive, 1);
        soundIDSi5 = soundPool.load(this,R.raw.sifive, 1);
        // Needed only so PDoLast has a sample for the top key when ton is 5.
        soundIDDo6 = soundPool.load(this,R.raw.dosix, 1);
        
        
        
        // Getting the user sound settings
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Both stream values are stored in float fields before the division, so the fraction
        // survives. For example, 7 / 15 gives about 0.47 rather than the integer 0.
        volume = actualVolume / maxVolume;   
        
        //find screen size
       Display display = getWindowManager().getDefaultDisplay();
       Point size = new Point();
       // Read once here, and every later zone calculation relies on these two numbers.
       display.getSize(size);
       width = size.x;
       height = size.y;
        
        //find sound button
        final Button btnSound1 = findViewById(R.id.buttonChooseSound1);
        final Button btnSound2 = findViewById(R.id.buttonChooseSound2);
        final Button btnSound3 = findViewById(R.id.buttonChooseSound3);
        final Button btnSound4 = findViewById(R.id.buttonChooseSound4);
        final Button btnSound5 = findViewById(R.id.buttonChooseSound5);
        final Button btnClose = findViewById(R.id.buttonClose);
        
        //connect the close button
        btnClose.setOnClickListener(new View.OnClickListener() {     
            
            @Override
            public void onClick(View arg0) {
            	
            	// The ad is shown only when it has finished loading; otherwise this step is
            	// skipped and nothing waits for it.
            	if (mInterstitialAd.isLoaded()) {
            		
            		mInterstitialAd.show();
            		
            	}
                
                // The dialog is requested right after show, whether or not an ad appeared.
                Screen01.this.dialogExit();
                
            }
        });
        
        //load sound button
        btnSound1.setPressed(false);
        btnSound2.setPressed(false);
        btnSound3.setPressed(false);
        // Set four starts highlighted to agree with the initial ton of 4.
        btnSound4.setPressed(true);
        btnSound5.setPressed(false);
        
        //load mediaplayer
        mpdo = MediaPlayer.create(this, R.raw.dofour);
        mpdodiez = MediaPlayer.create(this, R.raw.dodiezfour);
        mpre = MediaPlayer.create(this, R.raw.refour);
        mprediez = MediaPlayer.create(this, R.raw.rediezfour);
        mpmi = MediaPlayer.create(this, R.raw.mifour);
        mpfa = MediaPlayer.create(this, R.raw.fafour);
        mpfadiez = MediaPlayer.create(this, R.raw.fadiezfour);
        mpsol = MediaPlayer.create(this, R.raw.solfour);
        mpsoldiez = MediaPlayer.create(this, R.raw.soldiezfour);
        mpla = MediaPlayer.create(this, R.raw.lafour);
        mpladiez = MediaPlayer.create(this, R.raw.ladiezfour);
        mpsi = MediaPlayer.create(this, R.raw.sifour);
        // mpdo2 uses the set-five Do, the same sample PDoLast picks at ton 4. Any create call here
        // may return null, which onDestroy checks before releasing.
        mpdo2 = MediaPlayer.create(this, R.raw.dofive);
        
        
        //find keys
        btnDo = findViewById(R.id.buttonDo);
        btnDoDiez = findViewById(R.id.buttonDoDiez);
        btnRe = findViewById(R.id.buttonRe);
        btnReDiez = findViewById(R.id.buttonReDiez);
        btnMi = findViewById(R.id.buttonMi);
        btnFa  = findViewById(R.id.buttonFa);
        btnFaDiez = findViewById(R.id.buttonFaDiez);
        btnSol  = findViewById(R.id.buttonSol);
        btnSolDiez = findViewById(R.id.buttonSolDiez);
        btnLa  = findViewById(R.id.buttonLa);
        btnLaDiez  = findViewById(R.id.buttonLaDiez);
        btnSi  = findViewById(R.id.buttonSi);
        btnDoLast  = findViewById(R.id.buttonDoLast);
        
        //find TextView
        result = findViewById(R.id.TextViewNote);
        
        
        //connect sound choice button
        btnSound1.setOnTouchListener(new View.OnTouchListener() {			
			// Runs on every event this button receives (down, move and up alike), so each touch
			// keeps writing the same ton. Returning true consumes the events, so the Button's own
			// handling never resets the pressed look set here. The five buttons thus act as a
			// radio group whose highlight these listeners manage.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btnSound1.setPressed(true);
		        btnSound2.setPressed(false);
		        btnSound3.setPressed(false);
		        btnSound4.setPressed(false);
		        btnSound5.setPressed(false);
		        ton = 1;
				return true;
			}
		});
        
        btnSound2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btnSound1.setPressed(false);
		        btnSound2.setPressed(true);
		        btnSound3.setPressed(false);
		        btnSound4.setPressed(false);
		        btnSound5.setPressed(false);
		        ton = 2;
				return true;
			}
		});
        
        btnSound3.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btnSound1.setPressed(false);
		        btnSound2.setPressed(false);
		        btnSound3.setPressed(true);
		        btnSound4.setPressed(false);
		        btnSound5.setPressed(false);
		        ton = 3;
				return true;
			}
		});
        
        btnSound4.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btnSound1.setPressed(false);
		        btnSound2.setPressed(false);
		        btnSound3.setPressed(false);
		        btnSound4.setPressed(true);
		        btnSound5.setPressed(false);
		        ton = 4;
				return true;
			}
		});
        
        btnSound5.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btnSound1.setPressed(false);
		        btnSound2.setPressed(false);
		        btnSound3.setPressed(false);
		        btnSound4.setPressed(false);
		        btnSound5.setPressed(true);
		        ton = 5;
				return true;
			}
		});
        
        //connect keys
        btnDo.setOnTouchListener(new View.OnTouchListener() {
			
			// Down plays Do, marks it held and counts the touch. Up clears every key through
			// btnfalse, not only this one, and then uncounts the touch. Returning false lets the
			// Button's own touch handling run too; that handling claims the gesture on
			// ACTION_DOWN, which keeps later MOVE and UP events coming here.
			public boolean onTouch(View v, MotionEvent event) {
				// getAction is compared without masking, so only the plain DOWN, UP and MOVE codes
				// match. Any other action code falls through and leaves state unchanged.
				switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	PDo();
					btnDo.setPressed(true);
					result.setText("Do");
					// Marking Do held here stops whenmove from replaying it when this finger's
					// moves stay inside Do.
					ndo = 1;
					nbrbtnpressed++;
		        	break;
		        case MotionEvent.ACTION_UP:
		        	// btnfalse runs before the decrement, so it still counts this finger when it
		        	// checks for other touches.
		        	btnfalse();
		        	ndo = 0;
		        	nbrbtnpressed--;
		        	break;
		        case MotionEvent.ACTION_MOVE:
		        	// getX and getY are relative to this button, so an offset equal to the key's
		        	// left edge is added below.
		        	x1 = event.getX();
		        	y1 = event.getY();
		        	x2 = x1;
		        	// Adding 0.46*height puts the top of the key at the top of the band whenmove
		        	// reads. For height 720 the offset is 331.2, so a local y of 200 becomes
		        	// 531.2, inside the upper band of 331.2 to 547.2. Do needs no x offset because
		        	// it is the leftmost key.
		        	y2 = y1+0.46*height;
		        	whenmove();
		        	break;
		        }
				return false;
			}
		});
        
        
        btnDoDiez.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	PDoDiez();
					btnDoDiez.setPressed(true);
					result.setText("Do #");
					ndodiez = 1;
					nbrbtnpressed++;
		        	break;
		        case MotionEvent.ACTION_UP:
		        	 btnfalse();
		        	 ndodiez = 0;
		        	 nbrbtnpressed--;
		        	break;
		        case MotionEvent.ACTION_MOVE:
		        	x1 = event.getX();
		        	y1 = event.getY();
		        	// 0.09*width is where the Do# zone starts in whenmove's upper band, so a local
		        	// x becomes a position along the whole keyboard.
		        	x2 = x1+0.09*width;
		        	y2 = y1+0.46*height;
		        	whenmove();
		        	break;
		        }
				return false;
			}
		});
        
        
        btnRe.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	PRe();
					btnRe.setPressed(true);
					result.setText("Re");
					nre = 1;
					nbrbtnpressed++;
		        	break;
		        case MotionEvent.ACTION_UP:
		        	btnfalse();
		        	nre = 0;
		        	nbrbtnpressed--;
		        	break;
		        case MotionEvent.ACTION_MOVE:	 
		        	x1 = event.getX();
		        	y1 = event.getY();
		        	// width/8 is integer division; width 1085 gives 135. whenmove uses the same
		        	// truncated value for the lower edge of the Re zone.
		        	x2 = x1+width/8;
		        	y2 = y1+0.46*height ;
		        	whenmove();
		        	break;
		        }
				return false;
			}
		});
        
        btnReDiez.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	 PReDiez();
					 btnReDiez.setPressed(true);
					 result.setText("Re #");
					 nrediez = 1;
					 nbrbtnpressed++;
		        	 break;
		        case MotionEvent.ACTION_UP:
		        	 btnfalse();
		        	 nrediez = 0;
		        	 nbrbtnpressed--;
		        	break;
		        case MotionEvent.ACTION_MOVE:
		        	x1 = event.getX();
		        	y1 = event.getY();
		        	// Same 0.22 fraction as the start of the Re# zone in the upper band.
		        	x2 = x1+0.22*width;
		        	y2 = y1+0.46*height ;
		        	whenmove();
		        	break;
		        }
				return false;
			}
		});
        
        
        btnMi.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	PMi();
					btnMi.setPressed(true);
					result.setText("Mi");
					nmi = 1;
					nbrbtnpressed++;
		        	break;
		        case MotionEvent.ACTION_UP:
		        	btnfalse();
		        	nmi = 0;
		        	nbrbtnpressed--;
		        	break;
		        case MotionEvent.ACTION_MOVE:
		        	x1 = event.getX();
		        	y1 = event.getY();
		        	x2 = x1+width/4;
		        	y2 = y1+0.46*height;
		        	whenmove();
		        	break;
		        }
				return false;
			}
		});
        
        btnFa.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		        	PFa();
					btnFa.setPressed(true);
					result.setText("Fa");
					nfa = 1;
					nbrbtnpressed++;
		        	break;
		        case MotionEvent.ACTION_UP:
		        	btnfalse();
		        	nfa = 0;
		        	nbrbtnpressed--;
		        	break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
            		y1 = event.getY();
	               	// Divides before multiplying, so width 1085 gives 135*3 = 405, not 406.875.
	               	// whenmove uses the same expression, so the offset and the zone edge agree.
	               	x2 = x1+width/8*3;
	               	y2 = y1+0.46*height;
	               	whenmove();
	               	break;
                }
				return false;
			}
		});
 
        btnFaDiez.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	PFaDiez();
                	btnFaDiez.setPressed(true);
                	result.setText("Fa #");
                	nfadiez = 1;
                	nbrbtnpressed++;
                	break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                    nfadiez = 0;
                    nbrbtnpressed--;
                    break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                	y1 = event.getY();
                	x2 = x1+0.47*width;
                	y2 = y1+0.46*height;
                	whenmove();
                	break;
                }
				return false;
			}
		});

        btnSol.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	PSol();
                    btnSol.setPressed(true);
                    result.setText("Sol");
                    nsol = 1;
                    nbrbtnpressed++;
                    break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                	nsol = 0;
                	nbrbtnpressed--;
                    break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                    y1 = event.getY();
                    x2 = x1+width/2;
                    y2 = y1+0.46*height;
                    whenmove();
                	break;
                }
				return false;
			}
		});

        btnSolDiez.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	 PSolDiez();
                	 btnSolDiez.setPressed(true);
                	 result.setText("Sol #");
                	 nsoldiez = 1;
                	 nbrbtnpressed++;
                	 break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                    nsoldiez = 0;
                    nbrbtnpressed--;
                    break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                    y1 = event.getY();
                    // The sharp keys' offsets are double products, while the natural keys use
                    // truncated integer fractions, so the two kinds of edge round differently.
                    x2 = x1+width*0.6;
                    y2 = y1+0.46*height;
                    whenmove();
                    break;
                }
				return false;
			}
		});

        btnLa.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	PLa();
                    btnLa.setPressed(true);
                    result.setText("La");
                    nla = 1;
                    nbrbtnpressed++;
                    break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                    nla = 0;
                    nbrbtnpressed--;
                    break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                    y1 = event.getY();
                    x2 = x1+width/8*5;
                    y2 = y1+0.46*height;
                    whenmove();
                    break;
                }
				return false;
			}
		});

        btnLaDiez.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	PLaDiez();
                	btnLaDiez.setPressed(true);
                	result.setText("La #");
                	nladiez = 1;
                	nbrbtnpressed++;
                	break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                	nladiez = 0;
                	nbrbtnpressed--;
                	break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                    y1 = event.getY();
                    x2 = x1+width*0.71;
                    y2 = y1+0.46*height;
                    whenmove();
                    break;
                }
				return false;
			}
		});

        
        btnSi.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	PSi();
                	btnSi.setPressed(true);
                	result.setText("Si");
                	nsi = 1;
                	nbrbtnpressed++;
                	break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                	nsi = 0;
                	nbrbtnpressed--;
                	break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                	y1 = event.getY();
                	x2 = x1+width/4*3;
                	y2 = y1+0.46*height;
                	whenmove();
                	break;
                }
				return false;
			}
		});

        btnDoLast.setOnTouchListener(new View.OnTouchListener() {	
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	PDoLast();
                	btnDoLast.setPressed(true);
                	result.setText("Do2");
                	ndolast = 1;
                	nbrbtnpressed++;
                	break;
                case MotionEvent.ACTION_UP:
                	btnfalse();
                	ndolast = 0;
                	nbrbtnpressed--;
                	break;
                case MotionEvent.ACTION_MOVE:
                	x1 = event.getX();
                	y1 = event.getY();
                	// The top key starts at 7/8 of the width in the lower strip but at 0.88 in the
                	// upper band. The offset follows the lower-strip edge.
                	x2 = x1+width/8*7;
                	y2 = y1+0.46*height;
                	whenmove();
                	break;
                }
				return false;
			}
		});
    }
    
    /**
     * Plays and highlights keys as a finger slides, working in the frame built by the move
     * handlers. Below 0.76*height there are only the eight natural keys, each width/8 wide.
     * Between 0.46 and 0.76 of the height, all thirteen keys sit at fixed fractions of the width.
     * At or above the 0.46 line nothing happens. Zone edges are exclusive, so an x2 exactly on an
     * edge such as width/8 matches no key on that event.
     */
    private void whenmove(){
    	
    	// Lower strip. A key is entered only when its n flag is 0; otherwise the move counts as
    	// movement within a key already held.
    	if (y2> 0.76*height){
    		if (x2 >0 && x2< width/8){
         		// Entry into a zone: play unless muted, clear the mute flag, remember the entry x,
         		// mark the key held and show its name.
         		if (ndo == 0){
	               	if(mute == 0) {
	               		PDo();
	               	}
	               	mute = 0;
	               	xdo = x2;
	               	ndo = 1;
	               	result.setText("Do");
	            }
	           	else if (ndo == 1){
	              	// Do has no left neighbour, so only a first move to the left of its entry
	              	// point releases anything, and what it releases is Re on its right.
	              	if(mvdo == 0){
	               		mvdo =1;
	               		if (x2 < xdo){
	               			nre = 0;
	               			btnRe.setPressed(false);
	               			mvre = 0;
	               		}
	               	}
	           	}
	           	// The highlight is reapplied on every move in the zone, so it returns after
	           	// btnfalse or a neighbour's release cleared it.
	           	btnDo.setPressed(true);
	        }
	        if (x2 >width/8 && x2< width/4){      		
	           	// Example at width 800: sliding from Do at x2 95 to 105 enters the Re zone (100 to
	           	// 200), plays Re and sets xre to 105.
	           	if (nre == 0){
	           		if(mute == 0) {
	               		PRe();
	               	}
	              	mute = 0;
	               	xre = x2;
	               	nre = 1;
	               	result.setText("Re");
	            }
	           	else if (nre == 1){
	              	// Continuing the example, the next move at 110 is right of xre 105, so Do is
	              	// released (ndo 0, unpressed, mvdo 0) and sliding back will play it again. A
	              	// move exactly at 105 sets mvre without releasing either neighbour.
	              	if(mvre == 0){
	               		mvre =1;
	               		if (x2 < xre){
	               			nmi = 0;
	               			btnMi.setPressed(false);
	               			mvmi = 0;
	               		}
	               		else if (x2 > xre){
	               			ndo = 0;
	               			btnDo.setPressed(false);
	               			mvdo = 0;
	               		}
	               	}
	           	}
	           	btnRe.setPressed(true);
	        }
	        if (x2 >width/4 && x2< width/8*3){      		
	           	if (nmi == 0){
	           		 if(mute == 0) {
	                		PMi();
	                	}
	             	mute = 0;
	              	xmi = x2;
	              	nmi = 1;
	              	result.setText("Mi");
	            }
	           	else if (nmi == 1){
	              	if(mvmi == 0){
	               		mvmi =1;
	               		if (x2 < xmi){
	               			nfa = 0;
	               			btnFa.setPressed(false);
	               			mvfa = 0;
	               		}
	               		else if (x2 > xmi){
	               			nre = 0;
	               			btnRe.setPressed(false);
	               			mvre = 0;
	               		}
	               	}
	           	}
	           	btnMi.setPressed(true);
	        }
	        if (x2 >width/8*3 && x2< width/2){      		
	           	if (nfa == 0){
	           		if(mute == 0) {
	               		PFa();
	               	}
	              	mute = 0;
	               	xfa = x2;
	               	nfa = 1;
	               	result.setText("Fa"); 
	            }
	           	else if (nfa == 1){
	              	if(mvfa == 0){
	               		mvfa =1;
	               		if (x2 < xfa){
	               			nsol = 0;
	               			btnSol.setPressed(false);
	               			mvsol = 0;
	               		}
	               		else if (x2 > xfa){
	               			nmi = 0;
	               			btnMi.setPressed(false);
	               			mvmi = 0;
	               		}
	               	}
	           	}
	           	btnFa.setPressed(true);
	        }
	        if (x2 >width/2 && x2< width/8*5){      		
	           	if (nsol == 0){
	           		if(mute == 0) {
	               		PSol();
	               	}
	              	mute = 0;
	               	xsol = x2;
	               	nsol = 1;
	               	result.setText("Sol");
	            }
	           	else if (nsol == 1){
	              	if(mvsol == 0){
	               		mvsol =1;
	               		if (x2 < xsol){
	               			nla = 0;
	               			btnLa.setPressed(false);
	               			mvla = 0;
	               		}
	               		else if (x2 > xsol){
	               			nfa = 0;
	               			btnFa.setPressed(false);
	               			mvfa = 0;
	               		}
	               	}
	           	}
	           	btnSol.setPressed(true);
	        }
	        if (x2 >width/8*5 && x2< width/4*3){      		
	            if (nla == 0){
	            	if(mute == 0) {
	               		PLa();
	               	}
	               	mute = 0;
	               	xla = x2;
	               	nla = 1;
	               	result.setText("La");
	            }
	           	else if (nla == 1){
	              	if(mvla == 0){
	               		mvla =1;
	               		if (x2 < xla){
	               			nsi = 0;
	               			btnSi.setPressed(false);
	               			mvsi = 0;
	               		}
	               		else if (x2 > xla){
	               			nsol = 0;
	               			btnSol.setPressed(false);
	               			mvsol = 0;
	               		}
	               	}
	           	}
	           	btnLa.setPressed(true);
	        }
	        if (x2 >width/4*3 && x2< width/8*7){      		
	           	if (nsi == 0){
	           		if(mute == 0) {
	               		PSi();
	               	}
	              	mute = 0;
	               	xsi = x2;
	               	nsi = 1;
	               	result.setText("Si");
	            }
	           	else if (nsi == 1){
	              	if(mvsi == 0){
	               		mvsi =1;
	               		if (x2 < xsi){
	               			ndolast = 0;
	               			btnDoLast.setPressed(false);
	               			mvdolast = 0;
	               		}
	               		else if (x2 > xsi){
	               			nla = 0;
	               			btnLa.setPressed(false);
	               			mvla = 0;
	               		}
	               	}
	           	}
	           	btnSi.setPressed(true);
	        }
	        if (x2 >width/8*7 && x2< width){      		
	           	if (ndolast == 0){
	           		if(mute == 0) {
	               		PDoLast();
	               	}
	              	mute = 0;
	               	xdolast = x2;
	               	ndolast = 1;
	               	result.setText("Do2");
	            }
	           	else if (ndolast == 1){
	              	if(mvdolast == 0){
	               		mvdolast =1;
	               		// Do2 has no right neighbour, so only a first move to the right of its
	               		// entry point releases anything, namely Si.
	               		if (x2 > xdolast){
	               			nsi = 0;
	               			btnSi.setPressed(false);
	               			mvsi = 0;
	               		}
	               	}
	           	}
	           	btnDoLast.setPressed(true);
	        }
    	}
    	// Upper band with thirteen zones. At width 1000, Do covers 0 to 90, Do# 90 to 160 and Re
    	// 160 to 220. Neighbours here include the sharps, so sliding from Re to Mi passes through
    	// Re# first. A y2 of exactly 0.76*height falls in this band.
    	if (y2<= 0.76*height && y2> 0.46*height){
    		if (x2 > 0 && x2 < width*0.09){
    			if (ndo == 0){
    				if(mute == 0) {
    					PDo();
    				}
               		mute = 0;
               		xdo = x2;
               		ndo = 1;
               		result.setText("Do");
    			}
    			else if (ndo == 1){
	              	if(mvdo == 0){
	               		mvdo =1;
	               		if (x2 < xdo){
	               			ndodiez = 0;
	               			btnDoDiez.setPressed(false);
	               			mvdodiez = 0;
	               		}
	               	}
	           	}
    			btnDo.setPressed(true);
    		}
    		if (x2> width*0.09 && x2< width*0.16){
    			if (ndodiez == 0){
    				if(mute == 0) {
    					PDoDiez();
    				}
               		mute = 0;
               		xdodiez = x2;
               		ndodiez = 1;
               		result.setText("Do#");
    			}
    			else if (ndodiez == 1){
	              	if(mvdodiez == 0){
	               		mvdodiez =1;
	               		// Same rule as every middle key: a first move left of the entry releases
	               		// the right neighbour (Re), and a first move right releases the left one
	               		// (Do).
	               		if (x2 < xdodiez){
	               			nre = 0;
	               			btnRe.setPressed(false);
	               			mvre = 0;
	               		}
	               		else if (x2 > xdodiez){
	               			ndo = 0;
	               			btnDo.setPressed(false);
	               			mvdo = 0;
	               		}
	               	}
	           	}
    			btnDoDiez.setPressed(true);
    		}
    		if (x2> width*0.16 && x2< width*0.22){
    			if (nre == 0){
    				if(mute == 0) {
    					PRe();
    				}
               		mute = 0;
               		xre = x2;
               		nre = 1;
               		result.setText("Re");
    			}
    			else if (nre == 1){
	              	if(mvre == 0){
	               		mvre =1;
	               		if (x2 < xre){
	               			nrediez = 0;
	               			btnReDiez.setPressed(false);
	               			mvrediez = 0;
	               		}
	               		else if (x2 > xre){
	               			ndodiez = 0;
	               			btnDoDiez.setPressed(false);
	               			mvdodiez = 0;
	               		}
	               	}
	           	}
    			btnRe.setPressed(true);
    		}
    		if (x2> width*0.22 && x2< width*0.29){
    			if (nrediez == 0){
    				if(mute == 0) {
    					PReDiez();
    				}
               		mute = 0;
               		xrediez = x2;
               		nrediez = 1;
               		result.setText("Re#");
    			}
    			else if (nrediez == 1){
	              	if(mvrediez == 0){
	               		mvrediez =1;
	               		if (x2 < xrediez){
	               			nmi = 0;
	               			btnMi.setPressed(false);
	               			mvmi = 0;
	               		}
	               		else if (x2 > xrediez){
	               			nre = 0;
	               			btnRe.setPressed(false);
	               			mvre = 0;
	               		}
	               	}
	           	}
    			btnReDiez.setPressed(true);
    		}
    		if (x2> width*0.29 && x2< width*0.37){
    			if (nmi == 0){
    				if(mute == 0) {
    					PMi();
    				}
               		mute = 0;
               		xmi = x2;
               		nmi = 1;
               		result.setText("Mi");
    			}
    			else if (nmi == 1){
	              	if(mvmi == 0){
	               		mvmi =1;
	               		if (x2 < xmi){
	               			nfa = 0;
	               			btnFa.setPressed(false);
	               			mvfa = 0;
	               		}
	               		else if (x2 > xmi){
	               			nrediez = 0;
	               			btnReDiez.setPressed(false);
	               			mvrediez = 0;
	               		}
	               	}
	           	}
    			btnMi.setPressed(true);
    		}
	        if (x2> width*0.37 && x2< width*0.47){
	        	if (nfa == 0){
	        		if(mute == 0) {
	    				PFa();
	    			}
	           		mute = 0;
	           		xfa = x2;
	           		nfa = 1;
	           		result.setText("Fa");
	        	}
		        else if (nfa == 1){
		        	if(mvfa == 0){
		        		mvfa =1;
		        		if (x2 < xfa){
		        			nfadiez = 0;
			        		btnFaDiez.setPressed(false);
		        			mvfadiez = 0;
		        		}
		        		else if (x2 > xfa){
		        			nmi = 0;
		        			btnMi.setPressed(false);
		        			mvmi = 0;
		        		}
	        		}
	        	}
		        btnFa.setPressed(true);
	        }
	        // The Fa# zone runs from 0.47 to 0.54 of the width, for example 470 to 540 at width
	        // 1000. The Fa# move handler starts at the same 0.47 offset.
	        if (x2> width*0.47 && x2< width*0.54){
	        	if (nfadiez == 0){
	        		if(mute == 0) {
	    				PFaDiez();
	    			}
	           		mute = 0;
	           		xfadiez = x2;
	           		nfadiez = 1;
	           		result.setText("Fa#");
	        	}
		        else if (nfadiez == 1){
		        	if(mvfadiez == 0){
		        		mvfadiez =1;
		        		if (x2 < xfadiez){
		        			nsol = 0;
		        			btnSol.setPressed(false);
		        			mvsol = 0;
		        		}
		        		else if (x2 > xfadiez){
		        			nfa = 0;
		        			btnFa.setPressed(false);
		        			mvfa = 0;
		        		}
		        	}
	        	}
		        btnFaDiez.setPressed(true);
	        }
	        if (x2> width*0.54 && x2< width*0.6){
	        	if (nsol == 0){
	        		if(mute == 0) {
	    				PSol();
	    			}
	           		mute = 0;
	           		xsol = x2;
	           		nsol = 1;
	           		result.setText("Sol");
	        	}
		        else if (nsol == 1){
		        	if(mvsol == 0){
		        		mvsol =1;
		        		if (x2 < xsol){
		        			nsoldiez = 0;
		        			btnSolDiez.setPressed(false);
		        			mvsoldiez = 0;
		        		}
		        		else if (x2 > xsol){
		        			nfadiez = 0;
		        			btnFaDiez.setPressed(false);
		        			mvfadiez = 0;
		        		}
		        	}
	        	}
		        btnSol.setPressed(true);
	        }
	        if (x2> width*0.6 && x2< width*0.66){
	        	if (nsoldiez == 0){
	        		if(mute == 0) {
	    				PSolDiez();
	    			}
	           		mute = 0;
	           		xsoldiez = x2;
	           		nsoldiez = 1;
	           		result.setText("Sol#");
	        	}
		        else if (nsoldiez == 1){
		        	if(mvsoldiez == 0){
		        		mvsoldiez =1;
		        		if (x2 < xsoldiez){
		        			nla = 0;
		        			btnLa.setPressed(false);
		        			mvla = 0;
		        		}
		        		else if (x2 > xsoldiez){
		        			nsol = 0;
		        			btnSol.setPressed(false);
		        			mvsol = 0;
		        		}
		        	}
	        	}
		        btnSolDiez.setPressed(true);
	        }
	        if (x2> width*0.66 && x2< width*0.71){
	        	if (nla == 0){
	        		if(mute == 0) {
	    				PLa();
	    			}
	           		mute = 0;
	           		xla = x2;
	           		nla = 1;
	           		result.setText("La");
	        	}
		        else if (nla == 1){
		        	if(mvla == 0){
		        		mvla =1;
		        		if (x2 < xla){
		        			nladiez = 0;
		        			btnLaDiez.setPressed(false);
		        			mvladiez = 0;
		        		}
		        		else if (x2 > xla){
		        			nsoldiez = 0;
		        			btnSolDiez.setPressed(false);
		        			mvsoldiez = 0;
		        		}
		        	}
	        	}
		        btnLa.setPressed(true);
	        }
	        if (x2> width*0.71 && x2< width*0.79){
	        	if (nladiez == 0){
	        		if(mute == 0) {
	    				PLaDiez();
	    			}
	           		mute = 0;
	           		xladiez = x2;
	           		nladiez = 1;
	           		result.setText("La#");
	        	}
		        else if (nladiez == 1){
		        	if(mvladiez == 0){
		        		mvladiez =1;
		        		if (x2 < xladiez){
		        			nsi = 0;
		        			btnSi.setPressed(false);
		        			mvsi = 0;
		        		}
		        		else if (x2 > xladiez){
		        			nla = 0;
		        			btnLa.setPressed(false);
		        			mvla = 0;
		        		}
		        	}
	        	}
		        btnLaDiez.setPressed(true);
	        }
	        if (x2> width*0.79 && x2< width*0.88){
	        	if (nsi == 0){
	        		if(mute == 0) {
	    				PSi();
	    			}
	           		mute = 0;
	           		xsi = x2;
	           		nsi = 1;
	           		result.setText("Si");
	        	}
		        else if (nsi == 1){
		        	if(mvsi == 0){
		        		mvsi =1;
		        		if (x2 < xsi){
		        			ndolast = 0;
		        			btnDoLast.setPressed(false);
		        			mvdolast = 0;
		        		}
		        		else if (x2 > xsi){
		        			nladiez = 0;
		        			btnLaDiez.setPressed(false);
		        			mvladiez = 0;
		        		}
		        	}
	        	}
		        btnSi.setPressed(true);
	        }
	        // Do2 runs to the full width. An x2 equal to width matches no zone.
	        if (x2> width*0.88 && x2< width){
	        	if (ndolast == 0){
	        		if(mute == 0) {
	    				PDoLast();
	    			}
	           		mute = 0;
	           		xdolast = x2;
	           		ndolast = 1;
	           		result.setText("Do2");
	        	}
		        else if (ndolast == 1){
		        	if(mvdolast == 0){
		        		mvdolast =1;
		        		if (x2 > xdolast){
		        			nsi = 0;
		        			btnSi.setPressed(false);
		        			mvsi = 0;
		        		}
		        	}
	        	}
		        btnDoLast.setPressed(true);
	        }
    	}

    }
    
    /**
     * Maps ton 1 to 5 onto that set's Do sample id, stores it in soundIDDo and plays it if loading
     * has been reported. If ton were outside 1 to 5, the id from the previous call would be
     * reused; the shown code assigns ton only values 1 to 5.
     */
    private void PDo(){
    	switch(ton) {
	    case 1:
	    	soundIDDo = soundIDDo1;
	    	break;
	    case 2:
	    	soundIDDo = soundIDDo2;
	    	break;
	    case 3:
	    	soundIDDo = soundIDDo3;
	    	break;
	    case 4:
	    	soundIDDo = soundIDDo4;
	    	break;
	    case 5:
	    	soundIDDo = soundIDDo5;
	    	break;
    	}
    	if (loaded){ 
    		// The play arguments are left and right gain, stream priority 1, loop 0 (play once)
    		// and rate 1f (the sample's own pitch).
    		soundPool.play(soundIDDo, volume, volume, 1, 0, 1f); 
    	}
    }
    
    /**
     * Same ton mapping and play call as PDo, using the Do# fields.
     */
    private void PDoDiez(){
    	switch(ton) {
	    case 1:
	    	soundIDDoDiez = soundIDDoDiez1;
	    	break;
	    case 2:
	    	soundIDDoDiez = soundIDDoDiez2;
	    	break;
	    case 3:
	    	soundIDDoDiez = soundIDDoDiez3;
	    	break;
	    case 4:
	    	soundIDDoDiez = soundIDDoDiez4;
	    	break;
	    case 5:
	    	soundIDDoDiez = soundIDDoDiez5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDDoDiez, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PRe(){
    	switch(ton) {
	    case 1:
	    	soundIDRe = soundIDRe1;
	    	break;
	    case 2:
	    	soundIDRe = soundIDRe2;
	    	break;
	    case 3:
	    	soundIDRe = soundIDRe3;
	    	break;
	    case 4:
	    	soundIDRe = soundIDRe4;
	    	break;
	    case 5:
	    	soundIDRe = soundIDRe5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDRe, volume, volume, 1, 0, 1f); 
    	}
    }
    private void PReDiez(){
    	switch(ton) {
	    case 1:
	    	soundIDReDiez = soundIDReDiez1;
	    	break;
	    case 2:
	    	soundIDReDiez = soundIDReDiez2;
	    	break;
	    case 3:
	    	soundIDReDiez = soundIDReDiez3;
	    	break;
	    case 4:
	    	soundIDReDiez = soundIDReDiez4;
	    	break;
	    case 5:
	    	soundIDReDiez = soundIDReDiez5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDReDiez, volume, volume, 1, 0, 1f); 
    	}
    }
    	
    /**
     * Same pattern as PDo, using the Mi fields.
     */
    private void PMi(){
    	switch(ton) {
	    case 1:
	    	soundIDMi = soundIDMi1;
	    	break;
	    case 2:
	    	soundIDMi = soundIDMi2;
	    	break;
	    case 3:
	    	soundIDMi = soundIDMi3;
	    	break;
	    case 4:
	    	soundIDMi = soundIDMi4;
	    	break;
	    case 5:
	    	soundIDMi = soundIDMi5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDMi, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PFa(){
    	switch(ton) {
	    case 1:
	    	soundIDFa = soundIDFa1;
	    	break;
	    case 2:
	    	soundIDFa = soundIDFa2;
	    	break;
	    case 3:
	    	soundIDFa = soundIDFa3;
	    	break;
	    case 4:
	    	soundIDFa = soundIDFa4;
	    	break;
	    case 5:
	    	soundIDFa = soundIDFa5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDFa, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PFaDiez(){
    	switch(ton) {
	    case 1:
	    	soundIDFaDiez = soundIDFaDiez1;
	    	break;
	    case 2:
	    	soundIDFaDiez = soundIDFaDiez2;
	    	break;
	    case 3:
	    	soundIDFaDiez = soundIDFaDiez3;
	    	break;
	    case 4:
	    	soundIDFaDiez = soundIDFaDiez4;
	    	break;
	    case 5:
	    	soundIDFaDiez = soundIDFaDiez5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDFaDiez, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PSol(){
    	switch(ton) {
	    case 1:
	    	soundIDSol = soundIDSol1;
	    	break;
	    case 2:
	    	soundIDSol = soundIDSol2;
	    	break;
	    case 3:
	    	soundIDSol = soundIDSol3;
	    	break;
	    case 4:
	    	soundIDSol = soundIDSol4;
	    	break;
	    case 5:
	    	soundIDSol = soundIDSol5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDSol, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PSolDiez(){
    	switch(ton) {
	    case 1:
	    	soundIDSolDiez = soundIDSolDiez1;
	    	break;
	    case 2:
	    	soundIDSolDiez = soundIDSolDiez2;
	    	break;
	    case 3:
	    	soundIDSolDiez = soundIDSolDiez3;
	    	break;
	    case 4:
	    	soundIDSolDiez = soundIDSolDiez4;
	    	break;
	    case 5:
	    	soundIDSolDiez = soundIDSolDiez5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDSolDiez, volume, volume, 1, 0, 1f); 
    	}
    }
    
    /**
     * Same pattern as PDo, using the La fields.
     */
    private void PLa(){
    	switch(ton) {
	    case 1:
	    	soundIDLa = soundIDLa1;
	    	break;
	    case 2:
	    	soundIDLa = soundIDLa2;
	    	break;
	    case 3:
	    	soundIDLa = soundIDLa3;
	    	break;
	    case 4:
	    	soundIDLa = soundIDLa4;
	    	break;
	    case 5:
	    	soundIDLa = soundIDLa5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDLa, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PLaDiez(){
    	switch(ton) {
	    case 1:
	    	soundIDLaDiez = soundIDLaDiez1;
	    	break;
	    case 2:
	    	soundIDLaDiez = soundIDLaDiez2;
	    	break;
	    case 3:
	    	soundIDLaDiez = soundIDLaDiez3;
	    	break;
	    case 4:
	    	soundIDLaDiez = soundIDLaDiez4;
	    	break;
	    case 5:
	    	soundIDLaDiez = soundIDLaDiez5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDLaDiez, volume, volume, 1, 0, 1f); 
    	}
    }
    
    private void PSi(){
    	switch(ton) {
	    case 1:
	    	soundIDSi = soundIDSi1;
	    	break;
	    case 2:
	    	soundIDSi = soundIDSi2;
	    	break;
	    case 3:
	    	soundIDSi = soundIDSi3;
	    	break;
	    case 4:
	    	soundIDSi = soundIDSi4;
	    	break;
	    case 5:
	    	soundIDSi = soundIDSi5;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDSi, volume, volume, 1, 0, 1f); 
    	}
    }
    
    /**
     * Shifted by one set: ton 1 plays Do2 and ton 5 plays Do6, so the top key always uses the Do
     * sample of the set after the current one.
     */
    private void PDoLast(){
    	switch(ton) {
	    case 1:
	    	soundIDDoLast = soundIDDo2;
	    	break;
	    case 2:
	    	soundIDDoLast = soundIDDo3;
	    	break;
	    case 3:
	    	soundIDDoLast = soundIDDo4;
	    	break;
	    case 4:
	    	soundIDDoLast = soundIDDo5;
	    	break;
	    case 5:
	    	soundIDDoLast = soundIDDo6;
	    	break;
    	}
    	if (loaded){ 
    		soundPool.play(soundIDDoLast, volume, volume, 1, 0, 1f); 
    	}
    }
    
    
    /**
     * Called from every key's ACTION_UP. It clears the pressed look, the mv flags and the n flags
     * of all thirteen keys, not only the key that was lifted. A finger still resting on another
     * key therefore loses its held state, and its next move event re-enters that key through
     * whenmove.
     */
    private void btnfalse(){
    	btnDo.setPressed(false);
        btnDoDiez.setPressed(false);
        btnRe.setPressed(false);
        btnReDiez.setPressed(false);
        btnMi.setPressed(false);
        btnFa.setPressed(false);
        btnFaDiez.setPressed(false);
        btnSol.setPressed(false);
        btnSolDiez.setPressed(false);
        btnLa.setPressed(false);
        btnLaDiez.setPressed(false);
        btnSi.setPressed(false);
        btnDoLast.setPressed(false);
        
       	// Clearing mv restarts the first-move release logic. Clearing n makes whenmove treat the
       	// key under any finger as newly entered.
       	mvdo = 0;
        mvdodiez = 0;
       	mvre = 0;
        mvrediez = 0;
       	mvmi = 0;
        mvfa = 0;
        mvfadiez = 0;
        mvsol = 0;
        mvsoldiez = 0;
        mvla = 0;
        mvladiez = 0;
        mvsi = 0;
        mvdolast = 0;
        ndo = 0;
        ndodiez = 0;
        nre = 0;
        nrediez = 0;
        nmi = 0;
        nfa = 0;
        nfadiez = 0;
        nsol = 0;
        nsoldiez = 0;
        nla = 0;
        nladiez = 0;
        nsi = 0;
        ndolast = 0;
        // If another finger is still down when this finger lifts, the next slide entry stays
        // silent, so keys under a resting finger are not replayed. Each caller decrements
        // nbrbtnpressed only after this returns, so the lifting finger is still counted and
        // values above 1 mean at least one other touch is counted.
        if (nbrbtnpressed > 1){
        	mute = 1;
        }
    	
    }
    
    private void reinitializeMove(){
    	mvdo = 0;
        mvdodiez = 0;
       	mvre = 0;
        mvrediez = 0;
       	mvmi = 0;
        mvfa = 0;
        mvfadiez = 0;
        mvsol = 0;
        mvsoldiez = 0;
        mvla = 0;
        mvladiez = 0;
        mvsi = 0;
        mvdolast = 0;
    }


    private void nzero(){
    	ndo = 0;
        ndodiez = 0;
        nre = 0;
        nrediez = 0;
        nmi = 0;
        nfa = 0;
        nfadiez = 0;
        nsol = 0;
        nsoldiez = 0;
        nla = 0;
        nladiez = 0;
        nsi = 0;
        ndolast = 0;
    }
    
    //Interstitial Ad
    private void requestNewInterstitial() {
    	
    	// Builds a request carrying a test device id and loads it into the single InterstitialAd.
    	// It is called from onCreate and again from onAdClosed, so a fresh ad is loading after
    	// each one is closed.
    	AdRequest adRequest = new AdRequest.Builder()
    		.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
    		.build();
    	
    	mInterstitialAd.loadAd(adRequest);
    	
    }
    
    
    /**
     * The empty body makes the back key do nothing, so leaving goes through the close button and
     * its dialog.
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    protected void onDestroy() {
    	// Once the pool is released, no P-method may play. The method runs only as the activity is
    	// destroyed, after which no touch listeners fire.
    	soundPool.release();
    	for (MediaPlayer mp : new MediaPlayer[] {mpdo, mpdodiez, mpre, mprediez, mpmi, mpfa,
    			mpfadiez, mpsol, mpsoldiez, mpla, mpladiez, mpsi, mpdo2}) {
    		// MediaPlayer.create returns null when a player can't be made.
    		if (mp != null) {
    			mp.release();
    		}
    	}
    	super.onDestroy();
    }
    
    /**
     * Shows a confirmation dialog. Exit finishes the activity, and BACK has a null listener, so it
     * only dismisses. show does not block, so this method returns while the dialog is still up.
     */
    private void dialogExit(){
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Exit Piano Mania")
		.setMessage("Exit Piano Mania?")
		.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finish ends the activity, and its onDestroy then releases the SoundPool and the
				// media players.
				finish();
			}
		})
		.setNegativeButton("BACK",null)
		.show();
		onBackPressed();
	}
}
