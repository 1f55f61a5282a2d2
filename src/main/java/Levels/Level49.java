/*
 * Runs one timed level on a libGDX stage. init queues and synchronously loads every texture,
 * builds an anonymous Escena as scenePrincipal, shows it, and creates the camera and fonts used
 * for the HUD text. Each unpaused frame drains a timer bar, and a self-rescheduling action chain
 * lowers the score. While the accelerometer X reading is below -9, the three balloons sink by that
 * reading each frame. globo leaving the bottom queues the win path into escena50, and an empty bar
 * queues game over; tapping a balloon or releasing a tool counts as an error that shortens the
 * bar.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level49 extends MyLevel {
	BitmapFont font_TEXTO;
	BitmapFont 	font_IQ;


	
	/**
	 * Prefixes for asset keys; cargarTexturas and loadTextures must build identical strings,
	 * because AssetManager.get throws for a key that was never loaded.
	 */
	String path = "Level49/";
	String pathGeneral = "General/";
	/**
	 * Design size for the HUD camera; getFontX centres text against game_ancho, so changing it
	 * moves the title.
	 */
	private float game_ancho = 900;
	private float game_alto = 600;
	/**
	 * Set once the win sequence is queued so render cannot queue it twice; init resets it for a
	 * replay.
	 */
	boolean ganeo = false;
	
	SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	
	/**
	 * Screen size captured once in the constructor; loadStage uses it as the StretchViewport world
	 * size.
	 */
	float w ;
	float h ;
	
	StupidGame levelStupid;
	AssetManager assetLevel49;
	
	

	
	public Level49(StupidGame game)
	{
		levelStupid = game;
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();

	}

	public void init()
	{
		// A new manager on every init, because both the win and game-over sequences dispose the
		// previous one.
		assetLevel49 = new AssetManager();
		ganeo = false;
		// cargarTexturas only queues loads; the busy loop after it blocks until update reports
		// every queued texture finished, which loadScenes needs before its get calls.
		cargarTexturas();
		while (!assetLevel49.update());
		
		loadScenes();
		// declarate already builds a stage through loadStage; the following loadStage disposes
		// that one and builds a fresh stage with the same actors.
		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		levelStupid.setScreen(scenePrincipal);
		levelStupid.scenePause.lastLevel(this);
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		// A separate 900x600 y-up camera for the HUD text, independent of the stage viewport.
		camera.setToOrtho(false,game_ancho, game_alto);
		font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"), Gdx.files.internal("Fonts/iq_0.png"), false);
		font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"), Gdx.files.internal("Fonts/textos_0.png"), false);


	}
	
	/**
	 * Queues 16 textures, and loadTextures fetches each of them back under the same key.
	 */
	public void cargarTexturas()
	{
		assetLevel49.load(pathGeneral+"fondo.jpg", Texture.class);
		assetLevel49.load(pathGeneral+"marcoCarga.png", Texture.class);
		assetLevel49.load(pathGeneral+"barraCarga.png", Texture.class);
		assetLevel49.load(pathGeneral+"cabeza.png", Texture.class);
		assetLevel49.load(pathGeneral+"fondoCarga.png", Texture.class);
		assetLevel49.load(pathGeneral+"gameOver.png", Texture.class);
		assetLevel49.load(pathGeneral+"like.png", Texture.class);
		assetLevel49.load(pathGeneral+"pausa.png", Texture.class);
		assetLevel49.load(path+"globo.png", Texture.class);
		assetLevel49.load(path+"globo2.png", Texture.class);
		assetLevel49.load(path+"globo3.png", Texture.class);
		assetLevel49.load(path+"espada.png", Texture.class);
		assetLevel49.load(path+"sierra.png", Texture.class);
		assetLevel49.load(path+"tijera.png", Texture.class);
		assetLevel49.load(pathGeneral+"help1.png", Texture.class);
		assetLevel49.load(pathGeneral+"help2.png", Texture.class);
		
		
		
	}
	Escena escena49;
	
	public void loadScenes()
	{
	

		this.scenePrincipal = new Escena()
		{
		
			// 0 before the bar drain starts, 1 while it drains, 2 once game over is queued; show
			// also uses 0 to start the score drain only once.
			int cargaStep =0;
			int endStep = 0;
			Stage StageLevel49;
			
			MyActor fondo, cabeza, pausa, barra, marcoBarra, globo,fondoCarga, globo2, texto;
			MyActor globo3, espada, help, tijera, sierra, gameOver, like, vasoVacio, vasoLleno, lata, botella;
			Texture help1Tex, help2Tex, fondoTex, gameOverTex, likeTex, cabezaTex, pausaTex, barraTex, marcoBarraTex, globoTex, fondoCargaTex, globo2Tex, textoTex;
			Texture globo3Tex, espadaTex, tijeraTex, sierraTex;
			Texture vasoVacioTex, vasoLlenoTex, lataTex, botellaTex;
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
				fondoTex = assetLevel49.get(pathGeneral+"fondo.jpg", Texture.class);
				barraTex = assetLevel49.get(pathGeneral+"barraCarga.png", Texture.class);
				pausaTex = assetLevel49.get(pathGeneral+"pausa.png", Texture.class);
				marcoBarraTex = assetLevel49.get(pathGeneral+"marcoCarga.png", Texture.class);
				gameOverTex = assetLevel49.get(pathGeneral+"gameOver.png", Texture.class);
				likeTex = assetLevel49.get(pathGeneral+"like.png", Texture.class);
				fondoCargaTex = assetLevel49.get(pathGeneral+"fondoCarga.png", Texture.class);
				cabezaTex = assetLevel49.get(pathGeneral+"cabeza.png", Texture.class);
				globoTex = assetLevel49.get(path+"globo.png", Texture.class);
				globo2Tex = assetLevel49.get(path+"globo2.png", Texture.class);
				globo3Tex = assetLevel49.get(path+"globo3.png", Texture.class);
				tijeraTex = assetLevel49.get(path+"tijera.png", Texture.class);
				sierraTex = assetLevel49.get(path+"sierra.png", Texture.class);
				espadaTex = assetLevel49.get(path+"espada.png", Texture.class);
				help1Tex = assetLevel49.get(pathGeneral+"help1.png", Texture.class);
				help2Tex = assetLevel49.get(pathGeneral+"help2.png", Texture.class);
				super.loadTextures();
			}
			
			@Override
			public void loadActors() {
				// cabeza starts near the bar's right end and moves left by the same amounts the
				// bar shrinks (696 in carga, 30 per error), so it follows the bar's end.
				fondo = new MyActor(fondoTex); fondo.setBounds(0, 85, 900, 515);
				globo = new MyActor(globoTex); globo.setBounds(130,230,112.5f,184.5f);
				globo2 = new MyActor(globo2Tex); globo2.setBounds(380,230,112.5f,184.5f);
				globo3 = new MyActor(globo3Tex); globo3.setBounds(630,230,112.5f,184.5f);
				tijera = new MyActor(tijeraTex); tijera.setBounds(130,100, 61, 99);
				espada = new MyActor(espadaTex); espada.setBounds(380, 100, 67, 67);
				sierra = new MyActor(sierraTex); sierra.setBounds(630, 100, 135, 117);
				marcoBarra = new MyActor(marcoBarraTex); marcoBarra.setBounds(51, 511, 696, 65);
				barra = new MyActor(barraTex);  barra.setBounds(51, 511, 696, 65);
				fondoCarga = new MyActor(fondoCargaTex); fondoCarga.setBounds(51, 511, 696, 65);
				cabeza = new MyActor(cabezaTex); cabeza.setBounds(705, 497, 67, 92);
				// gameOver, like and help start at 0x0, which keeps them invisible and outside hit
				// tests until setSize enlarges them.
				gameOver = new MyActor(gameOverTex); gameOver.setBounds(250, 100, 0, 0);
				like = new MyActor(likeTex); like.setBounds(400, 500, 0,0);
				pausa = new MyActor(pausaTex); pausa.setBounds(769, 524, 45, 43);
				help = new MyActor(help1Tex); help.setBounds(826, 524, 0, 0);
				super.loadActors();
			}
			
			@Override
			public void loadEvents() {
				

				
				// Leaving for the pause screen calls show again on return, which is why show
				// guards the drain start.
				pausa.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y) {
						levelStupid.setScreen(levelStupid.scenePause);
						
						super.clicked(event, x, y);
					}
				});
				// Tapping any balloon is an error; they can only be brought down by tilting.
				globo.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y) {
						
						myError(5);
						super.clicked(event, x, y);
						
					}
				});
				
				globo2.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y) {
						
						myError(5);
						super.clicked(event, x, y);
						
					}
				});
				globo3.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y) {
						
						myError(5);
						super.clicked(event, x, y);
						
					}
				});
				// x and y are local to the actor, so moving by the offset from its centre keeps
				// the sword centred under the finger.
				espada.addListener(new ClickListener()
				{
					

					@Override
					public void touchDragged(InputEvent event, float x, float y, int pointer) {
						espada.addAction(Actions.moveBy(x-espada.getWidth()/2, y-espada.getHeight()/2));
						super.touchDragged(event, x, y, pointer);
					}

					// Any press and release on the sword costs an error, even without a drag.
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						myError(5);
						super.touchUp(event, x, y, pointer, button);
					}
					
				});
				sierra.addListener(new ClickListener()
				{

					@Override
					public void touchDragged(InputEvent event, float x, float y, int pointer) {
						sierra.addAction(Actions.moveBy(x-sierra.getWidth()/2, y-sierra.getHeight()/2));
						super.touchDragged(event, x, y, pointer);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						myError(5);
						super.touchUp(event, x, y, pointer, button);
					}
					
				});
				
				tijera.addListener(new ClickListener()
				{

					@Override
					public void touchDragged(InputEvent event, float x, float y, int pointer) {
						tijera.addAction(Actions.moveBy(x-tijera.getWidth()/2, y-tijera.getHeight()/2));
						super.touchDragged(event, x, y, pointer);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						myError(5);
						super.touchUp(event, x, y, pointer, button);
					}
					
				});
				// Pressing swaps in the second help image; releasing restores the first, pauses
				// the scene and hands over to ayuda with level 49 and the player's language.
				help.addListener(new ClickListener()
				{
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						help.setRegion(help2Tex);
						return super.touchDown(event, x, y, pointer, button);
					}


					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
						estadoPausa = true;
						help.setRegion(help1Tex);
						levelStupid.ayuda(Level49.this, 49, levelStupid.player.getLanguage());
						super.touchUp(event, x, y, pointer, button);
					}
				});
				super.loadEvents();
			}

			
			// Called every unpaused frame from render, so the checks below run once per frame.
			public void carga()
			{
				if(cargaStep == 0)
				{
					// Runs once, when cargaStep is 0. The bar loses its 696 units in 50 s, about
					// 13.9 per second.
					barra.addAction(Actions.sizeBy(-696, 0, 50));
					cabeza.addAction(Actions.moveBy(-696, 0, 50));
					cargaStep = 1;
				}
				// With no errors, help gets its 48x48 size after about 25.6 s, once
				// (696 - 340) / 13.9 seconds have passed.
				if(barra.getWidth()<340){help.setSize(48, 48); }
				
				// The bar has run out. Raising cargaStep to 2 keeps the game-over sequence from
				// being queued again on later frames.
				if(cargaStep == 1 && barra.getWidth()<=1)
				{
					// The bar has emptied: gameOver becomes 400x330, then the stage fades over 0.2
					// s, collapses, and the runnable disposes the assets before switching to the
					// game-over screen.
					levelStupid.manager.playSound(0);
					gameOver.setSize(400, 330);
					StageLevel49.addAction(Actions.sequence(
							Actions.fadeOut(0.2f),
							Actions.sizeTo(0, 0),
							Actions.alpha(0),
							Actions.run(new Runnable()
							{
								@Override
								public void run() {
									assetLevel49.dispose();
									levelStupid.gameOver.lastCheckPoint(45);
									levelStupid.setScreen(levelStupid.gameOver);
								}
							})
							));
					// Moves cargaStep from 1 to 2, so neither branch above runs again.
					cargaStep++;

				}
			}

			@Override
			public void loadStage() {
				// The world size equals the screen size read in the constructor.
				if (StageLevel49 != null) StageLevel49.dispose();
				StageLevel49 = new Stage(new StretchViewport(w,h));
				// Add order is draw order: later actors draw on top and are hit first, so help,
				// added last, wins any overlap.
				StageLevel49.addActor(fondo);
				StageLevel49.addActor(marcoBarra);
				StageLevel49.addActor(fondoCarga);
				StageLevel49.addActor(barra);
				StageLevel49.addActor(cabeza);
				StageLevel49.addActor(gameOver);
				StageLevel49.addActor(like);
				StageLevel49.addActor(pausa);
				StageLevel49.addActor(globo);
				StageLevel49.addActor(globo2);
				StageLevel49.addActor(globo3);
				StageLevel49.addActor(sierra);
				StageLevel49.addActor(tijera);
				StageLevel49.addActor(espada);
				StageLevel49.addActor(help);
				super.loadStage();
			}

			@Override
			public void show() {
				Gdx.input.setInputProcessor(StageLevel49);
				// Every show fades the whole stage in from alpha 0 over 0.5 s, including a return
				// from pause or help.
				StageLevel49.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));

				// The drain starts with the level; coming back from pause or help keeps it.
				if (cargaStep == 0) disminuirTiempo();
				// Cleared so render resumes carga and stage acting.
				estadoPausa = false;
				super.show();
			}
			@Override
			public void myError(int cantiError) {
				// Each error cuts the timer bar by 30 design units, so a width of 400 becomes 370.
				barra.setWidth(barra.getWidth()-30);
				levelStupid.manager.playSound(2);
				// The score drops only if it exceeds the cut: 12 becomes 7, but 5 stays 5, so an
				// error never drives it negative. Amounts other than 5 or 20 leave it unchanged.
				if(cantiError == 5 && levelStupid.score>5){levelStupid.score= levelStupid.score-cantiError;}
				if(cantiError == 20 && levelStupid.score>20){levelStupid.score= levelStupid.score-cantiError;}
				
				// Shifts the head 30 left with the bar and pins its y to the bar row.
				cabeza.setPosition(cabeza.getX()-30, 497);
				
				super.myError(cantiError);
			}
			
			// run, 0.1 s delay, then reschedule: about ten ticks a second at 0.01 each, roughly
			// 0.1 score per second. The actions advance only when the stage acts, so pausing also
			// stops this drain.
			public void disminuirTiempo() {
				StageLevel49.addAction(Actions.sequence(Actions.run(new Runnable() 
				{
					@Override
					public void run() {
						if(levelStupid.score>0)
						{
							levelStupid.score -=0.01;
							// Clamps the last step: 0.005 minus 0.01 would give -0.005, which
							// becomes 0.
							if(levelStupid.score < 0)
							{
								levelStupid.score = 0;
							}
						}
					}
				}), Actions.delay(0.1f), Actions.run(new Runnable() 
				{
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
				// While paused neither carga nor act runs, so bar, head and score stay frozen, but
				// the stage is still drawn.
				if(estadoPausa == false)
				{
					carga();
					// With a reading of -9.8, each balloon sinks 9.8 units per frame; globo at y
					// 230 drops below 0 after about 24 frames.
					if(Gdx.input.getAccelerometerX()<-9)
					{
						globo.addAction(Actions.moveBy(0, Gdx.input.getAccelerometerX()));
						globo2.addAction(Actions.moveBy(0, Gdx.input.getAccelerometerX()));
						globo3.addAction(Actions.moveBy(0, Gdx.input.getAccelerometerX()));
						// Only globo's position decides the win, and ganeo keeps it to one
						// trigger.
						if(globo.getY()<0 && ganeo == false)
						{
							ganeo = true;
							endStep =3 ;
							levelStupid.manager.playSound(1);
							// Hides the bar frame and shows like at 100x90 for the fade-out.
							marcoBarra.setSize(0, 0);
							like.setSize(100, 90);
							StageLevel49.addAction(Actions.sequence(
									Actions.fadeOut(0.5f),
									Actions.sizeTo(0, 0),
									Actions.alpha(0),
									Actions.run(new Runnable()
									{
										@Override
										public void run() {
											assetLevel49.dispose();
											// The 10-point bonus is added before the score is
											// stored in checkpoint slot 7 and escena50 starts.
											levelStupid.score+=10;	
											levelStupid.checkPoint.scorePoints[7]=(float)levelStupid.score;
											levelStupid.escena50.init();
										}
									})
									));
						}
					}
					StageLevel49.act();
				}
				StageLevel49.draw();
				spriteBatch.setProjectionMatrix(camera.combined);
				font_IQ.setColor(0, 1 , 0, 1);
				font_TEXTO.setColor(1, 0.1f , 0, 1);
				spriteBatch.begin();
				// rint keeps three decimals: 12.3456 becomes 12345.6, rounds to 12346, and shows
				// as 12.346.
				font_IQ.draw(spriteBatch, "IQ:  "+(Math.rint(levelStupid.score*1000)/1000),50,500);
				
				
				
				font_TEXTO.draw(spriteBatch, "Bota los globos", getFontX(font_TEXTO, "Bota los globos"), 470);
				spriteBatch.end();
				super.render(delta);
			}
			// Centres text horizontally in design units: a string 200 wide starts at 450 - 100 =
			// 350.
			private float getFontX(BitmapFont font, CharSequence str) {
		        float ancho_str = new GlyphLayout(font, str).width;
		        return game_ancho / 2 - ancho_str / 2;
		    }
		};
	}
	
	
}
