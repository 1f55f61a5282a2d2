/*
 * Runs one doll-picking puzzle level. init loads textures synchronously, builds the scene and
 * hands it to the game as the current screen. Each frame, render advances the time bar through
 * carga and draws the question and score over the stage. Tapping the big doll hides it and reveals
 * two smaller ones; tapping the smallest adds 10 points and starts the next level, while any other
 * doll costs points and bar length. If the bar empties, a game-over sequence disposes the assets
 * and switches screens, and meanwhile a self-rescheduling action chain keeps draining the score.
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
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level44 extends MyLevel
{
	String path = "Level44/";
	String pathGeneral = "General/";
	AssetManager assetLevel44;
	/**
	 * Size of the fixed 900x600 world that the text camera projects onto; getFontX centers text
	 * against this width.
	 */
	private float game_ancho = 900;
	private float game_alto = 600;

	StupidGame levelStupid;
	float w, h;
	long time;

	private OrthographicCamera camera;
	BitmapFont font_IQ, font_TEXTO;
	SpriteBatch spriteBatch;


	public Level44(StupidGame game)
	{
		levelStupid = game;
		// The screen size is captured once here. The stage viewport uses these values.
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
	}

	public void init()
	{
		// Every texture must be fully loaded before loadScenes runs, because loadTextures uses
		// AssetManager.get, which fails for assets that are not loaded yet. The empty loop blocks
		// until update reports completion.
		assetLevel44 = new AssetManager();
		cargarTexturas();
		// espera hasta que todas las texturas esten cargadas
		while (!assetLevel44.update())
		{
		}
		loadScenes();
		// declarate already calls loadStage, and loadStage disposes any earlier stage before
		// building a new one, so the second call leaves a single live stage.
		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		levelStupid.setScreen(scenePrincipal);
		levelStupid.scenePause.lastLevel(this);
		// render reads the batch, the camera and both fonts, so they must exist before the scene
		// draws its first frame.
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game_ancho, game_alto);
		// cargando fuentes
		font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"), Gdx.files.internal("Fonts/iq_0.png"), false);
		font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"), Gdx.files.internal("Fonts/textos_0.png"), false);
	}

	/**
	 * Only queues the loads; nothing is read from disk until update is called. Each path here must
	 * match a get in loadTextures exactly.
	 */
	public void cargarTexturas()
	{
		assetLevel44.load(pathGeneral + "fondo.jpg", Texture.class);
		assetLevel44.load(pathGeneral + "marcoCarga.png", Texture.class);
		assetLevel44.load(pathGeneral + "barraCarga.png", Texture.class);
		assetLevel44.load(pathGeneral + "cabeza.png", Texture.class);
		assetLevel44.load(pathGeneral + "fondoCarga.png", Texture.class);
		assetLevel44.load(pathGeneral + "gameOver.png", Texture.class);
		assetLevel44.load(pathGeneral + "like.png", Texture.class);
		assetLevel44.load(pathGeneral + "pausa.png", Texture.class);
		assetLevel44.load(pathGeneral + "help1.png", Texture.class);
		assetLevel44.load(pathGeneral + "help2.png", Texture.class);
		assetLevel44.load(path + "muneca1.png", Texture.class);
		assetLevel44.load(path + "muneca2.png", Texture.class);
		assetLevel44.load(path + "muneca3.png", Texture.class);
	}

	public void loadScenes()
	{
		scenePrincipal = new Escena() {

			// cargaStep is 0 before the bar starts, 1 while it drains and 2 once game over is
			// queued.
			int xnum = 0, cargaStep = 0, spareCounter = 0;
			Stage stageLevel44;
			Texture[] textures;
			MyActor[] actors;
			MyActor fondo, barra, cabeza, muneca1, muneca2, muneca3, 
			fondoCarga, marcoBarra, muneca4, muneca5, gameOver, like, pausa, help ;
			
			Texture fondoTex, barraTex, cabezaTex, muneca1Tex, muneca2Tex, muneca3Tex,
			fondoCargaTex, marcoBarraTex, muneca4Tex, gameOverTex, likeTex, pausaTex,
			help1Tex, help2Tex ;

			@Override
			public void declarate()
			{
				textures = new Texture[10];
				actors = new MyActor[10];
				// Textures come before actors because the actors are built from them, and actors
				// come before events because the listeners attach to them.
				loadTextures();
				loadActors();
				loadEvents();
				loadStage();
				super.declarate();
			}

			@Override
			public void loadTextures()
			{
				fondoTex = assetLevel44.get(pathGeneral + "fondo.jpg", Texture.class);
				barraTex = assetLevel44.get(pathGeneral + "barraCarga.png", Texture.class);
				pausaTex = assetLevel44.get(pathGeneral + "pausa.png", Texture.class);
				marcoBarraTex = assetLevel44.get(pathGeneral + "marcoCarga.png", Texture.class);
				gameOverTex = assetLevel44.get(pathGeneral + "gameOver.png", Texture.class);
				likeTex = assetLevel44.get(pathGeneral + "like.png", Texture.class);
				fondoCargaTex = assetLevel44.get(pathGeneral + "fondoCarga.png", Texture.class);
				cabezaTex = assetLevel44.get(pathGeneral + "cabeza.png", Texture.class);

				muneca1Tex = assetLevel44.get(path + "muneca1.png", Texture.class);
				muneca2Tex = assetLevel44.get(path + "muneca2.png", Texture.class);
				muneca3Tex = assetLevel44.get(path + "muneca3.png", Texture.class);
				help1Tex = assetLevel44.get(pathGeneral + "help1.png", Texture.class);
				help2Tex = assetLevel44.get(pathGeneral + "help2.png", Texture.class);

				super.loadTextures();
			}

			@Override
			public void loadActors()
			{
				// Actors given size 0 here (muneca4, muneca5, gameOver, like, help) draw nothing
				// and cannot be hit until some event gives them a size.
				fondo = new MyActor(fondoTex);
				fondo.setBounds(0, 85, 900, 515);
				
				muneca1 = new MyActor(muneca1Tex);
				muneca1.setBounds(82, 112, 158, 298);
				
				// muneca4 and muneca5 reuse the muneca2 and muneca3 textures and sit inside
				// muneca1's area, so they appear to come out of it.
				muneca4 = new MyActor(muneca2Tex);
				muneca4.setBounds(82, 125, 0, 0);
				
				muneca5 = new MyActor(muneca3Tex);
				muneca5.setBounds(161, 125, 0, 0);
				
				muneca2 = new MyActor(muneca2Tex);
				muneca2.setBounds(324, 112, 158, 278);
				
				muneca3 = new MyActor(muneca3Tex);
				muneca3.setBounds(609, 112, 120, 220);
				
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
				like.setBounds(400, 500, 0, 0);
				
				pausa = new MyActor(pausaTex);
				pausa.setBounds(769, 524, 45 , 43);
				
				help = new MyActor(help1Tex);
				help.setBounds(826 ,524, 0, 0);
				
				super.loadActors();
			}

			@Override
			public void loadEvents()
			{
				pausa.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						levelStupid.setScreen(levelStupid.scenePause);
						super.clicked(event, x, y);
					}
				});
				
				help.addListener(new ClickListener()
				{
					public boolean touchDown(InputEvent event, float x, float y, int pointer,
							int button) {
						help.setRegion(help1Tex);
						return super.touchDown(event, x, y, pointer, button);
					};
					public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
						// Setting estadoPausa stops render from calling carga and stage.act, which
						// freezes the bar, the head and the score drain until show clears it
						// again.
						estadoPausa = true;
						help.setRegion(help1Tex);
						levelStupid.ayuda(Level44.this, 44, levelStupid.player.getLanguage());
						super.touchUp(event, x, y, pointer, button);
					};
				});
				
				muneca2.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						// Each wrong doll costs the same 5 points and 30 units of bar.
						myError(5);
						super.clicked(event, x, y);
					}
				});
				muneca3.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				
				muneca4.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
							myError(5);
						super.clicked(event, x, y);
					}
				});
				
				muneca5.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						levelStupid.manager.playSound(1);
						// A second tap while the stage fades out must not win the level again.
						muneca5.setTouchable(Touchable.disabled);
						// Hides the bar frame and shows the like image during the fade.
						marcoBarra.setSize(0, 0);
						like.setSize(100, 90);
						stageLevel44.addAction(Actions.sequence(
								Actions.fadeOut(0.5f),
								Actions.sizeTo(0, 0),
								Actions.alpha(0),
								Actions.run(new Runnable() {

									@Override
									public void run() {
										levelStupid.manager.playSound(1);
										// After the fade, the textures are released, and the score
										// is stored in checkpoint slot 7 before the next level
										// starts.
										assetLevel44.dispose();
										levelStupid.score+=10;
										levelStupid.checkPoint.scorePoints[7] =(float)levelStupid.score;
										levelStupid.escena45.init();									
									}
								})
						));
						super.clicked(event, x, y);
					}
				});
				
				muneca1.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {

						// The big doll collapses to 0x0 and the two hidden ones grow to 79x149 and
						// 52x99, so muneca5 is now the smallest and the only doll that wins.
						muneca1.setSize(0, 0);
						muneca4.setSize(79, 149);
						muneca5.setSize(52, 99);
						super.clicked(event, x, y);
					}
				});
				
				super.loadEvents();
			}

			@Override
			public void loadStage()
			{
				if (stageLevel44 != null) stageLevel44.dispose();
				stageLevel44 = new Stage(new StretchViewport(w, h));
				// Add order is both draw order and hit priority: later actors draw on top and
				// receive touches first, so muneca1 covers muneca4 and muneca5 until it shrinks,
				// and help is topmost.
				stageLevel44.addActor(fondo);
				stageLevel44.addActor(marcoBarra);
				stageLevel44.addActor(fondoCarga);
				stageLevel44.addActor(barra);
				stageLevel44.addActor(cabeza);
				stageLevel44.addActor(gameOver);
				stageLevel44.addActor(like);
				stageLevel44.addActor(pausa);
				stageLevel44.addActor(muneca2);
				stageLevel44.addActor(muneca3);
				stageLevel44.addActor(muneca4);
				stageLevel44.addActor(muneca5);
				stageLevel44.addActor(muneca1);
				stageLevel44.addActor(help);
			}

			@Override
			public void myError(int cantiError) {
				// A 696-wide bar loses 30 per wrong answer, dropping to 666.
				barra.setWidth(barra.getWidth() - 30);
				levelStupid.manager.playSound(2);
				// Points are taken only when the score stays positive. For example, a 5-point
				// error turns 12 into 7 but leaves 4 at 4. Values other than 5 and 20 change no
				// score.
				if (cantiError == 5 && levelStupid.score > 5) {
					levelStupid.score = levelStupid.score - cantiError;
				}
				if (cantiError == 20 && levelStupid.score > 20) {
					levelStupid.score = levelStupid.score - cantiError;
				}
				// This keeps the head at the bar's right end. It moves 30 left, matching the bar's
				// loss.
				cabeza.setPosition(cabeza.getX() - 30, 497);
				super.myError(cantiError);
			}

			public void carga() {

				// cargaStep 0 runs once and starts a 50-second shrink of the bar to zero, with the
				// head moving along with it. Both move by -696.
				if (cargaStep == 0) 
				{
					// sizeBy adds its change relative to the current width, so errors shorten the
					// bar on top of the full 696 drain. It drains about 13.92 per second, so one
					// error makes the width reach 1 after about (666-1)/13.92, roughly 47.8 s,
					// instead of 50.
					barra.addAction(Actions.sizeBy(-696, 0, 50));
					cabeza.addAction(Actions.moveBy(-696, 0, 50));
					cargaStep = 1;
				}
				
				// The help button stays at size 0, so it can't be hit, until the bar falls below
				// 340.
				if (barra.getWidth() < 340) 
				{
					help.setSize(48,48);
				}

				// cargaStep++ moves to 2, so the game-over sequence is queued only once even though
				// carga() runs every frame.
				if (cargaStep == 1 && barra.getWidth() <= 1) 
				{
					levelStupid.manager.playSound(0);
					gameOver.setSize(400, 330);
					stageLevel44.addAction(Actions.sequence(
							Actions.fadeOut(0.2f),
							Actions.sizeTo(0, 0),
							Actions.alpha(0),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									// The textures are released before the screen switches to game
									// over.
									assetLevel44.dispose();
									levelStupid.gameOver.lastCheckPoint(40);
									levelStupid.setScreen(levelStupid.gameOver);
								}
							})
							));
					cargaStep++;
				}
			}

			@Override
			public void render(float delta)
			{
				Gdx.gl20.glClearColor(0, 0, 0, 0);
				Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

				// While paused, the stage is still drawn, but its actions and the bar check do not
				// advance.
				if(estadoPausa == false)
				{
					carga();
					stageLevel44.act();
				}
				
				stageLevel44.draw();

				// The text uses its own 900x600 camera, independent of the stage viewport.
				spriteBatch.setProjectionMatrix(camera.combined);

				font_IQ.setColor(0,1,0,1);
				font_TEXTO.setColor(1,0.10f,0,1);

				spriteBatch.begin();
				// rint(score*1000)/1000 rounds to three decimals; for example, 7.3449999 becomes
				// 7344.9999, then 7345, then 7.345.
				font_IQ.draw(spriteBatch, "IQ:  " + Math.rint((levelStupid.score)*1000)/1000,50, 500);
				font_TEXTO.draw(spriteBatch, "¿Cual es la mucñeca mas chica?", getFontX(font_TEXTO, "¿Cual es la mucñeca mas chica?"), 470);
				spriteBatch.end();

				super.render(delta);
			}

			// buscando el centro del texto
			private float getFontX(BitmapFont font, CharSequence str)
			{
				// GlyphLayout measures the rendered width. A 400-wide string gives 450 - 200 =
				// 250, which centers it in the 900 world.
				float ancho_str = new GlyphLayout(font, str).width;
				return game_ancho/2 - ancho_str/2;
			}

			@Override
			public void show()
			{
				// The stage takes input again on every show, including after returning from pause
				// or help.
				Gdx.input.setInputProcessor(stageLevel44);
				// The stage fades in from transparent each time the screen shows.
				stageLevel44.addAction(Actions.sequence(
						Actions.alpha(0),
						Actions.fadeIn(0.5f)
						));
				// The drain starts with the level; coming back from pause or help keeps it.
				if (cargaStep == 0) disminuirTiempo();
				estadoPausa = false;
				super.show();
			}

			public void disminuirTiempo() 
			{
				// Every 0.1 s the score drops by 0.01 while it is above zero, then the chain
				// schedules itself again.
				stageLevel44.addAction(Actions.sequence(
						Actions.run(new Runnable() {

							@Override
							public void run()
							{
								if(levelStupid.score > 0)
								{
									// A loss of 0.01 every 0.1 s drains 0.1 per second, so 10
									// points last about 100 s. The clamp catches scores below
									// 0.01; for example, 0.005 would become -0.005 and is set to
									// 0.
									levelStupid.score = levelStupid.score - 0.01;
									
									if(levelStupid.score < 0)
									{
										levelStupid.score = 0;
									}
								}
							}
						}),
						Actions.delay(0.1f),
						Actions.run(new Runnable() {

							@Override
							public void run()
							{
								// The next call happens from a later action rather than the
								// current stack frame, so the chain does not deepen the call
								// stack. It only advances while the stage acts.
								disminuirTiempo();
							}
						})
						));
			}
		};
	}
}
