/*
 * Runs one timed puzzle screen: init loads every texture synchronously through its own
 * AssetManager, builds the anonymous Escena in loadScenes, sets it up and shows it. The player
 * taps over the plus sign to advance a two-digit counter built from digit actors, then taps listo;
 * contador must be exactly 14 at that moment to win, otherwise myError shortens the time bar and
 * may lower the score. On each unpaused frame, carga drives a 50-second bar shrink and ends the
 * level when the bar is gone, while a chain of stage actions drains the score. Both endings
 * dispose the asset manager before moving to another screen.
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

public class Level42 extends MyLevel {

	/**
	 * Owns every texture the scene uses; both endings dispose it, so nothing drawn from it may run
	 * after that.
	 */
	AssetManager assetLevel42;
	private OrthographicCamera camera;
	Escena escena10;
	BitmapFont font_IQ;
	BitmapFont font_TEXTO;
	SpriteBatch spriteBatch;

	/**
	 * Asset path prefixes: level files sit under path and shared ones under pathGeneral.
	 * cargarTexturas and loadTextures must build identical strings for each asset.
	 */
	String path = "Level42/";
	String pathGeneral = "General/";

	/**
	 * Camera world size. Text is placed in this 900 by 600 space, and getFontX centres on half of
	 * game_ancho.
	 */
	private float game_ancho = 900;
	private float game_alto = 600;
	StupidGame levelStupid;

	float screenWidth;
	float screenHeight;

	public Level42(StupidGame game) {
		levelStupid = game;
		// Screen size is read once here. The stage's world size uses these values, so a resize
		// after construction is not reflected.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
	}

	public void init() {
		assetLevel42 = new AssetManager();

		cargarTexturas();
		// update() returns true once the queue is fully loaded. Spinning here blocks until then,
		// so every get in loadTextures finds its asset instead of failing on one still queued.
		while (!assetLevel42.update()) {
		}

		loadScenes();

		scenePrincipal.declarate();
		scenePrincipal.loadStage();
		levelStupid.setScreen(scenePrincipal);
		// Registers this level with the pause scene, which the pausa button switches to.
		levelStupid.scenePause.lastLevel(this);
		levelStupid.InicializarInterstitial();
		// render uses spriteBatch, camera and both fonts on every frame. setToOrtho(false, ...)
		// maps the 900 by 600 world onto the screen with y pointing up.
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game_ancho, game_alto);
		font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"), Gdx.files.internal("Fonts/iq_0.png"), false);
		font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"), Gdx.files.internal("Fonts/textos_0.png"),
				false);
	}

	/**
	 * Only queues the files; none can be used until the manager finishes loading in init. The
	 * listo image name includes the player's language code, so a matching file must exist under
	 * path for each language.
	 */
	public void cargarTexturas() {
		assetLevel42.load(pathGeneral + "fondo.jpg", Texture.class);
		assetLevel42.load(pathGeneral + "mas.png", Texture.class);
		assetLevel42.load(pathGeneral + "menos.png", Texture.class);
		assetLevel42.load(pathGeneral + "cuadro.png", Texture.class);
		assetLevel42.load(pathGeneral + "n0.png", Texture.class);
		assetLevel42.load(pathGeneral + "n1.png", Texture.class);
		assetLevel42.load(pathGeneral + "n2.png", Texture.class);
		assetLevel42.load(pathGeneral + "n3.png", Texture.class);
		assetLevel42.load(pathGeneral + "n4.png", Texture.class);
		assetLevel42.load(pathGeneral + "n5.png", Texture.class);
		assetLevel42.load(pathGeneral + "n6.png", Texture.class);
		assetLevel42.load(pathGeneral + "n7.png", Texture.class);
		assetLevel42.load(pathGeneral + "n8.png", Texture.class);
		assetLevel42.load(pathGeneral + "n9.png", Texture.class);
		assetLevel42.load(pathGeneral + "marcoCarga.png", Texture.class);
		assetLevel42.load(pathGeneral + "barraCarga.png", Texture.class);
		assetLevel42.load(pathGeneral + "cabeza.png", Texture.class);
		assetLevel42.load(pathGeneral + "fondoCarga.png", Texture.class);
		assetLevel42.load(pathGeneral + "gameOver.png", Texture.class);
		assetLevel42.load(pathGeneral + "like.png", Texture.class);
		assetLevel42.load(pathGeneral + "pausa.png", Texture.class);
		assetLevel42.load(pathGeneral + "sinNada.png", Texture.class);
		assetLevel42.load(path + "listo" + levelStupid.player.getLanguage() + ".png", Texture.class);

		assetLevel42.load(pathGeneral + "help1.png", Texture.class);
		assetLevel42.load(pathGeneral + "help2.png", Texture.class);

	}

	public void loadScenes() {

		// Holds all textures, actors and level state as fields of an anonymous Escena, and reads
		// the outer fields (assetLevel42, paths, levelStupid, fonts) directly.
		scenePrincipal = new Escena() {
			Stage StageLevel42;
			Texture fondoTex, cuadroTex, likeTex;
			MyActor fondo, cuadro, like;

			Texture masTex;
			Texture sinNadaTex;

			MyActor mas, blancoDer, blancoIzq;
			MyActor texto;
			Texture textoTex;

			Texture n0Tex, n1Tex, n2Tex, n3Tex, n4Tex, n5Tex, n6Tex, n7Tex, n8Tex, n9Tex;
			MyActor n01, n02, n11, n12, n21, n22, n31, n32, n41, n42, n51, n52, n61, n62, n71, n72, n81, n82, n91, n92;

			Texture pausaTex;
			MyActor pausa;
			Texture listoTex;
			MyActor listo;

			Texture marcoBarraTex, barraTex, fondoCargaTex, cabezaTex;
			MyActor barra, marcoBarra, fondoCarga, cabeza;
			Texture menosTex;
			MyActor menos;
			Texture pirataTex;
			MyActor pirata;

			Texture gameOverTex;
			MyActor gameOver;
			Texture help1Tex;
			Texture help2Tex;

			MyActor help;

			// cargaStep is the timer state: 0 means the bar animation has not started, 1 means it is
			// running, 2 means game over has been triggered. endStep is set to 3 on success.
			int cargaStep = 0, endStep = 0;
			// Counts taps on blancoDer. Between clicks it stays in 0 to 14, because reaching 15
			// resets it to 0 at once. listo checks this value, not the digits shown.
			int contador = 0;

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
				// Caragar las texturas
				fondoTex = assetLevel42.get(pathGeneral + "fondo.jpg", Texture.class);
				menosTex = assetLevel42.get(pathGeneral + "menos.png", Texture.class);
				masTex = assetLevel42.get(pathGeneral + "mas.png", Texture.class);
				cuadroTex = assetLevel42.get(pathGeneral + "cuadro.png", Texture.class);
				barraTex = assetLevel42.get(pathGeneral + "barraCarga.png", Texture.class);
				pausaTex = assetLevel42.get(pathGeneral + "pausa.png", Texture.class);
				marcoBarraTex = assetLevel42.get(pathGeneral + "marcoCarga.png", Texture.class);
				gameOverTex = assetLevel42.get(pathGeneral + "gameOver.png", Texture.class);
				likeTex = assetLevel42.get(pathGeneral + "like.png", Texture.class);
				fondoCargaTex = assetLevel42.get(pathGeneral + "fondoCarga.png", Texture.class);
				cabezaTex = assetLevel42.get(pathGeneral + "cabeza.png", Texture.class);
				sinNadaTex = assetLevel42.get(pathGeneral + "sinNada.png", Texture.class);
				n0Tex = assetLevel42.get(pathGeneral + "n0.png", Texture.class);
				n1Tex = assetLevel42.get(pathGeneral + "n1.png", Texture.class);
				n2Tex = assetLevel42.get(pathGeneral + "n2.png", Texture.class);
				n3Tex = assetLevel42.get(pathGeneral + "n3.png", Texture.class);
				n4Tex = assetLevel42.get(pathGeneral + "n4.png", Texture.class);
				n5Tex = assetLevel42.get(pathGeneral + "n5.png", Texture.class);
				n6Tex = assetLevel42.get(pathGeneral + "n6.png", Texture.class);
				n7Tex = assetLevel42.get(pathGeneral + "n7.png", Texture.class);
				n8Tex = assetLevel42.get(pathGeneral + "n8.png", Texture.class);
				n9Tex = assetLevel42.get(pathGeneral + "n9.png", Texture.class);
				listoTex = assetLevel42.get(path + "listo" + levelStupid.player.getLanguage() + ".png", Texture.class);
				help1Tex = assetLevel42.get(pathGeneral + "help1.png", Texture.class);
				help2Tex = assetLevel42.get(pathGeneral + "help2.png", Texture.class);

				super.loadTextures();
			}

			@Override
			public void loadActors() {
				// Bounds are in the 900 by 600 design space. A size of 0,0 hides an actor; this is
				// how digits, gameOver, like and help are switched on and off.
				fondo = new MyActor(fondoTex);
				fondo.setBounds(0, 85, 900, 515);

				texto = new MyActor(textoTex);
				texto.setBounds(252, 390, 440, 65);

				cuadro = new MyActor(cuadroTex);
				cuadro.setBounds(411, 273, 77, 66);
				listo = new MyActor(listoTex);
				listo.setBounds(400, 165, 100, 66);
				mas = new MyActor(masTex);
				mas.setBounds(527, 285, 39, 39);

				blancoDer = new MyActor(sinNadaTex);// clickar derecha aumenta
				blancoDer.setBounds(507, 273, 77, 66);

				// There are two digit slots, tens at x 428 and units at x 452. Only the two zeros
				// start with a size, so the counter first reads 00. The 1 glyph is narrow (width
				// 4) and sits further right.
				n01 = new MyActor(n0Tex);
				n01.setBounds(428, 280, 20, 49);
				n02 = new MyActor(n0Tex);
				n02.setBounds(452, 280, 20, 49);
				n11 = new MyActor(n1Tex);
				n11.setBounds(435, 280, 0, 0);
				n12 = new MyActor(n1Tex);
				n12.setBounds(455, 280, 0, 0);
				n21 = new MyActor(n2Tex);
				n21.setBounds(428, 280, 0, 0);
				n22 = new MyActor(n2Tex);
				n22.setBounds(452, 280, 0, 0);
				n31 = new MyActor(n3Tex);
				n31.setBounds(428, 280, 0, 0);
				n32 = new MyActor(n3Tex);
				n32.setBounds(452, 280, 0, 0);
				n41 = new MyActor(n4Tex);
				n41.setBounds(428, 280, 0, 0);
				n42 = new MyActor(n4Tex);
				n42.setBounds(452, 280, 0, 0);
				n51 = new MyActor(n5Tex);
				n51.setBounds(428, 280, 0, 0);
				n52 = new MyActor(n5Tex);
				n52.setBounds(452, 280, 0, 0);
				n61 = new MyActor(n6Tex);
				n61.setBounds(428, 280, 0, 0);
				n62 = new MyActor(n6Tex);
				n62.setBounds(452, 280, 0, 0);
				n71 = new MyActor(n7Tex);
				n71.setBounds(428, 280, 0, 0);
				n72 = new MyActor(n7Tex);
				n72.setBounds(452, 280, 0, 0);
				n81 = new MyActor(n8Tex);
				n81.setBounds(428, 280, 0, 0);
				n82 = new MyActor(n8Tex);
				n82.setBounds(452, 280, 0, 0);
				n91 = new MyActor(n9Tex);
				n91.setBounds(428, 280, 0, 0);
				n92 = new MyActor(n9Tex);
				n92.setBounds(452, 280, 0, 0);

				// marcoBarra, fondoCarga and barra share one rectangle, and barra is the part that
				// shrinks. cabeza starts near its right end and moves left with it.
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
				pausa.setBounds(769, 524, 45, 43);

				// help starts hidden. carga gives it a size once the bar gets short.
				help = new MyActor(help1Tex);
				help.setBounds(826, 524, 0, 0);

				super.loadActors();
			}

			@Override
			public void loadEvents() {

				// Pressing swaps in the help2 image. Releasing restores help1, raises the outer
				// pause flag so render stops carga and stage actions, and hands control to
				// levelStupid.ayuda with this level and its number.
				help.addListener(new ClickListener() {

					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						help.setRegion(help2Tex);
						return super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						Level42.this.estadoPausa = true;
						help.setRegion(help1Tex);
						levelStupid.ayuda(Level42.this, 42, levelStupid.player.getLanguage());
						super.touchUp(event, x, y, pointer, button);
					}

				});

				// Switches to the pause scene. show on this scene later restores input and clears
				// the pause flag.
				pausa.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						levelStupid.setScreen(levelStupid.scenePause);
						super.clicked(event, x, y);
					}

				});

				// Each tap advances contador and shows the matching units digit, by sizing that
				// digit and zeroing the other units digits. Example: the third tap sets contador
				// to 3, zeros n02, n12, n22 and the rest, and sizes n32, so the display reads 03.
				blancoDer.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (contador < 15) {
							contador++;

							if (contador == 1) {
								n02.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n12.setSize(4, 51);
							}
							if (contador == 2) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n22.setSize(16, 48);
							}
							if (contador == 3) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n32.setSize(16, 47);
							}
							if (contador == 4) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n42.setSize(19, 49);
							}
							if (contador == 5) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n52.setSize(17, 48);
							}
							if (contador == 6) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n62.setSize(17, 48);
							}
							if (contador == 7) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n72.setSize(14, 48);
							}
							if (contador == 8) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n92.setSize(0, 0);
								n82.setSize(16, 47);
							}
							if (contador == 9) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(17, 48);
							}
							// At ten the tens digit changes from 0 to 1 and stays 1 until the
							// reset. The units digit returns to 0, so the display reads 10.
							if (contador == 10) {
								n01.setSize(0, 0);
								n11.setSize(4, 51);
								n92.setSize(0, 0);
								n02.setSize(20, 49);
							}
							if (contador == 11) {
								n02.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n12.setSize(4, 51);
							}
							// From here the units digit runs one ahead of contador: contador 12
							// shows 13, contador 13 shows 14, and contador 14 shows 15.
							if (contador == 12) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n32.setSize(16, 47);
							}
							if (contador == 13) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n42.setSize(19, 49);
							}
							if (contador == 14) {
								n02.setSize(0, 0);
								n12.setSize(0, 0);
								n22.setSize(0, 0);
								n32.setSize(0, 0);
								n42.setSize(0, 0);
								n52.setSize(0, 0);
								n62.setSize(0, 0);
								n72.setSize(0, 0);
								n82.setSize(0, 0);
								n92.setSize(0, 0);
								n52.setSize(17, 48);
							}
							// The fifteenth tap resets contador and restores the starting bounds
							// of all twenty digit actors, so the display reads 00 again.
							if (contador == 15) {
								contador = 0;
								n01.setBounds(428, 280, 20, 49);
								n02.setBounds(452, 280, 20, 49);
								n11.setBounds(435, 280, 0, 0);
								n12.setBounds(455, 280, 0, 0);
								n21.setBounds(428, 280, 0, 0);
								n22.setBounds(452, 280, 0, 0);
								n31.setBounds(428, 280, 0, 0);
								n32.setBounds(452, 280, 0, 0);
								n41.setBounds(428, 280, 0, 0);
								n42.setBounds(452, 280, 0, 0);
								n51.setBounds(428, 280, 0, 0);
								n52.setBounds(452, 280, 0, 0);
								n61.setBounds(428, 280, 0, 0);
								n62.setBounds(452, 280, 0, 0);
								n71.setBounds(428, 280, 0, 0);
								n72.setBounds(452, 280, 0, 0);
								n81.setBounds(428, 280, 0, 0);
								n82.setBounds(452, 280, 0, 0);
								n91.setBounds(428, 280, 0, 0);
								n92.setBounds(452, 280, 0, 0);
							}
						}

						super.clicked(event, x, y);
					}
				});

				listo.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						// A win needs exactly fourteen taps since the last reset, whatever the
						// display shows. Any other value costs an error of 5.
						if (contador == 14) {
							endStep = 3;
							// A second tap while the stage fades out must not win the level again.
							listo.setTouchable(Touchable.disabled);
							// On a win the bar frame is hidden and like is shown. The whole stage
							// fades for 0.5 s; only then, in the final run step, are the assets
							// freed, 10 added to the score and level 43 initialised, so no texture
							// is freed while the fade still draws it.
							marcoBarra.setSize(0, 0);
							like.setSize(100, 90);
							levelStupid.manager.playSound(1);
							StageLevel42.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.sizeTo(0, 0),
									Actions.alpha(0f), Actions.run(new Runnable() {

										@Override
										public void run() {
											assetLevel42.dispose();
											levelStupid.score = levelStupid.score + 10;
											levelStupid.escena43.init();

										}
									})));
						} else {
							myError(5);

						}

						super.clicked(event, x, y);
					}

				});
				super.loadEvents();

			}

			@Override
			public void myError(int cantiError) {
				// Each mistake shortens the bar by 30. Example: width 600 gives 570.
				barra.setWidth(barra.getWidth() - 30);
				levelStupid.manager.playSound(2);
				// The score drops only when it is strictly above the penalty: a score of 5 stays
				// 5, while 5.5 becomes 0.5.
				if (cantiError == 5 && levelStupid.score > 5) {
					levelStupid.score = levelStupid.score - cantiError;
				}
				if (cantiError == 20 && levelStupid.score > 20)
					levelStupid.score = levelStupid.score - cantiError;
				// Moves cabeza 30 left to stay level with the shortened bar, and pins its y at
				// 497.
				cabeza.setPosition(cabeza.getX() - 30, 497);

				super.myError(cantiError);
			}

			// Runs once per unpaused frame. On the first call it starts a 50 s shrink of the bar by
			// 696, about 13.9 per second, with the head moving the same distance. The vertical
			// amount is always 0.
			public void carga() {
				if (cargaStep == 0) {
					barra.addAction(
							Actions.sizeBy(-696, 0, 50));
					cabeza.addAction(
							Actions.moveBy(-696, 0, 50));
					cargaStep = 1;
				}
				// The help button appears once the bar is narrower than 340.
				if (barra.getWidth() < 340)
					help.setSize(48, 48);

				// Without mistakes the width reaches 0 when the 50 s run ends. Mistakes can push
				// it below 0, and the <= 1 test also catches that.
				if (cargaStep == 1 && barra.getWidth() <= 1) {
					levelStupid.manager.playSound(0);
					gameOver.setSize(400, 330);
					// Game over fades the stage for 0.2 s, frees the assets, and passes checkpoint
					// 40 to the game-over screen before switching to it.
					StageLevel42.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.sizeTo(0, 0),
							Actions.alpha(0f), Actions.run(new Runnable() {

								@Override
								public void run() {
									assetLevel42.dispose();
									levelStupid.gameOver.lastCheckPoint(40);

									levelStupid.setScreen(levelStupid.gameOver);

								}
							})));

					// Moves cargaStep to 2 so the game-over sequence is queued only once, even though
					// carga keeps running during the fade.
					cargaStep++;
				}

			}

			@Override
			public void loadStage() {
				// Disposing any earlier stage lets this run again without keeping the old one.
				// Actors are drawn in the order added, so fondo is at the back and help is on top.
				if (StageLevel42 != null) StageLevel42.dispose();
				StageLevel42 = new Stage(new StretchViewport(screenWidth, screenHeight));
				StageLevel42.addActor(fondo);
				StageLevel42.addActor(marcoBarra);
				StageLevel42.addActor(fondoCarga);
				StageLevel42.addActor(barra);
				StageLevel42.addActor(cabeza);
				StageLevel42.addActor(gameOver);
				StageLevel42.addActor(like);
				StageLevel42.addActor(pausa);

				StageLevel42.addActor(cuadro);
				StageLevel42.addActor(listo);
				StageLevel42.addActor(mas);
				// blancoDer is added after mas and covers the same area, so it is hit first and
				// receives the taps on the plus sign.
				StageLevel42.addActor(blancoDer);
				StageLevel42.addActor(n01);
				StageLevel42.addActor(n02);
				StageLevel42.addActor(n11);
				StageLevel42.addActor(n12);
				StageLevel42.addActor(n21);
				StageLevel42.addActor(n22);
				StageLevel42.addActor(n31);
				StageLevel42.addActor(n32);
				StageLevel42.addActor(n41);
				StageLevel42.addActor(n42);
				StageLevel42.addActor(n51);
				StageLevel42.addActor(n52);
				StageLevel42.addActor(n61);
				StageLevel42.addActor(n62);
				StageLevel42.addActor(n71);
				StageLevel42.addActor(n72);
				StageLevel42.addActor(n81);
				StageLevel42.addActor(n82);
				StageLevel42.addActor(n91);
				StageLevel42.addActor(n92);

				StageLevel42.addActor(help);

				super.loadStage();
			}

			@Override
			public void show() {
				// Showing the screen again (for example after pause or help) gives input back to
				// this stage and clears the pause flag. The drain starts with the level and keeps
				// running from there.
				Gdx.input.setInputProcessor(StageLevel42);
				StageLevel42.addAction(Actions.sequence(Actions.fadeIn(0.5f)));
				// carga sets cargaStep to 1 on the first unpaused frame, so showing the screen
				// again after pause or help does not start a second drain chain.
				if (cargaStep == 0) disminuirTiempo();
				Level42.this.estadoPausa = false;

				super.show();
			}

			// Every 0.1 s the score drops by 0.01, which is 0.1 per second, and is clamped at 0.
			// The last step calls this method again to queue the next round, so one chain runs at
			// a time. As a stage action, it halts while paused because act is skipped.
			public void disminuirTiempo() {
				StageLevel42.addAction(Actions.sequence(Actions.run(new Runnable() {

					@Override
					public void run() {
						if (levelStupid.score > 0) {
							levelStupid.score -= 0.01;
							if (levelStupid.score < 0)
								levelStupid.score = 0;

						}
					}
				}), Actions.delay(0.1f), Actions.run(new Runnable() {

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
				// While paused, carga and act are skipped. The bar, head, fades and score drain
				// freeze, but the stage is still drawn.
				if (!Level42.this.estadoPausa) {
					carga();
					StageLevel42.act();
				}
				StageLevel42.draw();
				spriteBatch.setProjectionMatrix(camera.combined);

				// Color de las letras

				font_IQ.setColor(0.0f, 1.0f, 0.0f, 1.0f);
				font_TEXTO.setColor(1.0f, 0.1f, 0.0f, 1.0f);

				spriteBatch.begin();

				// Rounds the score to three decimals for display. Example: 47.23049 times 1000 is
				// 47230.49, rint gives 47230, and dividing by 1000 gives 47.23.
				font_IQ.draw(spriteBatch, "IQ:  " + Math.rint(levelStupid.score * 1000) / 1000, 50, 500);
				font_TEXTO.draw(spriteBatch, "Presiona 14 veces", getFontX(font_TEXTO, "Presiona 14 veces"), 470);

				spriteBatch.end();
				super.render(delta);
			}

			// Measures the text with a new GlyphLayout and returns the left x that centres it in
			// the 900-wide world. Example: a width of 300 gives 450 - 150 = 300.
			private float getFontX(BitmapFont font, CharSequence str) {
				float ancho_str = new GlyphLayout(font, str).width;
				return game_ancho / 2 - ancho_str / 2;
			}

		};
	}
}
