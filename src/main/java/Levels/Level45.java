/*
 * Runs one timed level of a tap-the-right-spot puzzle. The player must find and tap one target
 * area among four identical leaf images before a shrinking bar empties. init loads every texture
 * synchronously through the level's own AssetManager. It then builds an anonymous Escena whose
 * declarate wires textures, actors, listeners and the stage in that order, and makes it the
 * current screen. On each unpaused frame, render calls carga, which starts the 50-second drain and
 * ends the level with game over once the bar is empty. A wrong leaf shortens the bar through
 * myError, while the target disposes the assets and moves to the checkpoint screen with a 10-point
 * bonus.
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level45 extends MyLevel{

	
	
	BitmapFont font_IQ, font_TEXTO;
	SpriteBatch spriteBatch;
	/**
	 * Owned by this level alone; each end-of-level runnable disposes it, so no texture from it may
	 * be used after that.
	 */
	AssetManager assetLevel45;
	private OrthographicCamera camara;
	
	String path="Level45/";
	String pathGeneral="General/";
	
	/**
	 * Design resolution: the font camera uses it.
	 */
	private float game_ancho = 900;
	private float game_alto = 600;
	
	
	StupidGame levelStupid;
	/**
	 * Stage world size in units; the text is drawn through the separate 900 by 600 camera, so the
	 * two coordinate spaces only match when the screen was that size.
	 */
	float w, h;
		
	public Level45(StupidGame game) {
		this.levelStupid = game;
		// Screen size is read once here, so the stage uses the size at construction time.
		w=Gdx.graphics.getWidth();
		h=Gdx.graphics.getHeight(); 
	}
	
	
	
	/**
	 * Must run before the scene is shown. declarate already builds a stage, so the later loadStage
	 * disposes that one and rebuilds it with the same actors and listeners.
	 */
	public void init(){
		assetLevel45 = new AssetManager();
		cargarTexturas();		
		// update returns true only once every queued asset has finished loading, so this loop
		// blocks until the get calls in loadTextures can all succeed.
		while(!assetLevel45.update()){}
		loadScenes();
		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		
		// setScreen calls show on the scene, which starts the score drain; the batch and fonts
		// below are first used in render, after this.
		levelStupid.setScreen(scenePrincipal);
		// Tells the pause screen which level to return to.
		levelStupid.scenePause.lastLevel(this);
		
		
		this.spriteBatch = new SpriteBatch();
		this.camara = new OrthographicCamera();
		this.camara.setToOrtho(false, game_ancho, game_alto);
		font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"), Gdx.files.internal("Fonts/iq_0.png"), false);
		font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"),Gdx.files.internal("Fonts/textos_0.png"), false);
	
		levelStupid.mostrarInterstitial();		
	}
	
	/**
	 * Only queues the files; loading happens in the update loop in init. Each path here must match
	 * a get call in loadTextures exactly, or that get fails.
	 */
	public void cargarTexturas(){
		assetLevel45.load(this.pathGeneral+"fondo.jpg", Texture.class);	
		assetLevel45.load(this.pathGeneral+"barraCarga.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"marcoCarga.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"cabeza.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"fondoCarga.png", Texture.class);		
		assetLevel45.load(this.pathGeneral+"gameOver.png", Texture.class);		
		assetLevel45.load(this.pathGeneral+"like.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"pausa.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"sinNada.png", Texture.class);
		assetLevel45.load(this.path+"hoja.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"help1.png", Texture.class);
		assetLevel45.load(this.pathGeneral+"help2.png", Texture.class);
		
	}
	
	public void loadScenes() {
		this.scenePrincipal = new Escena() {
			
			MyActor fondo, hoja, hoja1, hoja2, hoja3, hoja4, like, barra,
					marcoBarra, fondoCarga,texto, camera, pausa, gameOver, diferente, cabeza, light, candle, candle2, cerillo1, cerillo2, help, gasoline;
			
			Texture fondotex, barraTex, marcoBarraTex, gameOverTex, pausaTex, likeTex, fondoCargaTex, cabezaTex, textoTex, cameraTex, help1Tex, help2Tex,
					sinnadaTex, hojaTex, lightTex, candleTex, candle2Tex,cerillo1Tex, cerillo2Tex, gasolineTex;
			
			Stage StageLevel45;
			// cargaStep is 0 before the drain starts, 1 while it runs and 2 once game over has
			// been queued, so each of those steps happens once.
			int cargaStep=0, candlesLit=0;			
			long timeVela;
			
			
			@Override
			public void declarate() {
				loadTextures();
				loadActors();
				loadEvents();
				loadStage();
				super.declarate();
			}
			
			@Override
			public void loadTextures() {
				fondotex = assetLevel45.get(pathGeneral+"fondo.jpg", Texture.class);
				barraTex = assetLevel45.get(pathGeneral+"barraCarga.png", Texture.class);
				pausaTex = assetLevel45.get(pathGeneral+"pausa.png", Texture.class);
				marcoBarraTex = assetLevel45.get(pathGeneral+"marcoCarga.png", Texture.class);
				gameOverTex = assetLevel45.get(pathGeneral+"gameOver.png", Texture.class);
				likeTex = assetLevel45.get(pathGeneral+"like.png", Texture.class);
				fondoCargaTex = assetLevel45.get(pathGeneral+"fondoCarga.png", Texture.class);
				cabezaTex = assetLevel45.get(pathGeneral+"cabeza.png", Texture.class);
				sinnadaTex = assetLevel45.get(pathGeneral+"sinNada.png", Texture.class);
				hojaTex = assetLevel45.get(path+"hoja.png", Texture.class);
				help1Tex=assetLevel45.get(pathGeneral+"help1.png", Texture.class);	
				help2Tex=assetLevel45.get(pathGeneral+"help2.png", Texture.class);	
				super.loadTextures();
			}
			
			@Override
			public void loadActors() {		
				fondo= new MyActor(fondotex);
				fondo.setBounds(0, 85, 900, 515);				
				hoja1=new MyActor(hojaTex);
				hoja1.setBounds(60, 185, 179, 99);
				hoja2=new MyActor(hojaTex);
				hoja2.setBounds(260, 185, 179, 99);				
				hoja3=new MyActor(hojaTex);
				hoja3.setBounds(460, 185, 179, 99);				
				hoja4=new MyActor(hojaTex);
				hoja4.setBounds(660, 185, 179, 99);	
				diferente=new MyActor(sinnadaTex);
				diferente.setBounds(520, 420, 179, 60);								
				marcoBarra=new MyActor(marcoBarraTex);
				marcoBarra.setBounds(51, 511, 696, 65);				
				barra=new MyActor(barraTex);
				barra.setBounds(51, 511, 696, 65);				
				fondoCarga=new MyActor(fondoCargaTex);
				fondoCarga.setBounds(51, 511, 696, 65);				
				cabeza=new MyActor(cabezaTex);
				cabeza.setBounds(705, 497, 67, 92);
				gameOver=new MyActor(gameOverTex);
				// gameOver, like and help start with zero size, so they stay invisible until code
				// resizes them.
				gameOver.setBounds(250, 100, 0, 0);
				like=new MyActor(likeTex);
				like.setBounds(400, 500, 0, 0);
				pausa=new MyActor(pausaTex);
				pausa.setBounds(769,524,45,43);
				help = new MyActor(help1Tex);
				help.setBounds(826, 524, 0, 0);	
				super.loadActors();
			}
			
			@Override
			public void loadEvents() {
				pausa.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						levelStupid.setScreen(levelStupid.scenePause);
						super.clicked(event, x, y);
					}	
				});
				
				hoja1.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Each of the four leaves is a wrong answer costing 5 points.
						myError(5);
						super.clicked(event, x, y);
					}
				});
				
				diferente.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {					
						// A second tap while the stage fades out must not win the level again.
						diferente.setTouchable(Touchable.disabled);
						like.setSize(100, 90);
						levelStupid.manager.playSound(1);
						// The fade runs on the whole stage, and the runnable only fires after it
						// finishes, 0.5 seconds later.
						StageLevel45.addAction(Actions.sequence(
								Actions.fadeOut(0.5f),								
								Actions.sizeTo(0,0),
								Actions.alpha(0),
								Actions.run(new Runnable(){
									public void run() {
										// Disposed before switching screens, so this scene's
										// textures are invalid from here on.
										assetLevel45.dispose();	
										levelStupid.score+=10;
										levelStupid.checkPoint.lastLevel(45);
										levelStupid.setScreen(levelStupid.checkPoint);
										levelStupid.manager.playSound(3);
									}
								})
							));					
						super.clicked(event, x, y);
					}
				});
				
				hoja2.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				
				hoja3.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);				
					}
				});

				hoja4.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);					
					}
				});
				
				help.addListener(new ClickListener(){
					@Override
				
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Shows the pressed image while the finger is down.
						help.setRegion(help2Tex);
						return super.touchDown(event, x, y, pointer, button);
					}
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						// Setting the pause flag makes render stop calling carga and act, so the
						// bar and every stage action freeze while help is open.
						estadoPausa=true;
						help.setRegion(help1Tex);	
						levelStupid.ayuda(Level45.this, 45, levelStupid.player.getLanguage());
						super.touchUp(event, x, y, pointer, button);
					}					
				});
				super.loadEvents();
			}

			
			public void carga(){
				if(cargaStep==0){
					// Runs once, on the first unpaused frame. The bar shrinks and the head slides
					// left by the full bar width of 696 units over 50 seconds.
					barra.addAction(Actions.sizeBy(-696, 0, 50));
					cabeza.addAction(Actions.moveBy(-696, 0, 50));
					cargaStep = 1;
				}
				// The help button appears once the bar is below 340.
				if(barra.getWidth() < 340){
					help.setSize(48, 48);
				}
			
				// The check uses <= 1 rather than == 0 because mistakes subtract 30 directly and
				// can push the width below zero, for example 16 - 30 = -14.
				if(cargaStep==1 && barra.getWidth() <= 1){
					levelStupid.manager.playSound(0);
					gameOver.setSize(400, 330);
					StageLevel45.addAction(Actions.sequence(
							Actions.fadeOut(0.2f),
							Actions.sizeTo(0,0),
							Actions.alpha(0),
							Actions.run(new Runnable(){
								public void run() {
									assetLevel45.dispose();
									levelStupid.gameOver.lastCheckPoint(40);
									levelStupid.setScreen(levelStupid.gameOver);
								}
							})
						));
					// Moves cargaStep to 2, so the game-over sequence is queued only once even
					// though render keeps calling carga during the fade.
					cargaStep++;
				}
			}		
			
			@Override
			public void myError(int cantiError) {
				// Each mistake takes 30 off the width, so 696 becomes 666.
				barra.setWidth(barra.getWidth() - 30);
				levelStupid.manager.playSound(2);
				// The score drops only when it exceeds the penalty, so a mistake never makes it
				// negative: with a score of exactly 5, 5 > 5 is false and the score stays 5.
				if(cantiError == 5 && levelStupid.score > 5){
					levelStupid.score-=cantiError;				
				}
				if(cantiError == 20 && levelStupid.score > 20){
					levelStupid.score-=cantiError;
				}
				// Moves the head 30 units left to stay at the bar's shortened end; y is reset to
				// 497, its starting height.
				cabeza.setPosition(cabeza.getX() - 30, 497);					
				super.myError(cantiError);
			}
						
			@Override
			public void loadStage() {
				// Frees the previous stage before replacing it, because loadStage runs more than
				// once.
				if (StageLevel45 != null) StageLevel45.dispose();
				StageLevel45 = new Stage(new StretchViewport(w, h));
				// Actors draw in the order they are added, so the background is at the bottom,
				// barra covers fondoCarga, and help is on top.
				StageLevel45.addActor(fondo);				
				StageLevel45.addActor(marcoBarra);
				StageLevel45.addActor(fondoCarga);
				StageLevel45.addActor(barra);
				StageLevel45.addActor(cabeza);
				StageLevel45.addActor(gameOver);
				StageLevel45.addActor(like);
				StageLevel45.addActor(pausa);
				StageLevel45.addActor(hoja1);
				StageLevel45.addActor(hoja2);
				StageLevel45.addActor(hoja3);
				StageLevel45.addActor(hoja4);
				StageLevel45.addActor(diferente);
				StageLevel45.addActor(help);
				super.loadStage();
			}
			
			@Override
			public void show() {
				// Routes touches to this stage, which is how the click listeners receive input.
				Gdx.input.setInputProcessor(StageLevel45);
				StageLevel45.addAction(Actions.sequence(Actions.fadeIn(0.5f)));
				// The drain starts with the level; coming back from pause or help keeps it.
				if (cargaStep == 0) disminuirTiempo();
				estadoPausa=false;
				super.show();
			}
			// Lowers the score every 0.1 seconds and schedules itself again
			public void disminuirTiempo() {
				StageLevel45.addAction(Actions.sequence(
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								// The result is clamped to 0, because subtracting 0.01 from a
								// value such as 0.005 would go negative.
								if (levelStupid.score>0){
									levelStupid.score-=0.01;
									if(levelStupid.score < 0){
										levelStupid.score=0;
									}
								}				
							}
						}),
						Actions.delay(0.1f),
						Actions.run(new Runnable() {						
							@Override
							public void run() {
								disminuirTiempo();				
							}
						})));
			}
			@Override
			public void render(float delta) {
				Gdx.gl20.glClearColor(0, 0, 0, 0);
				Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);	
				if(!estadoPausa){		
					carga();
					if(candlesLit==3 && TimeUtils.millis()-timeVela>1000){
						marcoBarra.setSize(0, 0);
						like.setSize(100, 90);
						StageLevel45.addAction(Actions.sequence(
								Actions.fadeOut(0.5f),
								Actions.sizeTo(0,0),
								Actions.alpha(0),
								Actions.run(new Runnable(){
									public void run() {
										assetLevel45.dispose();
										levelStupid.score+=10;
										levelStupid.checkPoint.lastLevel(45);
										levelStupid.setScreen(levelStupid.checkPoint);
										levelStupid.manager.playSound(3);
									}
								})
							));
					}
					// Actions and the drain only advance here, while draw below always runs, so a
					// paused level stays visible but frozen.
					StageLevel45.act();
				}
				StageLevel45.draw();	
				spriteBatch.setProjectionMatrix(camara.combined);
				font_IQ.setColor(0, 1, 0, 1);
				font_TEXTO.setColor(1, 0.1f, 0, 1);
				spriteBatch.begin();
				// Rounds the score to three decimals: 12.34567 becomes 12345.67, rint gives 12346,
				// and dividing by 1000 gives 12.346.
				font_IQ.draw(spriteBatch, "IQ:  "+Math.rint(levelStupid.score*1000)/1000, 50, 500);			
				font_TEXTO.draw(spriteBatch, "Cual es el diferente?", getFontX(font_TEXTO, "Cual es el diferente?"), 470);
				spriteBatch.end();	
				super.render(delta);
			}
			
			// Centers text horizontally in the 900-unit design width: a 300-wide string starts at
			// 450 - 150 = 300.
			private float getFontX(BitmapFont font, CharSequence texto){
				float ancho_str = new GlyphLayout(font, texto).width;
				return game_ancho / 2 - ancho_str / 2;
			}
		};
	}	
}
