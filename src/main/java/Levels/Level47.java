/*
 * Runs a timed level in which the player must tap the largest of four cars; only that car starts
 * off the left edge and slides into view when the device is tilted. init queues every texture,
 * blocks until the AssetManager has loaded them all, then builds the anonymous Escena and shows
 * it. Each frame, render drains the time bar and applies tilt, while a repeating stage action
 * lowers the score. Tapping the big car adds 10 and moves to escena48, wrong cars cost bar width
 * and score, and an empty bar leads to the game-over screen.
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

public class Level47 extends MyLevel {

	StupidGame levelStupid;
	AssetManager assetLevel47;
	Escena escena21;
	/**
	 * Folder prefixes for this level's own textures and for textures shared across levels; every
	 * load and get must build the same key from them.
	 */
	String path = "Level47/", pathGeneral = "General/";
	private OrthographicCamera camera;
	SpriteBatch spriteBatch;
	/**
	 * Fixed 900x600 coordinate space used only by the camera and SpriteBatch that draw the text,
	 * separate from the stage's viewport.
	 */
	private float game_ancho = 900;
	private float game_alto = 600;
	BitmapFont font_IQ, font_TEXTO;
	/**
	 * Screen size captured at construction and later used as the stage's StretchViewport world
	 * size.
	 */
	float w, h;

	public Level47(StupidGame game) {
		levelStupid = game;
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
	}

	public void init() {
		assetLevel47 = new AssetManager();
		cargarTexturas();
		// Busy-waits until every queued asset is loaded, because loadTextures calls get, which
		// fails for an asset that has not finished loading.
		while(!assetLevel47.update()){}
		loadScenes();
		// declarate builds the textures, actors, listeners and a stage; loadStage is then called
		// again, and its null check disposes the stage built inside declarate.
		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		levelStupid.setScreen(scenePrincipal);
		levelStupid.scenePause.lastLevel(this);

		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game_ancho, game_alto);
		font_IQ = new BitmapFont(
				Gdx.files.internal("Fonts/iq.fnt"),
				Gdx.files.internal("Fonts/iq_0.png"), false);
		font_TEXTO = new BitmapFont(
				Gdx.files.internal("Fonts/textos.fnt"),
				Gdx.files.internal("Fonts/textos_0.png"), false);
	}

	/**
	 * Queues the asset keys that loadTextures later reads back with get; adding a texture means
	 * adding it in both places with the same path.
	 */
	public void cargarTexturas() {
		assetLevel47.load(pathGeneral+"fondo.jpg", Texture.class);
		assetLevel47.load(pathGeneral+"marcoCarga.png", Texture.class);
		assetLevel47.load(pathGeneral+"barraCarga.png", Texture.class);
		assetLevel47.load(pathGeneral+"cabeza.png", Texture.class);
		assetLevel47.load(pathGeneral+"fondoCarga.png", Texture.class);
		assetLevel47.load(pathGeneral+"gameOver.png", Texture.class);
		assetLevel47.load(pathGeneral+"like.png", Texture.class);
		assetLevel47.load(pathGeneral+"pausa.png", Texture.class);
		assetLevel47.load(path+"carro.png", Texture.class);
		assetLevel47.load(path+"carro2.png", Texture.class);
		assetLevel47.load(path+"carro3.png", Texture.class);
		assetLevel47.load(path+"carro4.png", Texture.class);
		assetLevel47.load(path+"trailer.png", Texture.class);
		assetLevel47.load(pathGeneral+"help1.png", Texture.class);
		assetLevel47.load(pathGeneral+"help2.png", Texture.class);
	}

	public void loadScenes() {

		scenePrincipal = new Escena() {
			Texture fondoTex, barraTex, cabezaTex, fondoCargaTex, marcoBarraTex,
					gameOverTex, likeTex, pausaTex, carroTex, carro2Tex,
					carro3Tex, carro4Tex, trailerTex, help2Tex, help1Tex,
					textoTex;
			MyActor fondo, barra, cabeza, fondoCarga, marcoBarra, gameOver,
					like, pausa, carro, carro2, carro3, carro4, trailer, help,
					texto;
			Stage StageLevel47;
			// cargaStep goes from 0 (drain not started) to 1 (draining) to 2 (game over already
			// triggered), so each phase of carga runs once.
			int cargaStep = 0, endStep = 0;

			public void declarate() {
				loadTextures();
				loadActors();
				loadEvents();
				loadStage();
				super.declarate();
			}

			public void loadTextures() {
				fondoTex = assetLevel47.get(pathGeneral+"fondo.jpg",
						Texture.class);
				barraTex = assetLevel47.get(pathGeneral+"barraCarga.png",
						Texture.class);
				pausaTex = assetLevel47.get(pathGeneral+"pausa.png",
						Texture.class);
				marcoBarraTex = assetLevel47.get(pathGeneral+"marcoCarga.png",
						Texture.class);
				gameOverTex = assetLevel47.get(pathGeneral+"gameOver.png",
						Texture.class);
				likeTex = assetLevel47.get(pathGeneral+"like.png", Texture.class);
				fondoCargaTex = assetLevel47.get(pathGeneral+"fondoCarga.png",
						Texture.class);
				cabezaTex = assetLevel47.get(pathGeneral+"cabeza.png", Texture.class);
				pausaTex = assetLevel47.get(pathGeneral+"pausa.png", Texture.class);
				carroTex = assetLevel47.get(path+"carro.png", Texture.class);
				carro2Tex = assetLevel47.get(path+"carro2.png", Texture.class);
				carro3Tex = assetLevel47.get(path+"carro3.png", Texture.class);
				carro4Tex = assetLevel47.get(path+"carro4.png", Texture.class);
				trailerTex = assetLevel47.get(path+"trailer.png", Texture.class);
				help1Tex = assetLevel47.get(pathGeneral+"help1.png", Texture.class);
				help2Tex = assetLevel47.get(pathGeneral+"help2.png", Texture.class);
				super.loadTextures();
			}

			public void loadActors() {
				fondo = new MyActor(fondoTex);
				fondo.setBounds(0, 85, 900, 515);
				trailer = new MyActor(trailerTex);
				carro = new MyActor(carroTex);
				// Widest and tallest of the four cars (203.4x108 against at most 135.6x72), placed
				// at x = -300 so it starts outside the visible area.
				carro.setBounds(-300, 165, 203.4f, 108);
				carro2 = new MyActor(carro2Tex);
				carro2.setBounds(120, 165, 135.6f, 72);
				carro3 = new MyActor(carro3Tex);
				carro3.setBounds(320, 165, 90.4f, 48);
				carro4 = new MyActor(carro4Tex);
				carro4.setBounds(460, 165, 101.7f, 54);
				marcoBarra = new MyActor(marcoBarraTex);
				marcoBarra.setBounds(51, 511, 696, 65);
				barra = new MyActor(barraTex);
				barra.setBounds(51, 511, 696, 65);
				fondoCarga = new MyActor(fondoCargaTex);
				fondoCarga.setBounds(51, 511, 696, 65);
				cabeza = new MyActor(cabezaTex);
				cabeza.setBounds(705, 497, 67, 92);
				gameOver = new MyActor(gameOverTex);
				// gameOver, like and help start at 0x0 so they are invisible and cannot be hit
				// until code elsewhere gives them a size.
				gameOver.setBounds(250, 100, 0, 0);
				like = new MyActor(likeTex);
				like.setBounds(400, 500, 0, 0);
				pausa = new MyActor(pausaTex);
				pausa.setBounds(769, 524, 45, 43);
				help = new MyActor(help1Tex);
				help.setBounds(826, 524, 0, 0);
				super.loadActors();
			}

			public void loadEvents() {
				pausa.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						levelStupid.setScreen(levelStupid.scenePause);
						super.clicked(event, x, y);
					}
				});
				carro.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Disabling touch happens before the sound and the fade-out are queued.
						endStep = 3;
						// A second tap while the stage fades out must not win the level again.
						carro.setTouchable(Touchable.disabled);
						levelStupid.manager.playSound(1);
						// Hides the bar frame and reveals the like image before the stage fades.
						marcoBarra.setSize(0, 0);
						like.setSize(100, 90);
						StageLevel47.addAction(Actions.sequence(
								Actions.fadeOut(0.5f),
								Actions.sizeTo(0, 0),
								Actions.alpha(0),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										// Assets are disposed only after the fade finishes,
										// because the stage keeps drawing these textures while it
										// fades.
										assetLevel47.dispose();
										levelStupid.score += 10;
										levelStupid.escena48.init();
									}
								})));
						super.clicked(event, x, y);
					}
				});
				carro2.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Any of the three smaller cars counts as a wrong pick with the 5-point
						// penalty.
						myError(5);
						super.clicked(event, x, y);
					}
				});
				carro3.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				carro4.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						myError(5);
						super.clicked(event, x, y);
					}
				});
				help.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Shows the pressed image while the finger is down; touchUp restores it.
						help.setRegion(help2Tex);
						return super.touchDown(event, x, y, pointer, button);
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						// Setting estadoPausa stops render from calling carga, applying tilt and
						// acting the stage, which freezes the bar and the score drain until show
						// clears it again.
						estadoPausa = true;
						help.setRegion(help1Tex);
						levelStupid.ayuda(Level47.this, 47,
								levelStupid.player.getLanguage());
						super.touchUp(event, x, y, pointer, button);
					}
				});
				super.loadEvents();
			}

			// Shrinks the time bar and ends the level when it runs out
			public void carga() {
				if (cargaStep == 0) {
					// The bar loses its full 696 units over 50 seconds.
					barra.addAction(Actions.sizeBy(-696, 0, 50));
					cabeza.addAction(Actions.moveBy(-696, 0, 50));
					cargaStep = 1;
				}
				// Below 340 of bar width, the help button grows from 0x0 to 48x48 and becomes
				// usable.
				if (barra.getWidth() < 340) {
					help.setSize(48, 48);
				}
				// Width <= 1 rather than 0 accepts the float rounding of the drain; raising
				// cargaStep to 2 keeps the game-over sequence from being queued again on the next
				// frame.
				if (cargaStep == 1 && barra.getWidth() <= 1) {
					levelStupid.manager.playSound(0);
					gameOver.setSize(400, 330);
					StageLevel47.addAction(Actions.sequence(
							Actions.fadeOut(0.2f),
							Actions.sizeTo(0, 0),
							Actions.alpha(0),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									assetLevel47.dispose();
									// Records a checkpoint of 45 on the game-over screen before
									// switching to it.
									levelStupid.gameOver.lastCheckPoint(45);
									levelStupid
											.setScreen(levelStupid.gameOver);
								}
							})));
					cargaStep++;
				}
			}

			public void loadStage() {
				// Disposing the previous stage before building a new one releases its resources;
				// actors and listeners are reused, and addActor moves each actor onto the new
				// stage.
				if (StageLevel47 != null) StageLevel47.dispose();
				StageLevel47 = new Stage(new StretchViewport(w, h));
				StageLevel47.addActor(fondo);
				StageLevel47.addActor(marcoBarra);
				StageLevel47.addActor(fondoCarga);
				StageLevel47.addActor(barra);
				StageLevel47.addActor(cabeza);
				StageLevel47.addActor(gameOver);
				StageLevel47.addActor(like);
				StageLevel47.addActor(pausa);
				// Actors are added in draw order, so the cars are drawn over the background and
				// help is drawn last.
				StageLevel47.addActor(trailer);
				StageLevel47.addActor(carro);
				StageLevel47.addActor(carro2);
				StageLevel47.addActor(carro3);
				StageLevel47.addActor(carro4);
				StageLevel47.addActor(help);
				super.loadStage();
			}

			@Override
			public void show() {

				Gdx.input.setInputProcessor(StageLevel47);
				// Fades in from transparent over 0.5 s. Clearing estadoPausa lets the level resume
				// after returning from pause or help.
				StageLevel47.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
				// The drain starts with the level; coming back from pause or help keeps it.
				if (cargaStep == 0) disminuirTiempo();
				estadoPausa = false;
				super.show();

			};

			@Override
			public void myError(int cantiError) {
				// Each wrong pick cuts 30 from the bar width and 30 from the head's x, so both move
				// together.
				barra.setWidth(barra.getWidth() - 30);
				levelStupid.manager.playSound(2);
				// The score drops only when it is strictly above the penalty: with score 7 a
				// 5-point error leaves 2, and with score 5 it stays 5. Only the value 5 is passed
				// here.
				if (cantiError == 5 && levelStupid.score > 5) {
					levelStupid.score -= cantiError;
				}
				if (cantiError == 20 && levelStupid.score > 20) {
					levelStupid.score -= cantiError;
				}
				// The y coordinate is reset to 497 so that only the head's x follows the bar.
				cabeza.setPosition(cabeza.getX() - 30, 497);

				super.myError(cantiError);
			}

			// Lowers the score by 0.01 every 0.1 s (0.1 per second, clamped at 0) by queuing a
			// sequence on the stage that ends by calling this method again. The chain only
			// advances while the stage acts, so it stops during pause.
			public void disminuirTiempo() {
				StageLevel47.addAction(Actions.sequence(Actions.run(new Runnable() {
					@Override
					public void run() {
						if (levelStupid.score > 0) {
							levelStupid.score -= 0.01;
							if (levelStupid.score < 0) {
								levelStupid.score = 0;
							}
						}
					}
				}), Actions.delay(0.1f), Actions.run(new Runnable() {
					@Override
					public void run() {
						disminuirTiempo();
					}
				})));

			}

			public void render(float delta) {
				Gdx.gl20.glClearColor(0, 0, 0, 0);
				Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
				// The stage is still drawn while paused, so the last frame stays visible under the
				// pause state.
				if (!estadoPausa) {
					carga();
					// Tilting moves every vehicle right by the accelerometer reading each frame
					// until the trailer passes 320; carro starts at x = -300, off the left edge, so
					// it only comes into view this way.
					if (trailer.getX() < 320
							&& Gdx.input.getAccelerometerY() > 2) {
						// moveBy without a duration moves instantly on the next act; a reading of
						// 4 shifts each vehicle 4 units per frame, and the 2 threshold ignores
						// small tilts.
						trailer.addAction(Actions.moveBy(
								Gdx.input.getAccelerometerY(), 0));
						carro2.addAction(Actions.moveBy(Gdx.input.getAccelerometerY(),
								0));
						carro3.addAction(Actions.moveBy(Gdx.input.getAccelerometerY(),
								0));
						carro4.addAction(Actions.moveBy(Gdx.input.getAccelerometerY(),
								0));
						carro.addAction(Actions.moveBy(Gdx.input.getAccelerometerY(), 0));
					}
					StageLevel47.act();
				}
				StageLevel47.draw();

				spriteBatch.setProjectionMatrix(camera.combined);

				font_IQ.setColor(0, 1, 0, 1);
				font_TEXTO.setColor(1, 0.1f, 0, 1);

				spriteBatch.begin();
				// Rounds the shown score to three decimals: a score of 12.34567 becomes
				// rint(12345.67) / 1000 = 12.346.
				font_IQ.draw(spriteBatch, "IQ:  " + Math.rint(levelStupid.score * 1000) / 1000, 50, 500);
				font_TEXTO.draw(spriteBatch, "Click al auto mas grande",
						getFontX(font_TEXTO, "Click al auto mas grande"), 470);
				spriteBatch.end();

				super.render(delta);
			}

			// Centres text horizontally in the 900-wide text space by measuring it with
			// GlyphLayout: a 300-wide string starts at 450 - 150 = 300.
			private float getFontX(BitmapFont font, CharSequence text) {
				float ancho_str = new GlyphLayout(font, text).width;
				return game_ancho / 2 - ancho_str / 2;
			}

		};

	}

}
