/*
 * Runs one timed puzzle level: a constructor records the window size, init loads every texture
 * synchronously and builds an anonymous Escena that becomes the active screen. The scene's render
 * loop calls carga, which shrinks a timer bar and, when the bar is used up, fades the stage and
 * moves to the game-over screen with checkpoint 40. Tapping n6 fades the stage, adds 10 to the
 * shared score and starts escena42, while n2, n4, n5 and n7 call myError to cut the bar and the
 * score. Score, sounds and screen changes all go through the StupidGame held in levelStupid, and
 * the level's AssetManager is disposed just before it leaves.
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

public class Level41 extends MyLevel {
    /**
     * Owns every texture of this level; it is disposed in the win and game-over callbacks, so the
     * scene must not draw after either runs.
     */
    AssetManager assetLevel41;
    private OrthographicCamera camera;
    SpriteBatch spriteBatch;
    BitmapFont font_TEXTO, font_IQ;
    String path = "Level41/";
    String pathGeneral = "General/";

    /**
     * Size of the world used by the HUD camera and by getFontX; the stage uses w and h instead.
     */
    private float game_ancho = 900;
    private float game_alto = 600;

    StupidGame levelStupid;
    float w, h;

    public Level41(StupidGame game) {
        this.levelStupid = game;
        // Window size at construction, later used as the stage's world size.
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
    }

    public void init() {
        assetLevel41 = new AssetManager();
        cargarTexturas();
        while (!assetLevel41.update()) ;
        loadScenes();
        // declarate builds textures, actors, events and a stage; the next loadStage disposes that
        // stage and makes a fresh one holding the same actors.
        scenePrincipal.declarate();
        scenePrincipal.loadStage();
        levelStupid.setScreen(scenePrincipal);
        levelStupid.scenePause.lastLevel(this);
        // Batch, camera and fonts are used only by render, so they only need to exist before the
        // first frame is drawn.
        spriteBatch = new SpriteBatch();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, game_ancho, game_alto);

        font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"),
                Gdx.files.internal("Fonts/iq_0.png"), false);
        font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"),
                Gdx.files.internal("Fonts/textos_0.png"), false);

    }

    /**
     * Only queues the files; nothing is usable until the update loop in init has finished.
     */
    public void cargarTexturas() {
        assetLevel41.load(pathGeneral + "fondo.jpg", Texture.class);
        assetLevel41.load(pathGeneral + "marcoCarga.png", Texture.class);
        assetLevel41.load(pathGeneral + "barraCarga.png", Texture.class);
        assetLevel41.load(pathGeneral + "cabeza.png", Texture.class);
        assetLevel41.load(pathGeneral + "fondoCarga.png", Texture.class);
        assetLevel41.load(pathGeneral + "gameOver.png", Texture.class);
        assetLevel41.load(pathGeneral + "like.png", Texture.class);
        assetLevel41.load(pathGeneral + "pausa.png", Texture.class);
        assetLevel41.load(path + "numero2.png", Texture.class);
        assetLevel41.load(path + "numero4.png", Texture.class);
        assetLevel41.load(path + "numero5.png", Texture.class);
        assetLevel41.load(path + "numero6.png", Texture.class);
        assetLevel41.load(path + "numero7.png", Texture.class);
        assetLevel41.load(path + "focoX.png", Texture.class);
        assetLevel41.load(pathGeneral + "help1.png", Texture.class);
        assetLevel41.load(pathGeneral + "help2.png", Texture.class);
    }

    public void loadScenes() {
        scenePrincipal = new Escena() {
            // cargaStep drives carga: 0 means the bar has not started, 1 means it is running, 2
            // means game over has been queued.
            int cargaStep = 0, endStep = 0;
            float scale = 1f;

            Stage StageLevel41;
            MyActor fondo, like, cabeza, gameOver, barra, pausa, n2, n4, n5, n6, n7, foco, foco2, foco3, foco4, foco5, foco6, help,fondoCarga,marco,marcoBarra;
            Texture fondoTex, likeTex, cabezaTex, gameOverTex, barraTex,help1Tex,help2Tex,fondoCargaTex, pausaTex, n2Tex, n4Tex, n5Tex, n6Tex, n7Tex, focoTex,marcoBarraTex;

            @Override
            public void declarate() {
                // The order matters: actors need textures, and listeners and the stage need
                // actors.
                loadTextures();
                loadActors();
                loadEvents();
                loadStage();
                super.declarate();
            }

            @Override
            public void loadTextures() {
                fondoTex = assetLevel41.get(pathGeneral + "fondo.jpg", Texture.class);
                barraTex = assetLevel41.get(pathGeneral + "barraCarga.png", Texture.class);
                pausaTex = assetLevel41.get(pathGeneral + "pausa.png", Texture.class);
                marcoBarraTex = assetLevel41.get(pathGeneral + "marcoCarga.png", Texture.class);
                gameOverTex = assetLevel41.get(pathGeneral + "gameOver.png", Texture.class);
                likeTex = assetLevel41.get(pathGeneral + "like.png", Texture.class);
                fondoCargaTex = assetLevel41.get(pathGeneral + "fondoCarga.png", Texture.class);
                cabezaTex = assetLevel41.get(pathGeneral + "cabeza.png", Texture.class);
                n2Tex = assetLevel41.get(path + "numero2.png", Texture.class);
                n4Tex = assetLevel41.get(path + "numero4.png", Texture.class);
                n5Tex = assetLevel41.get(path + "numero5.png", Texture.class);
                n6Tex = assetLevel41.get(path + "numero6.png", Texture.class);
                n7Tex = assetLevel41.get(path + "numero7.png", Texture.class);
                focoTex = assetLevel41.get(path + "focoX.png", Texture.class);
                help1Tex = assetLevel41.get(pathGeneral + "help1.png", Texture.class);
                help2Tex = assetLevel41.get(pathGeneral + "help2.png", Texture.class);
                super.loadTextures();
            }

            @Override
            public void loadActors() {
                fondo = new MyActor(fondoTex);
                // Bar, frame and backing share one rectangle so the shrinking bar stays inside its
                // frame; the head starts at the bar's right end.
                fondo.setBounds(0, 85, 900, 515);

                marcoBarra = new MyActor(marcoBarraTex);
                marcoBarra.setBounds(51, 511, 696, 65);

                barra = new MyActor(barraTex);
                barra.setBounds(51, 511, 696, 65);

                fondoCarga = new MyActor(fondoCargaTex);
                fondoCarga.setBounds(51, 511, 696, 65);

                cabeza = new MyActor(cabezaTex);
                cabeza.setBounds(705, 497, 67, 92);

                gameOver = new MyActor(gameOverTex);
                // gameOver and like start at zero size, which hides them until the game-over or
                // win path sets a real size.
                gameOver.setBounds(250, 100, 0, 0);

                like = new MyActor(likeTex);
                like.setBounds(400, 500, 0, 0);

                pausa = new MyActor(pausaTex);
                pausa.setBounds(769, 524, 45, 43);

                n2 = new MyActor(n2Tex);
                n2.setBounds(750, 321, 70, 60);

                n4 = new MyActor(n4Tex);
                n4.setBounds(769, 154, 70, 60);

                n5 = new MyActor(n5Tex);
                n5.setBounds(610, 294, 70, 60);

                n6 = new MyActor(n6Tex);
                n6.setBounds(304, 355, 70, 60);

                n7 = new MyActor(n7Tex);
                n7.setBounds(600, 160, 70, 60);

                // The six foco actors share one texture and have no click listeners except foco4,
                // which can be dragged.
                foco = new MyActor(focoTex);
                foco.setBounds(200, 220, 80, 110);

                foco2 = new MyActor(focoTex);
                foco2.setBounds(100, 269, 80, 110);

                foco3 = new MyActor(focoTex);
                foco3.setBounds(50, 120, 80, 110);

                foco4 = new MyActor(focoTex);
                foco4.setBounds(300, 305, 80, 110);

                foco5 = new MyActor(focoTex);
                foco5.setBounds(400, 205, 80, 110);

                foco6 = new MyActor(focoTex);
                foco6.setBounds(475, 410, 50, 70);

                help = new MyActor(help1Tex);
                // At zero size the help button cannot be hit, because scene2d's hit test needs the
                // point to fall inside width and height; carga gives it a size later.
                help.setBounds(826,524,0,0);
                super.loadActors();
            }

            @Override
            public void loadEvents() {
                // Switching to the pause screen calls this scene's hide; show restarts the fade-in
                // and clears estadoPausa on return.
                pausa.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        levelStupid.setScreen(levelStupid.scenePause);
                        super.clicked(event, x, y);
                    }
                });

                n6.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        endStep = 3;
                        // A second tap while the stage fades out must not win the level again.
                        n6.setTouchable(Touchable.disabled);
                        // Making like visible here means it fades out with the rest of the stage
                        // during the half-second sequence.
                        like.setSize(100, 90);
                        levelStupid.manager.playSound(1);
                        StageLevel41.addAction(Actions.sequence(
                                Actions.fadeOut(0.5f),
                                Actions.sizeTo(0, 0),
                                Actions.alpha(0),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Ordered inside the final step so the textures live until
                                        // the fade has finished.
                                        assetLevel41.dispose();
                                        levelStupid.score = levelStupid.score + 10;
                                        levelStupid.escena42.init();
                                    }
                                })
                        ));
                        super.clicked(event, x, y);
                    }
                });

                n2.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Each wrong number costs 5 score points (when the score is above 5) and
                        // 30 units of bar width.
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });

                n4.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });

                n5.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });

                n7.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        myError(5);
                        super.clicked(event, x, y);
                    }
                });

                foco4.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // x and y are local to foco4, so moving by the offset from its centre puts
                        // the centre under the pointer; an undurationed moveBy completes on the
                        // next act.
                        foco4.addAction(Actions.moveBy(x - foco4.getWidth() / 2, y - foco4.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                });
                help.addListener(new ClickListener(){
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Shows the pressed image while the finger is down and restores the normal
                        // one on release.
                        help.setRegion(help2Tex);
                        return super.touchDown(event, x, y, pointer, button);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Setting estadoPausa stops carga and StageLevel41.act in render, which
                        // freezes the bar, the head and the score drain while help is shown.
                        estadoPausa = true;
                        help.setRegion(help1Tex);
                        levelStupid.ayuda(Level41.this,41,levelStupid.player.getLanguage());
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
                super.loadEvents();
            }

            // Called once per frame, and only when not paused, before the stage acts, so it reads
            // widths from the previous frame's actions.
            public void carga() {
                if (cargaStep == 0) {
                    // Runs once (cargaStep 0 -> 1). The 696-wide bar and the head shrink and move
                    // together over 50 seconds, about 13.9 per second.
                    barra.addAction(Actions.sizeBy(-696, 0, 50));
                    cabeza.addAction(Actions.moveBy(-696, 0, 50));
                    cargaStep = 1;
                }

                // This threshold is reached after about (696 - 340) / 13.9 ≈ 25.6 s. Only then
                // does help get a visible size.
                if (barra.getWidth() < 340) {
                    help.setSize(48, 48);
                }

                // The bar is shrunk over time and cut by myError, so its width can step past zero.
                // Testing <= 1 catches that, and cargaStep++ (to 2) queues the game-over sequence
                // only once.
                if (cargaStep == 1 && barra.getWidth() <= 1) {
                    // The head is not checked here; only the bar's width decides game over.
                    levelStupid.manager.playSound(0);
                    gameOver.setSize(400, 330);
                    StageLevel41.addAction(Actions.sequence(
                            Actions.fadeOut(0.2f),
                            Actions.sizeTo(0, 0),
                            Actions.alpha(0),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Passes 40 as the checkpoint before switching to the
                                    // game-over screen.
                                    assetLevel41.dispose();
                                    levelStupid.gameOver.lastCheckPoint(40);
                                    levelStupid.setScreen(levelStupid.gameOver);
                                }
                            })
                    ));
                    cargaStep++;
                }
            }

            @Override
            public void myError(int cantiError) {//RESTA TIEMPO Y PUNTAJE SI ES MAYOR
                // A wrong answer removes 30 of the 696. The running sizeBy action is relative, so
                // it keeps subtracting from the new width.
                barra.setWidth(barra.getWidth() - 30);
                levelStupid.manager.playSound(2);

                // A score must be strictly greater than the cost: a score of 12 drops to 7, but a
                // score of exactly 5 stays 5. Any cantiError other than 5 or 20 changes no score
                // here.
                if (cantiError == 5 && levelStupid.score > 5)
                    levelStupid.score = levelStupid.score - cantiError;
                if (cantiError == 20 && levelStupid.score > 20)
                    levelStupid.score = levelStupid.score - cantiError;

                // The y is reset to 497, the head's starting height, in case anything else moved
                // it.
                cabeza.setPosition(cabeza.getX() - 30, 497);
                super.myError(cantiError);
            }

            @Override
            public void loadStage() {
                // The world size equals the window size captured at construction. The bar keeps
                // its 696 units on any window.
                if (StageLevel41 != null) StageLevel41.dispose();
                StageLevel41 = new Stage(new StretchViewport(w, h));
                // Actors are drawn in the order added: the background first, then bar layers from
                // frame to head, with help last on top.
                StageLevel41.addActor(fondo);
                StageLevel41.addActor(marcoBarra);
                StageLevel41.addActor(fondoCarga);
                StageLevel41.addActor(barra);
                StageLevel41.addActor(cabeza);
                StageLevel41.addActor(gameOver);
                StageLevel41.addActor(like);
                StageLevel41.addActor(pausa);
                StageLevel41.addActor(n2);
                StageLevel41.addActor(n4);
                StageLevel41.addActor(n5);
                StageLevel41.addActor(n6);
                StageLevel41.addActor(n7);
                StageLevel41.addActor(foco);
                StageLevel41.addActor(foco2);
                StageLevel41.addActor(foco3);
                StageLevel41.addActor(foco4);
                StageLevel41.addActor(foco5);
                StageLevel41.addActor(foco6);
                StageLevel41.addActor(help);
                super.loadStage();
            }

            @Override
            public void show() {
                // Taps reach the actors only after the stage is the input processor; the alpha 0
                // then fadeIn runs on every show, including returns from pause.
                Gdx.input.setInputProcessor(StageLevel41);
                StageLevel41.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
                // The drain starts with the level; coming back from pause or help keeps it.
                if (cargaStep == 0) disminuirTiempo();
                estadoPausa = false;
                super.show();
            }

            public void disminuirTiempo() {
                // Starts a self-repeating chain on the stage. It drains 0.01 every
                // 0.1 s (0.1 per second) and advances only while StageLevel41.act() runs, so it
                // freezes during pause.
                StageLevel41.addAction(Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The score only drains while it is positive and is clamped at zero: 0.005
                        // becomes -0.005 and is then set to 0.
                        if (levelStupid.score > 0) {
                            levelStupid.score = levelStupid.score - 0.01;
                            if (levelStupid.score < 0) {
                                levelStupid.score = 0;
                            }
                        }
                    }
                }), Actions.delay(0.1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The restart is queued as the sequence's last step, so the finished
                        // sequence is removed while one new chain takes its place.
                        disminuirTiempo();
                    }
                })));
            }

            @Override
            public void render(float delta) {
                Gdx.gl20.glClearColor(0, 0, 0, 0);
                Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
                // When paused the stage is still drawn but not acted, so its actions, and with
                // them the timer and drain, stand still.
                if (!estadoPausa) {
                    carga();
                    // Stage.act() with no argument uses the frame delta capped at 1/30 s, so under
                    // 30 frames per second the 50-second bar runs slower in real time.
                    StageLevel41.act();
                }
                StageLevel41.draw();

                // The HUD uses its own 900 by 600 camera, apart from the stage's viewport, so the
                // text keeps these coordinates whatever the window size.
                spriteBatch.setProjectionMatrix(camera.combined);
                font_IQ.setColor(0, 1, 0, 1);
                font_TEXTO.setColor(1, 0.1f, 0, 1);
                spriteBatch.begin();
                // Rounds to three decimals: a score of 12.34567 becomes rint(12345.67) = 12346,
                // shown as 12.346.
                font_IQ.draw(spriteBatch, "IQ: " + " " + Math.rint(levelStupid.score * 1000) / 1000, 50, 500);
                font_TEXTO.draw(spriteBatch, "Cuantos      hay? ", getFontX(font_TEXTO, "Saca el trio de "), 470);
                spriteBatch.end();
                super.render(delta);
            }

            private float getFontX(BitmapFont font, CharSequence str) {
                float ancho_str = new GlyphLayout(font, str).width; //ancho String
                // Centres the string in the 900-wide world: a width of 300 gives 450 - 150 = 300.
                return game_ancho / 2 - ancho_str / 2;
            }

        };
    }
}
