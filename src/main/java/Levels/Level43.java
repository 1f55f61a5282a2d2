/*
 * Runs level 43 as one scene: the player picks a number image before a draining bar empties. init
 * blocks until every texture is loaded, then builds the scene, gives it a stage and makes it the
 * current screen. Each unpaused frame, render draws the stage, advances the bar drain and the
 * actions, and prints the score and a question. Tapping n6 adds 10 to the score and starts level
 * 44. Tapping any other number costs bar width and score, and an empty bar leads to the game-over
 * screen with checkpoint 40; both endings dispose the asset manager first.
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

public class Level43 extends MyLevel {
	
	/**
	 * Holds every texture the scene uses and is disposed on both exit paths, so none of its
	 * textures may be used after the level ends.
	 */
	AssetManager assetLevel43;
	
	
	 /**
	  * Works in a fixed 900x600 world and is used only for the text drawn through spriteBatch,
	  * separately from the stage's viewport.
	  */
	 private OrthographicCamera camera;
	 SpriteBatch spriteBatch ;
	
	
	BitmapFont font_IQ;
	 BitmapFont font_TEXTO;

	String path="Level43/";
	String pathGeneral="General/";
	
	private float game_ancho = 900;//ancho del mundo
	private float game_alto = 600;//alto del mundo
	

	
	StupidGame levelStupid;
	
	/**
	 * Screen size read once in the constructor; it becomes the world size of the stage's
	 * StretchViewport.
	 */
	float w,h;
	public Level43(StupidGame game){
		this.levelStupid=game;
		this.w= Gdx.graphics.getWidth();
		this.h= Gdx.graphics.getHeight();
	}
	
	
	/**
	 * Textures must be fully loaded before loadScenes, because the scene's loadTextures calls get
	 * on the manager. The update loop below keeps this thread busy until loading finishes.
	 */
	public void init() {
		assetLevel43 =new AssetManager(); 	
		cargarTexturas();
		
		while(!assetLevel43.update());
		
		// declarate already builds a stage, so the loadStage call that follows disposes that one
		// and builds a fresh stage.
		loadScenes();
		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		
		// Rendering needs the batch, camera and fonts created below; they are ready in time
		// because setScreen only shows the scene, and render runs on a later frame.
		levelStupid.setScreen(scenePrincipal);
		levelStupid.scenePause.lastLevel(this);
		
		
		 spriteBatch = new SpriteBatch();
		
		camera = new OrthographicCamera();	
		camera.setToOrtho(false,game_ancho, game_alto);
		
		
		
		font_IQ= new BitmapFont(Gdx.files.internal("Fonts/iq.fnt") , Gdx.files.internal("Fonts/iq_0.png"),false);
		font_TEXTO= new BitmapFont(Gdx.files.internal("Fonts/textos.fnt") , Gdx.files.internal("Fonts/textos_0.png"),false);	
		
	}
	
	
	/**
	 * Each key queued here must match a get call in loadTextures exactly: shared images come from
	 * General/ and level images from Level43/.
	 */
	public void cargarTexturas(){
		assetLevel43.load(pathGeneral+"fondo.jpg",Texture.class);
		
		assetLevel43.load(pathGeneral+"barraCarga.png",Texture.class);
		assetLevel43.load(pathGeneral+"barraCarga2.png",Texture.class);
		assetLevel43.load(pathGeneral+"marcoCarga.png",Texture.class);
		assetLevel43.load(pathGeneral+"cabeza.png",Texture.class);
		assetLevel43.load(pathGeneral+"fondoCarga.png",Texture.class);
		assetLevel43.load(pathGeneral+"gameOver.png",Texture.class);
		assetLevel43.load(pathGeneral+"like.png",Texture.class);
		assetLevel43.load(pathGeneral+"pausa.png",Texture.class);
		assetLevel43.load(pathGeneral+"help1.png",Texture.class);
		assetLevel43.load(pathGeneral+"help2.png",Texture.class);
		
		assetLevel43.load(path+"numero2.png",Texture.class);
		assetLevel43.load(path+"numero4.png",Texture.class);
		assetLevel43.load(path+"numero5.png",Texture.class);
		assetLevel43.load(path+"numero6.png",Texture.class);
		assetLevel43.load(path+"numero7.png",Texture.class);
		
		assetLevel43.load(path+"logro.png",Texture.class);
		
	}
	
	
	public void loadScenes(){
		scenePrincipal=new Escena() {
			Texture fondotex, barraTex, marcoBarraTex, fondoCargaTex, cabezaTex, barraCarga2Tex,
					operadorVTex, operadorHTex, gameOverTex, likeTex, n2Tex, n4Tex, n5Tex, n6Tex, n7Tex,
					bananaVTex, textoTex, pausaTex,help1Tex,help2Tex,logroTex;

			MyActor fondo, barra, marcoBarra, fondoCarga, cabeza, operadorH, operadorV, gameOver, like,
					n2, n4, n5, n6, n7, bananaV1, bananaV2, texto, pausa,help,logro;

			Image barraCarga2;
			
			Stage StageLevel43;
			
			// cargaStep tracks the drain of the bar. At 0 it has not started, at 1 it is running, and at 2
			// or more game over has been queued and is not triggered again.
			int cargaStep=0,endStep=0;
	
			// Textures must exist before the actors that wrap them, and actors before the
			// listeners attached to them; the stage is built last.
			public void declarate() {
				loadTextures();
				loadActors();
				loadEvents();
				loadStage();
				super.declarate();
			}

			public void loadTextures() {
				
				fondotex = assetLevel43.get(pathGeneral+"fondo.jpg",Texture.class);
				barraTex = assetLevel43.get(pathGeneral+"barraCarga.png",Texture.class);
				pausaTex =assetLevel43.get(pathGeneral+"pausa.png",Texture.class);
				marcoBarraTex = assetLevel43.get(pathGeneral+"marcoCarga.png",Texture.class);
				gameOverTex = assetLevel43.get(pathGeneral+"gameOver.png",Texture.class);
				likeTex = assetLevel43.get(pathGeneral+"like.png",Texture.class);
				fondoCargaTex = assetLevel43.get(pathGeneral+"fondoCarga.png",Texture.class);
				cabezaTex = assetLevel43.get(pathGeneral+"cabeza.png",Texture.class);
				barraCarga2Tex = assetLevel43.get(pathGeneral+"barraCarga2.png",Texture.class);
				help1Tex = assetLevel43.get(pathGeneral+"help1.png",Texture.class);
				help2Tex = assetLevel43.get(pathGeneral+"help2.png",Texture.class);

				n2Tex= assetLevel43.get(path+"numero2.png",Texture.class);
				n4Tex= assetLevel43.get(path+"numero4.png",Texture.class);
				n5Tex= assetLevel43.get(path+"numero5.png",Texture.class);
				n6Tex= assetLevel43.get(path+"numero6.png",Texture.class);
				n7Tex= assetLevel43.get(path+"numero7.png",Texture.class);
				
				logroTex= assetLevel43.get(path+"logro.png",Texture.class);
				
				super.loadTextures();
			}

			// gameOver, like and help start with zero size, so they stay hidden until code sizes
			// them: like on a win, gameOver when the bar empties, help when the bar drops under
			// 340. The frame, its background and the bar share the same bounds, so the bar is
			// drawn over the other two. The head at x 705 sits near the bar's right end at 747.
			public void loadActors() {
				fondo = new MyActor(fondotex);
				fondo.setBounds(0, 85, 900, 515);
				
				n2= new MyActor(n2Tex);
				n2.setBounds(750, 321, 80, 70);
				n4= new MyActor(n4Tex);
				n4.setBounds(769, 154, 80, 70);
				n5= new MyActor(n5Tex);
				n5.setBounds(537, 294, 80, 71);
				n6= new MyActor(n6Tex);
				n6.setBounds(598, 126, 78, 70);
				n7= new MyActor(n7Tex);
				n7.setBounds(657, 249, 80, 70);
		
				logro= new MyActor(logroTex);
				logro.setBounds(127,225, 150, 70);
				
				marcoBarra = new MyActor(marcoBarraTex);
				marcoBarra.setBounds(51, 511, 696, 65);
				barra = new MyActor(barraTex);
				barra.setBounds(51, 511, 696, 65);
				fondoCarga = new MyActor(fondoCargaTex);
				fondoCarga.setBounds(51, 511, 696, 65);
				cabeza = new MyActor(cabezaTex);
				cabeza.setBounds(705, 497, 67, 92);
				gameOver = new MyActor(gameOverTex);
				gameOver.setBounds(250, 100, 0, 0);
				like = new MyActor(likeTex);
				like.setBounds(400, 500, 0,0);
				pausa = new MyActor(pausaTex);
				pausa.setBounds(769, 524, 45, 43);
				
				help = new MyActor(help1Tex);
				help.setBounds(826, 524, 0, 0);
				
				
				
				super.loadActors();
			}

			public void loadEvents() {
				
				// Pressing swaps the help image. Releasing pauses the level and opens the help
				// screen for level 43 in the player's language.
				help.addListener(new ClickListener(){
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						help.setRegion(help2Tex);
						
						return super.touchDown(event, x, y, pointer, button);
					}
					
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
							// Setting estadoPausa stops carga() and the stage's act(), which
							// freezes the bar and the score countdown while help is open.
							estadoPausa=true;
						help.setRegion(help2Tex);
						levelStupid.ayuda(Level43.this,43,levelStupid.player.getLanguage());
						
						super.touchUp(event, x, y, pointer, button);
					}
				});
				
				
				pausa.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// On return, show does not restart the drain, because cargaStep is no
						// longer 0.
						levelStupid.setScreen(levelStupid.scenePause);
						super.clicked(event, x, y);
					}
				});
				
				// n6 is the only winning choice: it shows like, plays sound 1 and fades the stage
				// over 0.5s. After the fade it disposes the assets, adds 10 to the score and
				// starts level 44.
				n6.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						endStep=3;
						// A second tap while the stage fades out must not win the level again.
						n6.setTouchable(Touchable.disabled);
						like.setSize(100, 90);
						levelStupid.manager.playSound(1);
						StageLevel43.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.sizeTo(0,0),Actions.alpha(0), Actions.run(new Runnable() {
							public void run() {
								assetLevel43.dispose();
								levelStupid.score += 10;
								levelStupid.escena44.init();
								
								
							}
						})));
						super.clicked(event, x, y);
					}
				});
				// n2, n4, n5 and n7 each count as a wrong answer costing 5.
				n2.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				n4.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				n5.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				n7.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
			
				super.loadEvents();
			}

			// The score falls only when cantiError is 5 or 20 and the score is above that amount;
			// for example, a score of 4 with cantiError 5 stays 4. Because the running sizeBy
			// action works in relative steps, each cut of 30 takes about 2.16s (30/696 of 50s) off
			// the remaining time.
			public void myError(int cantiError) {
				// Each wrong answer cuts 30 from the bar, so a 600-wide bar becomes 570.
				barra.setWidth(barra.getWidth() - 30);

				levelStupid.manager.playSound(2);

				if (cantiError == 5) {
					if (levelStupid.score > 5 )
						levelStupid.score -= cantiError ;
				}
				if (cantiError == 20) {
					if (levelStupid.score > 20 )
						levelStupid.score -= cantiError;
				}

				// Moves the head back by the same 30 as the bar so it stays at the bar's end.
				cabeza.setPosition(cabeza.getX() - 30, 497 );

				super.myError(cantiError);

			}

			// Called on every unpaused frame from render.
			public void carga() {

				if (cargaStep == 0) {
					// Shrinks the bar by 696 over 50 seconds, so a full bar empties in 50s on any
					// screen.
					barra.addAction(Actions.sizeBy(-696, 0, 50));

					cabeza.addAction(Actions.moveBy(-696, 0, 50));
					cargaStep = 1;
				}
				
				// Help becomes visible once the bar is under 340. With no errors that is about
				// 25.6s in.
				if(barra.getWidth()<340){
					help.setSize(48,48);
				}
				
				if (cargaStep == 1) {

					// A width of 1 or less counts as empty. The cargaStep++ below keeps game over from
					// queuing a second time on later frames.
					if (barra.getWidth() <= 1) {
						
						levelStupid.manager.playSound(0);
						gameOver.setSize(400, 330);
						// After a 0.2s fade, the run step disposes the assets and opens game over
						// with checkpoint 40.
						StageLevel43.addAction(Actions.sequence(Actions.fadeOut(0.2f),
								Actions.sizeTo(0, 0), Actions.alpha(0), Actions.run(new Runnable() {
									public void run() {
										assetLevel43.dispose();
										levelStupid.gameOver.lastCheckPoint(40);
										levelStupid.setScreen(levelStupid.gameOver);
									}
								})));
						cargaStep++;
					}
				}

			}

			// Actors added later are drawn on top and hit first, so pause and help stay above
			// everything, and the bar and head stay above the numbers.
			public void loadStage() {
				if (StageLevel43 != null) StageLevel43.dispose();
				StageLevel43 = new Stage(new StretchViewport(w, h));

				StageLevel43.addActor(fondo);
				
				StageLevel43.addActor(n2);
				StageLevel43.addActor(n4);
				StageLevel43.addActor(n5);
				StageLevel43.addActor(n6);
				StageLevel43.addActor(n7);
				
				StageLevel43.addActor(logro);

				StageLevel43.addActor(marcoBarra);
				StageLevel43.addActor(fondoCarga);
				StageLevel43.addActor(barra);
				
				StageLevel43.addActor(cabeza);
			
				StageLevel43.addActor(gameOver);
				StageLevel43.addActor(like);
				
				StageLevel43.addActor(pausa);
				StageLevel43.addActor(help);

				

				super.loadStage();
			}

			public void show() {
				Gdx.input.setInputProcessor(StageLevel43);
				
				// The stage fades in over 0.5s on each show, including returns from pause and
				// help.
				StageLevel43.addAction(Actions.sequence(Actions.fadeIn(0.5f)));
				// The countdown starts with the level; coming back from pause or help keeps it.
				if (cargaStep == 0) disminuirTiempo();
				estadoPausa=false;
				super.show();
			}
			
			// Each run queues a new sequence that lowers the score by 0.01 while it is above 1,
			// waits 0.1s and calls itself again. That costs 0.1 per second, so 30s costs 3 points.
			// The chain runs only while the stage acts, so a pause stops it.
			public void disminuirTiempo(){
				StageLevel43.addAction(Actions.sequence(Actions.run(new Runnable() {
					public void run() {
						if(levelStupid.score>1){
							levelStupid.score -= 0.01;
							if(levelStupid.score==-0.02){
								levelStupid.score=0;
							}
						}
					}
				}),Actions.delay(0.1f),Actions.run(new Runnable() {
					public void run() {
						disminuirTiempo();
					}
				})));
			}

			// The stage is drawn before act, so each frame shows the state from the end of the
			// previous update. While paused it is still drawn, but frozen.
			public void render(float delta) {
				Gdx.gl20.glClearColor(0, 0, 0,0);
				Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

				StageLevel43.draw();
				if(!estadoPausa){
					carga();
					StageLevel43.act();
				}

				spriteBatch.setProjectionMatrix(camera.combined);
				font_IQ.setColor(0, 1,0,1);
				font_TEXTO.setColor(1, 0.1f, 0, 1);
	
				spriteBatch.begin();
				
				// The score is rounded to three decimals with rint(score*1000)/1000, so 57.12345
				// is shown as 57.123.
				font_IQ.draw(spriteBatch, "IQ:  "+(Math.rint(levelStupid.score*1000)/1000), 50, 500);

				// The x position is worked out from the width of "Sumar", not from the question
				// text drawn here.
				font_TEXTO.draw(spriteBatch, "¿Cuantas letras tiene la palabra?", getFontX(font_TEXTO,"Sumar"), 480);
				
				spriteBatch.end();

				super.render(delta);
			}
			
			// Returns game_ancho/4 minus half the string's width, which centres the string on x =
			// 225 of the camera's world.
			private float getFontX(BitmapFont font, CharSequence str) {
				float ancho_str = new GlyphLayout(font, str).width;// obtiene el tamaño en
														// pixeles de la cadena
				return game_ancho/4 - ancho_str / 2;
			}
		};
	}

}
