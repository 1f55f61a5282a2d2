/*
 * Runs one level in which the player shakes the device to strip four leaf layers off a tree, then
 * taps the monkey that was hidden beneath them, before a 50-second bar runs out. init queues every
 * texture in assetLevel50, blocks until all are loaded, then builds the anonymous Escena and makes
 * it the current screen. Each unpaused frame, render calls carga for the timer and desaparecer for
 * the accelerometer, then acts on all six stages; it draws them every frame, paused or not, and
 * then draws the score and the prompt. Winning or losing first fades a stage, then disposes
 * assetLevel50 and switches screens.
 */
package Levels;

import Game.StupidGame;

import Others.Escena;
import Others.MyActor;
import Others.MyLevel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level50 extends MyLevel
{
	
	AssetManager assetLevel50;
	private OrthographicCamera camera;
	SpriteBatch spriteBatch;
	BitmapFont font_IQ, font_TEXTO;
	long time;
	String path = "Level50/";
	String pathGeneral = "General/";
	int kCount=0, lCount=0, mCount1=0, mCount2=0, mCount3=0, mCount4=0, mCount5=0, touchLock=0, disableFlag=0;
	float viewWidth, viewHeight;
	/**
	 * Design size of 900x600 used by the text camera and getFontX, and as the divisor when the
	 * leaf images are scaled to the real screen.
	 */
	private float game_ancho=900, game_alto=600;
	StupidGame levelStupid;
	
	/**
	 * The screen size is read once here, and every stage viewport and leaf bound is built from
	 * these two values.
	 */
	public Level50(StupidGame game)
	{		
		this.levelStupid=game;
		this.viewWidth		= Gdx.graphics.getWidth();
		this.viewHeight 	= Gdx.graphics.getHeight();		
	}
	
	/**
	 * Loading must finish before loadScenes, because loadTextures calls get, which throws for any
	 * asset that is not yet loaded.
	 */
	public void init()
	{
		assetLevel50 = new AssetManager();	
		cargarTexturas();
		// Busy-waits on update() until every queued asset is loaded, blocking the calling thread
		// meanwhile.
		while(!assetLevel50.update()){}
		loadScenes();
		// declarate already ends in loadStage, so the call below builds a second set of stages.
		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		levelStupid.setScreen(scenePrincipal);
		levelStupid.scenePause.lastLevel(this);
		
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false,game_ancho,game_alto);
		font_IQ     			= new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"),Gdx.files.internal("Fonts/iq_0.png"),false); 
		font_TEXTO 				= new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"),Gdx.files.internal("Fonts/textos_0.png"),false); 
		
		levelStupid.InicializarInterstitial();
	}
	
	/**
	 * Only queues loads; nothing is read from disk until update runs. Each path here must match a
	 * get in loadTextures exactly.
	 */
	public void cargarTexturas()
	{
		assetLevel50.load(pathGeneral+"fondo.jpg", Texture.class);
		assetLevel50.load(pathGeneral+"marcoCarga.png", Texture.class);
		assetLevel50.load(pathGeneral+"barraCarga.png", Texture.class);
		assetLevel50.load(pathGeneral+"cabeza.png", Texture.class);		
		assetLevel50.load(pathGeneral+"fondoCarga.png", Texture.class);
		assetLevel50.load(pathGeneral+"gameOver.png", Texture.class);
		assetLevel50.load(pathGeneral+"like.png", Texture.class);
		assetLevel50.load(pathGeneral+"pausa.png", Texture.class);
		assetLevel50.load(pathGeneral+"help1.png", Texture.class);
		assetLevel50.load(pathGeneral+"help2.png", Texture.class);
		assetLevel50.load(pathGeneral+"sinNada.png", Texture.class);
		
		
		assetLevel50.load(path+"hojas1.png", Texture.class);
		assetLevel50.load(path+"hojas2.png", Texture.class);
		assetLevel50.load(path+"hojas3.png", Texture.class);
		assetLevel50.load(path+"hojas4.png", Texture.class);
		assetLevel50.load(path+"hojas5.png", Texture.class);
		assetLevel50.load(path+"mono.png", Texture.class);
		assetLevel50.load(path+"tronco.png", Texture.class);
	}
	
	public void loadScenes()
	{
	// The anonymous scene holds all textures, actors and stages of the level and reads the
	// enclosing level's fields directly.
	scenePrincipal = new Escena()
	{	
		Texture fondoTex, barraTex, cabezaTex, marcoBarraTex, gameOverTex, fondoCargaTex, likeTex, pausaTex, textoTex, sinNadaTex,
		help1Tex,help2Tex, hoja1Tex,hoja2Tex,hoja3Tex,hoja4Tex,hoja5Tex, monoTex, troncoTex;
		
		MyActor fondo,barra,cabeza,marcoBarra,gameOver, fondoCarga, like, pausa, mono, texto, sinNada, tronco, help;
		Image hoja1, hoja2, hoja3, hoja4, hoja5;
		
		Stage stageLevel50, stageHoja1, stageHoja2, stageHoja3, stageHoja4, stageMono;
		
		// The last readings start at 0, so a device lying still with about 9.8 on one axis does
		// not count a shake, since 9.8 is within 11 of 0.
		float lastAccelX=0,lastAccelY=0,lastAccelZ=0; int shakesX=0,shakesY=0,shakesZ=0, cargaStep = 0, spareCount = 0;
		
		@Override
		public void declarate() 
		{
			loadTextures();
			loadActors();
			loadEvents();
			loadStage();
			super.declarate();
		}
		
		@Override
		public void loadTextures() 
		{
			fondoTex 			= assetLevel50.get(pathGeneral+"fondo.jpg", Texture.class);
			sinNadaTex 			= assetLevel50.get(pathGeneral+"sinNada.png", Texture.class);
			barraTex 			= assetLevel50.get(pathGeneral+"barraCarga.png", Texture.class);
			help1Tex 			= assetLevel50.get(pathGeneral+"help1.png", Texture.class);
			help2Tex 			= assetLevel50.get(pathGeneral+"help2.png", Texture.class);
			pausaTex 			= assetLevel50.get(pathGeneral+"pausa.png", Texture.class);
			marcoBarraTex 		= assetLevel50.get(pathGeneral+"marcoCarga.png", Texture.class);
			gameOverTex 		= assetLevel50.get(pathGeneral+"gameOver.png", Texture.class);
			likeTex 			= assetLevel50.get(pathGeneral+"like.png", Texture.class);
			fondoCargaTex 		= assetLevel50.get(pathGeneral+"fondoCarga.png", Texture.class);
			cabezaTex 			= assetLevel50.get(pathGeneral+"cabeza.png", Texture.class);
			
			
			hoja1Tex				= assetLevel50.get(path+"hojas1.png", Texture.class);
			hoja2Tex				= assetLevel50.get(path+"hojas2.png", Texture.class);
			hoja3Tex				= assetLevel50.get(path+"hojas3.png", Texture.class);
			hoja4Tex				= assetLevel50.get(path+"hojas4.png", Texture.class);
			hoja5Tex				= assetLevel50.get(path+"hojas5.png", Texture.class);
			monoTex 				= assetLevel50.get(path+"mono.png", Texture.class);
			troncoTex			  	= assetLevel50.get(path+"tronco.png", Texture.class);
			super.loadTextures();
		}
		
		@Override
		public void loadActors() 
		{
			fondo				= new MyActor(fondoTex);
			fondo.setBounds(0,85,900,515);
			
			sinNada				= new MyActor(sinNadaTex);
			sinNada.setBounds(330,235,270,180);
			
			help				= new MyActor(help1Tex);
			// Zero size keeps help invisible and untappable until carga gives it 48x48, once the
			// bar is narrower than 340.
			help.setBounds(826,524,0,0);
			
			marcoBarra			= new MyActor(marcoBarraTex);
			marcoBarra.setBounds(51,511,696,65);
			
			barra 				=new MyActor(barraTex);
			barra 				.setBounds(51,511,696,65);
			
			fondoCarga			= new MyActor(fondoCargaTex);
			fondoCarga			.setBounds(51,511,696,65);
			
			cabeza				= new MyActor(cabezaTex);
			cabeza.setBounds(705,497,67,92);
			
			gameOver			= new MyActor(gameOverTex);
			gameOver.setBounds(250,100,0,0);
			
			like				= new MyActor(likeTex);
			like.setBounds(400,500,0,0);
			
			pausa				= new MyActor(pausaTex);
			pausa.setBounds(769,524,45,43);
			
			hoja1				= new Image(hoja1Tex);
			// Images are scaled from design units to screen pixels; on an 1800x1200 screen, x
			// becomes 336*1800/900 = 672.
			hoja1.setBounds(336*viewWidth/900,237*viewHeight/600,254*viewWidth/900,172*viewHeight/600);
			
			hoja2				= new Image(hoja2Tex);
			hoja2.setBounds(340*viewWidth/900,246*viewHeight/600,248*viewWidth/900,160*viewHeight/600);
			
			hoja3				= new Image(hoja3Tex);
			hoja3.setBounds(372*viewWidth/900,246*viewHeight/600,183*viewWidth/900,130*viewHeight/600);
			
			hoja4				= new Image(hoja4Tex);
			hoja4.setBounds(372*viewWidth/900,246*viewHeight/600,183*viewWidth/900,78*viewHeight/600);
			
			hoja5				= new Image(hoja5Tex);
			hoja5.setBounds(335*viewWidth/900,99*viewHeight/600,252*viewWidth/900,50*viewHeight/600);
			// hoja5 starts fully transparent and fades in over 2 s at the 30-shake step.
			hoja5				.addAction(Actions.sequence(Actions.fadeOut(0)));
			
			tronco				= new MyActor(troncoTex);
			tronco.setBounds(373,91,186,290);
			
			mono				= new MyActor(monoTex);
			// mono lives on stageMono, which gets input only after 60 shakes, so earlier taps
			// never reach it.
			mono.setBounds(373,235,123.2f,112.7f);
			
		
			
			super.loadActors();
		}
		
		public void loadEvents()
		{			
			pausa.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					levelStupid.setScreen(levelStupid.scenePause);
				super.clicked(event, x, y);
				}
			});
			// touchDown and touchUp both set help1Tex, so the help image never shows help2Tex.
			help.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button)
				{
					help.setRegion(help1Tex);
				return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,	int pointer, int button)
				{
					// While estadoPausa is true, render skips carga, desaparecer and all act calls,
					// so the timer bar stops during help.
					estadoPausa=true;
					help.setRegion(help1Tex);
					levelStupid.ayuda(Level50.this, 50, levelStupid.player.getLanguage());
				super.touchUp(event, x, y, pointer, button);
				}
			});
			
						
			mono.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					// like is created at zero size, so this is the moment it becomes visible.
					like.setSize(100, 90);
					// A second tap while the leaves fade out must not win the level again.
					mono.setTouchable(Touchable.disabled);
					// The win steps run only after the 0.5 s fade of the top leaf stage ends; they
					// add 10 to the score, dispose the level's assets and move to the checkpoint
					// screen.
					stageHoja4.addAction(Actions.sequence(Actions.fadeOut(.5f), Actions.sizeTo(0,0), Actions.alpha(0), Actions.run(new Runnable() {
							
							public void run() 
							{
								levelStupid.manager.playSound(1);
								assetLevel50.dispose();
								levelStupid.score  += 10;
								levelStupid.checkPoint.lastLevel(-1);
								levelStupid.mostrarInterstitial();
								levelStupid.setScreen(levelStupid.checkPoint);
								levelStupid.manager.stopMusic();
								levelStupid.manager.playSound(3);
							}
						}
					)));
						
					super.clicked(event, x, y);
				}
			});			
			
			super.loadEvents();
		}
		
		// cantiError values of 5 and 20 also lower the score, but only if it is strictly above
		// that amount; a score of exactly 5 with an error of 5 stays 5. Any other value only
		// shrinks the bar.
		public void myError(int cantiError)
		{				
			// Each error takes 30 off the bar, so a full 696 bar becomes 666.
			barra.setWidth(barra.getWidth() - 30);
			levelStupid.manager.playSound(2);
			if(cantiError==5)
				if(levelStupid.score >5)
					levelStupid.score -= cantiError;
			if(cantiError==20)
				if(levelStupid.score >20)
					levelStupid.score -= cantiError;
			
			// Moving the head 30 left keeps it at the right end of the bar, which just lost 30.
			cabeza.setPosition(cabeza.getX() - 30, 497);

			super.myError(cantiError);
		}
		
		public void carga()
		{
			// The 50-second shrink of the bar and the head is started once; cargaStep 1 then waits
			// for the bar to run out.
			if(cargaStep==0)
			{
				// Both actions move at 696/50 = 13.92 px/s. Because sizeBy is relative, a bar
				// already cut to 666 by one error still shrinks by 696, so it reaches width 1
				// after about 665/13.92 ≈ 47.8 s.
				barra.addAction(Actions.sizeBy(-696, 0,50));
				cabeza.addAction(Actions.moveBy(-696, 0,50));
				cargaStep = 1;
			}
			
			// With no errors, the width falls below 340 after about (696-340)/13.92 ≈ 25.6 s.
			if(barra.getWidth()<340)
					help.setSize(48, 48);
			
				if(cargaStep==1 && barra.getWidth()<=1)
				{
					levelStupid.manager.playSound(0);
					gameOver.setSize(400, 330);
					
					// The stage fades for 0.2 s before the assets are disposed and the game-over
					// screen is shown.
					stageLevel50.addAction( Actions.sequence( Actions.fadeOut(.2f), Actions.sizeTo(0,0), Actions.alpha(0), Actions.run(new Runnable() {
						
							public void run() 
							{
								assetLevel50.dispose();
								levelStupid.gameOver.lastCheckPoint(45);
								levelStupid.setScreen(levelStupid.gameOver);
							}
						}
					)));
					// Moves cargaStep past 1 so game over is triggered only once, even though the
					// bar stays at zero width.
					cargaStep++;
				}

		}
		
		public void loadStage()
		{
			// The world size equals the screen size in pixels, so actor coordinates on these
			// stages are pixels, not design units. A second call frees the stages of the first.
			if(stageLevel50!=null)
			{
				stageLevel50.dispose(); stageHoja4.dispose(); stageHoja3.dispose();
				stageHoja2.dispose(); stageHoja1.dispose(); stageMono.dispose();
			}
			// Actors draw in the order they are added, so the trunk, hoja5 and sinNada cover the
			// background and the bar.
			stageLevel50 =new Stage(new StretchViewport(viewWidth,viewHeight));
				stageLevel50.addActor(fondo);
				stageLevel50.addActor(marcoBarra);
				stageLevel50.addActor(fondoCarga);
				stageLevel50.addActor(barra);
				stageLevel50.addActor(cabeza);				
				stageLevel50.addActor(gameOver);
				stageLevel50.addActor(like);
				stageLevel50.addActor(pausa);
				stageLevel50.addActor(help);
				stageLevel50.addActor(tronco);
				stageLevel50.addActor(hoja5);
				stageLevel50.addActor(sinNada);
				
				stageHoja4 =new Stage(new StretchViewport(viewWidth,viewHeight));
				stageHoja4.addActor(hoja4);
				
				stageHoja3 =new Stage(new StretchViewport(viewWidth,viewHeight));
				stageHoja3.addActor(hoja3);
				
				stageHoja2 =new Stage(new StretchViewport(viewWidth,viewHeight));
				stageHoja2.addActor(hoja2);
				
				stageHoja1 =new Stage(new StretchViewport(viewWidth,viewHeight));
				stageHoja1.addActor(hoja1);
				
				stageMono =new Stage(new StretchViewport(viewWidth,viewHeight));
				stageMono.addActor(mono);				
		}
		
		// Counts device shakes and fades out the leaf layers one by one
		public void desaparecer()
		{
			if(disableFlag==0)
				if(touchLock==0)
				{
					// For example, with lastAccelX at 0, a reading of 11.5 counts a shake and
					// becomes the new reference, so the next count needs a reading above 22.5 or
					// below 0.5.
					if(Gdx.input.getAccelerometerX()<lastAccelX-11.0f || Gdx.input.getAccelerometerX()>lastAccelX+11.0f)
					{
						shakesX++;
						lastAccelX	=	Gdx.input.getAccelerometerX();
						Gdx.input.vibrate(200);				
					}
			
					if(Gdx.input.getAccelerometerY()<lastAccelY-11.0f || Gdx.input.getAccelerometerY()>lastAccelY+11.0f)
					{
						shakesY++;
						lastAccelY	=	Gdx.input.getAccelerometerY();
						Gdx.input.vibrate(200);				
					}
		
					if(Gdx.input.getAccelerometerZ()<lastAccelZ-11.0f || Gdx.input.getAccelerometerZ()>lastAccelZ+11.0f)
					{	
						shakesZ++;
						lastAccelZ	=	Gdx.input.getAccelerometerZ();
						Gdx.input.vibrate(200);				
					}

					if(shakesX==15 || shakesY==15 || shakesZ==15)
						stageHoja1.addAction(Actions.sequence(Actions.fadeOut(1f)));	
					if(shakesX==30 || shakesY==30 || shakesZ==30)
						{stageHoja2.addAction(Actions.sequence(Actions.fadeOut(1f)));	
						hoja5.addAction(Actions.sequence(Actions.fadeIn(2)));}
					if(shakesX==45 || shakesY==45 || shakesZ==45)
						stageHoja3.addAction(Actions.sequence(Actions.fadeOut(1f)));
					if(shakesX==60 || shakesY==60 || shakesZ==60)
						{stageHoja4.addAction(Actions.sequence(Actions.fadeOut(1f)));
						// From here on, stageLevel50 no longer receives input, so pausa and help
						// stop responding.
						Gdx.input.setInputProcessor(stageMono);
						}
					
				}
		
		}
		
		@Override
		public void render(float delta) 
		{
			Gdx.gl20.glClearColor(0, 0, 0, 0);
		    Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		    // Actions and game logic halt while paused, but the stages are still drawn, so the
		    // scene stays visible behind the pause state.
		    if(estadoPausa==false)
		    {
		    	carga();
		    	desaparecer();
		    	
		    	stageLevel50.act();
		    	stageMono.act();
				stageHoja4.act();
				stageHoja3.act();
				stageHoja2.act();
				stageHoja1.act();
		    }
			stageLevel50.draw();
			// The leaf stages draw after stageMono, so they hide the monkey; hoja1 is on top and
			// fades first, matching the shake order.
			stageMono.draw();
			stageHoja4.draw();
			stageHoja3.draw();
			stageHoja2.draw();
			stageHoja1.draw();
			
			// Text uses the 900x600 camera, so its placement does not depend on the screen's pixel
			// size.
			spriteBatch.setProjectionMatrix(camera.combined); 
		    font_IQ.setColor(0, 1, 0, 1);
		    font_TEXTO.setColor(1, 0.1f, 0, 1);
			spriteBatch.begin();
			// Rounds to three decimals: 12.34567*1000 = 12345.67, rint gives 12346, and dividing
			// by 1000 shows 12.346.
			font_IQ.draw(spriteBatch, "IQ:  " + (Math.rint(levelStupid.score * 1000) / 1000), 50, 500);
			font_TEXTO.draw(spriteBatch, "Encuentra al mono", getFontX(font_TEXTO, "Encuentra al mono"), 470);	
			spriteBatch.end();
			
			super.render(delta);
		}
		
		// Centres the text in the 900-wide design space; for text 300 wide, 450 - 150 = 300.
		private float getFontX(BitmapFont font,
				CharSequence text)
		{
			float ancho_str = new GlyphLayout(font, text).width;
			return game_ancho / 2 - ancho_str / 2;
		}
		
		@Override
		public void show() 
		{
			Gdx.input.setInputProcessor(stageLevel50);
			// Setting alpha to 0 before fadeIn makes every return to this screen fade in from
			// black over 0.5 s.
			stageLevel50.addAction(Actions.sequence(Actions.alpha(0),Actions.fadeIn(.5f)));
			// The drain starts with the level; coming back from pause or help keeps it.
			if (cargaStep == 0) disminuirTiempo();
			estadoPausa = false;
			super.show();
		}
		
		// Reschedules itself as a stage action, taking 0.01 off the score every 0.1 s, or 0.1 per
		// second. Because it lives on stageLevel50, it stops whenever that stage is not acted on,
		// as while paused.
		public void disminuirTiempo()
		{
			stageLevel50.addAction(Actions.sequence(Actions.run(new Runnable() {
				
				public void run()
				{
					if(levelStupid.score>0)
					{
						// A score of 0.005 would drop to -0.005 here; the check below clamps it to
						// 0.
						levelStupid.score=levelStupid.score-.01;
						if(levelStupid.score<0)
						levelStupid.score=0;
					}
				}
			}),Actions.delay(.1f),Actions.run(new Runnable() {
				
				public void run()
				{
					disminuirTiempo();
				}
			})));
		}
		
	};}
}
