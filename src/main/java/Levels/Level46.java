/*
 * Runs one quiz screen: four letter tiles, one of which ends the level with a score bonus while
 * the other three cost bar time and possibly score, under a 50-second bar that ends in game over
 * when it empties. init loads every texture synchronously through a level-owned AssetManager and
 * then builds the anonymous Escena, whose declarate must run after loading because its
 * loadTextures reads from the manager. The Escena's render advances the timer (carga) and the
 * stage only while the level's estadoPausa flag is false. Both the win and the loss path dispose
 * the AssetManager before handing control to another screen.
 */
package Levels;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level46 extends MyLevel {
    /**
     * Owned by this level: each init call creates a new one, and both the win and loss callbacks
     * dispose it, which also frees every texture the actors draw.
     */
    AssetManager assetLevel46;
    private OrthographicCamera camera;
    BitmapFont font_IQ;
    BitmapFont font_TEXTO;
    SpriteBatch spriteBatch;

    String path = "Level46/";
    String pathGeneral = "General/";
    /**
     * Logical size used by the text camera and by getFontX for centering; the actor bounds below
     * are laid out in this same 900x600 space.
     */
    private float game_ancho = 900, game_alto = 600;
    StupidGame levelStupid;
    float w, h;

    public Level46(StupidGame game) {
        levelStupid = game;
        // The screen size is read once, when the level is constructed. The viewport depends on
        // these values.
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
    }

    public void init() {

        assetLevel46 = new AssetManager();
        cargarTexturas();
        // block until every queued asset has finished loading
        while (!assetLevel46.update()) {
        }
        // loadScenes must come after the loop, because the scene's loadTextures calls get, which
        // needs each asset to be fully loaded.
        loadScenes();
        scenePrincipal.declarate();
        // declarate already built a stage, so this second loadStage disposes that one and builds a
        // new one from the same actors; their listeners survive because they are attached to the
        // actors, not the stage.
        scenePrincipal.loadStage();
        levelStupid.setScreen(scenePrincipal);
        levelStupid.scenePause.lastLevel(this);
        // The batch, camera and fonts are only used in render, which runs on frames after
        // setScreen, so creating them after setScreen is in time.
        spriteBatch = new SpriteBatch();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, game_ancho, game_alto);
        font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"),
                Gdx.files.internal("Fonts/iq_0.png"), false);
        font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"),
                Gdx.files.internal("Fonts/textos_0.png"), false);
    }

    /**
     * Only queues the loads; nothing is usable until the update loop in init finishes, and every
     * path queued here must match a get in loadTextures or that get fails.
     */
    public void cargarTexturas() {
        assetLevel46.load(pathGeneral + "fondo.jpg", Texture.class);
        assetLevel46.load(pathGeneral + "marcoCarga.png", Texture.class);
        assetLevel46.load(pathGeneral + "barraCarga.png", Texture.class);
        assetLevel46.load(pathGeneral + "cabeza.png", Texture.class);
        assetLevel46.load(pathGeneral + "fondoCarga.png", Texture.class);
        assetLevel46.load(pathGeneral + "gameOver.png", Texture.class);
        assetLevel46.load(pathGeneral + "like.png", Texture.class);
        assetLevel46.load(pathGeneral + "pausa.png", Texture.class);
        assetLevel46.load(path + "a.png", Texture.class);
        assetLevel46.load(path + "w.png", Texture.class);
        assetLevel46.load(path + "z.png", Texture.class);
        assetLevel46.load(path + "ch.png", Texture.class);
        assetLevel46.load(pathGeneral + "help1.png", Texture.class);
        assetLevel46.load(pathGeneral + "help2.png", Texture.class);
    }

    public void loadScenes() {
        scenePrincipal = new Escena() {
            Stage StageLevel46;
            Texture fondoTex, sieteTex, s7Tex, s7CorrectoTex, sieteBTex, barraTex,
                    textoTex, palanca1tex, palanca2Tex, cabezaTex, gameOverTex,
                    marcoBarraTex, maquinaTex, fondoCargaTex, pausaTex, likeTex, aTex,
                    zTex, wTex, chTex, help1Tex, help2Tex;
            MyActor fondo, maquina, palanca, siete, numero7Izq, numero7Der,
                    numero7Cen, barra, marcoBarra, texto, cabeza, gameOver, pausa, like,
                    fondoCarga, aa, zz, ww, ch, help;
            // cargaStep is 0 before the timer starts, 1 while it runs, and 2 once the game-over
            // sequence has been queued.
            int cargaStep = 0, endStep = 0;
            float scale = 1;

            // Textures must be fetched before actors are built from them, and actors must exist
            // before listeners and the stage can use them.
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
                fondoTex = assetLevel46.get(pathGeneral + "fondo.jpg", Texture.class);
                barraTex = assetLevel46.get(pathGeneral + "barraCarga.png",
                        Texture.class);
                pausaTex = assetLevel46.get(pathGeneral + "pausa.png", Texture.class);
                marcoBarraTex = assetLevel46.get(pathGeneral + "marcoCarga.png",
                        Texture.class);
                gameOverTex = assetLevel46.get(pathGeneral + "gameOver.png",
                        Texture.class);
                likeTex = assetLevel46.get(pathGeneral + "like.png", Texture.class);
                fondoCargaTex = assetLevel46.get(pathGeneral + "fondoCarga.png",
                        Texture.class);
                cabezaTex = assetLevel46.get(pathGeneral + "cabeza.png",
                        Texture.class);
                aTex = assetLevel46.get(path + "a.png", Texture.class);
                zTex = assetLevel46.get(path + "z.png", Texture.class);
                wTex = assetLevel46.get(path + "w.png", Texture.class);
                chTex = assetLevel46.get(path + "ch.png", Texture.class);
                help1Tex = assetLevel46.get(pathGeneral + "help1.png",
                        Texture.class);
                help2Tex = assetLevel46.get(pathGeneral + "help2.png",
                        Texture.class);
                super.loadTextures();
            }

            @Override
            public void loadActors() {
                fondo = new MyActor(fondoTex);
                fondo.setBounds(0, 85, 900, 515);
                marcoBarra = new MyActor(marcoBarraTex);
                // Frame, bar and bar background share one rectangle; the bar's width of 696 is
                // what carga shrinks toward zero.
                marcoBarra.setBounds(51, 511, 696, 65);
                barra = new MyActor(barraTex);
                barra.setBounds(51, 511, 696, 65);
                fondoCarga = new MyActor(fondoCargaTex);
                fondoCarga.setBounds(51, 511, 696, 65);
                cabeza = new MyActor(cabezaTex);
                // cabeza starts at the right end of the bar and is moved left in step with it,
                // always at y 497.
                cabeza.setBounds(705, 497, 67, 92);
                gameOver = new MyActor(gameOverTex);
                // gameOver, like and help start at size 0, so they are invisible and cannot be hit
                // until setSize reveals them later.
                gameOver.setBounds(250, 100, 0, 0);
                like = new MyActor(likeTex);
                like.setBounds(400, 500, 0, 0);
                pausa = new MyActor(pausaTex);
                pausa.setBounds(769, 524, 45, 43);
                aa = new MyActor(aTex);
                // The four answer tiles sit on one row, 200 units apart.
                aa.setBounds(69, 265, 80, 70);
                zz = new MyActor(zTex);
                zz.setBounds(269, 265, 80, 70);
                ww = new MyActor(wTex);
                ww.setBounds(469, 265, 80, 70);
                ch = new MyActor(chTex);
                ch.setBounds(669, 265, 80, 70);
                help = new MyActor(help1Tex);
                help.setBounds(826, 524, 0, 0);
                super.loadActors();
            }

            @Override
            public void loadEvents() {
                pausa.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Switches to the pause screen that init registered this level with; on
                        // return, show clears estadoPausa again.
                        levelStupid.setScreen(levelStupid.scenePause);
                        super.clicked(event, x, y);
                    }
                });

                aa.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The correct answer. endStep is set to 3, the answer takes no second tap,
                        // the bar frame is hidden, the like icon is enlarged, and the stage fades
                        // out before the next level is started.
                        levelStupid.manager.playSound(1);
                        endStep = 3;
                        aa.setTouchable(Touchable.disabled);
                        marcoBarra.setSize(0, 0);
                        like.setSize(100, 90);
                        // After the 0.5 s fade the runnable disposes the manager first, then adds
                        // 10 to the score and calls escena47.init, so this level's textures are
                        // freed before the next level loads its own.
                        StageLevel46.addAction(sequence(fadeOut(0.5f), sizeTo(0,
                                        0), alpha(0), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        assetLevel46.dispose();
                                        levelStupid.score += 10;
                                        levelStupid.escena47.init();
                                    }
                                })
                        ));
                        super.clicked(event, x, y);
                    }
                });
                ww.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Wrong tiles stay touchable, so every repeated tap calls myError(5) again
                        // and costs another 30 units of bar.
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });
                zz.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });
                ch.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });
                help.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // While the button is held it shows help2Tex; touchUp puts help1Tex back.
                        help.setRegion(help2Tex);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Setting the flag stops carga and the stage actions in render, so the bar
                        // and the score decay freeze while help is open.
                        Level46.this.estadoPausa = true;
                        help.setRegion(help1Tex);
                        levelStupid.ayuda(Level46.this, 46, levelStupid.player.getLanguage());
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
                super.loadEvents();
            }

            // starts the countdown bar once and ends the level when it runs out
            public void carga() {
                if (cargaStep == 0) {
                    // The bar shrinks by its 696 units over 50 seconds. cargaStep moves from 0 (not
                    // started) to 1 (running) so that the timer actions are queued only once.
                    barra.addAction(sizeBy(-696, 0, 50));
                    cabeza.addAction(moveBy(-696, 0, 50));
                    cargaStep = 1;
                }

                // The help button stays at size 0 until the bar drops below 340 units.
                if (barra.getWidth() < 340)
                    help.setSize(48, 48);
                // cargaStep is incremented past 1 here, so the game-over sequence is queued once
                // even though carga runs every unpaused frame.
                if (cargaStep == 1 && barra.getWidth() <= 1) {
                    // The check uses <= 1 rather than == 0 because myError subtracts width
                    // directly and can push it below zero.
                    levelStupid.manager.playSound(0);
                    gameOver.setSize(400, 330);
                    StageLevel46.addAction(sequence(fadeOut(0.2f), sizeTo(0, 0),
                            alpha(0), run(new Runnable() {
                                @Override
                                public void run() {
                                    assetLevel46.dispose();
                                    // Passes 45 to the game-over screen before switching to it,
                                    // again after the manager is disposed.
                                    levelStupid.gameOver.lastCheckPoint(45);
                                    levelStupid.setScreen(levelStupid.gameOver);
                                }
                            })));
                    cargaStep++;
                }
            }

            @Override
            public void myError(int cantiError) {
                // 30 is taken off the width. The cabeza position below moves the same 30, so the
                // two stay in step.
                barra.setWidth(barra.getWidth() - 30);
                levelStupid.manager.playSound(2);
                // The score is only lowered when it is strictly above the amount: with a score of
                // 7 a wrong tap leaves 2, but with a score of exactly 5 it stays 5.
                if (cantiError == 5 && levelStupid.score > 5)
                    levelStupid.score -= cantiError;
                if (cantiError == 20 && levelStupid.score > 20)
                    levelStupid.score -= cantiError;
                // setPosition is absolute on x and y, while the running moveBy action keeps adding
                // its own offset, so the head stays over the bar's end after the extra 30.
                cabeza.setPosition(cabeza.getX() - 30, 497);
                super.myError(cantiError);
            }

            @Override
            public void loadStage() {
                // Disposing the previous stage on a rebuild releases its resources; the actors are
                // re-added to the new one.
                if (StageLevel46 != null) StageLevel46.dispose();
                StageLevel46 = new Stage(new StretchViewport(w, h));
                StageLevel46.addActor(fondo);
                StageLevel46.addActor(marcoBarra);
                StageLevel46.addActor(fondoCarga);
                StageLevel46.addActor(barra);
                StageLevel46.addActor(cabeza);
                StageLevel46.addActor(gameOver);
                StageLevel46.addActor(like);
                StageLevel46.addActor(pausa);
                StageLevel46.addActor(zz);
                StageLevel46.addActor(aa);
                StageLevel46.addActor(ww);
                StageLevel46.addActor(ch);
                StageLevel46.addActor(help);
                super.loadStage();
            }

            @Override
            public void show() {
                // Input must be routed to the current stage each time the screen is shown, since
                // loadStage may have replaced it.
                Gdx.input.setInputProcessor(StageLevel46);
                // alpha(0) first makes the fade start from fully transparent even if the stage was
                // left visible.
                StageLevel46.addAction(sequence(alpha(0), fadeIn(.5f)));
                // Starts the repeating score decrease the first time this scene is shown; it
                // keeps running after pause or help.
                if (cargaStep == 0) disminuirTiempo();
                Level46.this.estadoPausa = false;
                super.show();
            }

            // lowers the score a little every 0.1 s, rescheduling itself
            public void disminuirTiempo() {
                // Subtracts 0.01 every 0.1 s, 0.1 IQ per second of unpaused play; the last step
                // queues a fresh sequence, so a single chain is running at any time.
                StageLevel46.addAction(sequence(
                        run(new Runnable() {
                            @Override
                            public void run() {
                                if (levelStupid.score > 0) {
                                    levelStupid.score -= 0.01;
                                    // Clamps to zero because 0.01 can overshoot a small positive
                                    // score, for example 0.004 would become -0.006.
                                    if(levelStupid.score<0)levelStupid.score=0;
                                }
                            }
                        }), delay(0.1f),
                        run(new Runnable() {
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
                // Actions only advance through act, so while paused the timer, fades and score
                // decay all stop, but draw still shows the frozen frame.
                if (!Level46.this.estadoPausa) {
                    carga();
                    StageLevel46.act();
                }
                StageLevel46.draw();

                spriteBatch.setProjectionMatrix(camera.combined);
                font_IQ.setColor(0, 1, 0, 1);
                font_TEXTO.setColor(1, 0.1f, 0f, 1f);
                spriteBatch.begin();
                // Rounds the score to three decimals for display, for example 12.34567 becomes
                // rint(12345.67) = 12346, shown as 12.346.
                font_IQ.draw(spriteBatch, "IQ:  " + Math.rint(levelStupid.score * 1000) / 1000, 50, 500);
                // Drawn after the stage, so the score and question sit on top of the actors.
                font_TEXTO.draw(spriteBatch, "\u00bfCual es la ultima letra?", getFontX(font_TEXTO, "\u00bfCual es la ultima letra?"), 470);
                spriteBatch.end();

                super.render(delta);
            }

            private float getFontX(BitmapFont font, CharSequence text) {
                float ancho_str = new GlyphLayout(font, text).width;
                // Centers the text in the 900-wide logical space: a string 300 wide starts at 450
                // - 150 = 300.
                return game_ancho / 2 - ancho_str / 2;
            }
        };
    }
}
