/*
 * Runs one timed level: init loads the textures synchronously, builds an anonymous Escena with a
 * background, a time bar and head marker, one draggable alo piece and thirty identical draggable
 * regalo pieces stacked at one spot, then shows it. Each unpaused frame, render calls carga, which
 * starts a 50-second bar shrink and checks for game over, then acts and draws the stage and
 * overlays the IQ score. Releasing alo outside an x band wins and calls the next level's init,
 * while every release on a regalo goes through myError, which shortens the bar. estadoPausa, set
 * by the help button and cleared in show(), gates carga and act.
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

/**
 * Level48 owns the asset manager, the IQ overlay's batch, camera and fonts, and the screen size.
 * The scene built in loadScenes reads all of them through the enclosing instance.
 */
public class Level48 extends MyLevel {

    /**
     * Game object used for screen changes, sounds, the shared score, the pause scene, the
     * game-over screen and the next level.
     */
    StupidGame levelStupid;
    /**
     * Created fresh in each init call. The win and game-over sequences dispose it, which also
     * frees every texture the scene took from it.
     */
    AssetManager assetLevel48;
    /**
     * Prefix for this level's own files. cargarTexturas and loadTextures must build the same key
     * strings, because get() looks an asset up by the exact name it was loaded under.
     */
    String path = "Level48/";
    String pathGeneral = "General/";

    private OrthographicCamera camera;
    /**
     * Logical 900 by 600 size, used only by the IQ overlay camera and by getFontX for centering.
     * The stage itself uses w and h instead.
     */
    private float game_ancho = 900;
    private float game_alto = 600;
    SpriteBatch spriteBatch;
    BitmapFont font_IQ;
    BitmapFont font_TEXTO;

    Escena escena18;

    /**
     * Screen width and height in pixels. loadStage passes them to the StretchViewport as the
     * stage's world size.
     */
    float w;
    float h;

    /**
     * Only stores the game and the screen size. Nothing is loaded until init runs.
     */
    public Level48(StupidGame game) {
        levelStupid = game;
        // Screen size is captured once. The stage's world size is taken from it.
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
    }

    /**
     * Order matters here: textures are queued and fully loaded before loadScenes, because the
     * scene's loadTextures fetches each one with get(), which only returns assets that have
     * finished loading.
     */
    @Override
    public void init() {
        // A new manager on every call, so entering the level again reloads everything rather than
        // reusing a manager that an earlier run disposed.
        assetLevel48 = new AssetManager();
        cargarTexturas();
        // update() loads a step and returns true only once the whole queue has finished. This
        // empty loop therefore blocks the calling thread until every texture queued above is
        // ready.
        while (!assetLevel48.update()) {
        }
        // Only creates the anonymous scene object. Its textures, actors, listeners and stage are
        // set up by declarate() next.
        loadScenes();
        // Runs loadTextures, loadActors, loadEvents and loadStage in that order, all of which
        // depend on the load loop having completed.
        scenePrincipal.declarate();
        // loadStage() already ran inside declarate(). This second call frees that Stage, builds a
        // new one and re-adds the same actors to it, and that later stage is the one show() and
        // render() use.
        scenePrincipal.loadStage();
        // Makes the built scene the game's current screen, so its show() and render() drive the
        // level from here on.
        levelStupid.setScreen(scenePrincipal);
        // Passes this level to the pause scene that the pause button switches to.
        levelStupid.scenePause.lastLevel(this);

        //Para el IQ
        spriteBatch = new SpriteBatch();
        camera = new OrthographicCamera();
        // false keeps y pointing up with the origin at the bottom-left, so text positions in
        // render, such as y = 500, count up from the bottom of the 900 by 600 area.
        camera.setToOrtho(false, game_ancho, game_alto);
        // The last argument false leaves the glyphs unflipped, which matches the y-up camera.
        font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"), Gdx.files.internal("Fonts/iq_0.png"), false);
        font_TEXTO = new BitmapFont(Gdx.files.internal("Fonts/textos.fnt"), Gdx.files.internal("Fonts/textos_0.png"), false);
    }

    @Override
    public void cargarTexturas() {
        assetLevel48.load(pathGeneral + "fondo.jpg", Texture.class);
        assetLevel48.load(pathGeneral + "marcoCarga.png", Texture.class);
        assetLevel48.load(pathGeneral + "barraCarga.png", Texture.class);
        assetLevel48.load(pathGeneral + "cabeza.png", Texture.class);
        assetLevel48.load(pathGeneral + "fondoCarga.png", Texture.class);
        assetLevel48.load(pathGeneral + "gameOver.png", Texture.class);
        assetLevel48.load(pathGeneral + "like.png", Texture.class);
        assetLevel48.load(pathGeneral + "pausa.png", Texture.class);
        assetLevel48.load(pathGeneral + "sinNada.png", Texture.class);
        
        // The two level-specific textures. regalo.png is shared by all thirty regalo actors.
        assetLevel48.load(path + "alo.png", Texture.class);
        assetLevel48.load(path + "regalo.png", Texture.class);
        
        assetLevel48.load(pathGeneral + "help1.png", Texture.class);
        assetLevel48.load(pathGeneral + "help2.png", Texture.class);
    }

    @Override
    public void loadScenes() {
        // Anonymous Escena stored in scenePrincipal. Its fields hold the scene's stage, textures,
        // actors and counters, and its methods close over Level48's asset manager, sizes and game
        // reference.
        scenePrincipal = new Escena() {
            // Replaced by every loadStage call. carga, disminuirTiempo, the win listener and
            // show() all add actions to, or install, whichever stage is current.
            Stage StageLevel48;

            // Fetched from the asset manager in loadTextures. The manager owns these textures and
            // frees them when it is disposed.
            Texture fondoTex;
            Texture barraTex;
            Texture pausaTex;
            Texture marcoBarraTex;
            Texture gameOverTex;
            Texture likeTex;
            Texture fondoCargaTex;
            Texture cabezaTex;
            Texture sinNadaTex;
            
            Texture aloTex;
            Texture regaloTex;
            Texture textoTex;

            MyActor fondo;
            MyActor barra;
            MyActor fondoCarga;
            MyActor marcoBarra;
            MyActor pausa;
            MyActor cabeza;
            MyActor gameOver;
            MyActor like;
            MyActor sinNada;
            
            // alo is the single piece whose release can win the level.
            MyActor alo;
            // Thirty actors with the same texture and bounds, so they start as one pile. They
            // behave identically and differ only in their stacking order on the stage.
            MyActor regalo1;
            MyActor regalo2;
            MyActor regalo3;
            MyActor regalo4;
            MyActor regalo5;
            MyActor regalo6;
            MyActor regalo7;
            MyActor texto;
            MyActor regalo8;
            MyActor regalo9;
            MyActor regalo10;
            MyActor regalo11;
            MyActor regalo12;
            MyActor regalo13;
            MyActor regalo14;
            MyActor regalo15;
            MyActor regalo16;
            MyActor regalo17;
            MyActor regalo18;
            MyActor regalo19;
            MyActor regalo20;
            MyActor regalo21;
            MyActor regalo22;
            MyActor regalo23;
            MyActor regalo24;
            MyActor regalo25;
            MyActor regalo26;
            MyActor regalo27;
            MyActor regalo28;
            MyActor regalo29;
            MyActor regalo30;
            
            // 0 before the bar shrink has been started, 1 while counting down, 2 once game over is
            // queued. show() also reads it, so that the score drain starts only once.
            int cargaStep = 0;
            int endStep = 0;
            int toqRojo = 0;
            int toqVerde = 0;
            int toqNaranja = 0;
            
            // Two images for the help button: help1 at rest and help2 while pressed.
            Texture help1Tex;
            Texture help2Tex;
            
            MyActor help;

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
                fondoTex = assetLevel48.get(pathGeneral + "fondo.jpg", Texture.class);
                barraTex = assetLevel48.get(pathGeneral + "barraCarga.png", Texture.class);
                pausaTex = assetLevel48.get(pathGeneral + "pausa.png", Texture.class);
                marcoBarraTex = assetLevel48.get(pathGeneral + "marcoCarga.png", Texture.class);
                gameOverTex = assetLevel48.get(pathGeneral + "gameOver.png", Texture.class);
                likeTex = assetLevel48.get(pathGeneral + "like.png", Texture.class);
                fondoCargaTex = assetLevel48.get(pathGeneral + "fondoCarga.png", Texture.class);
                cabezaTex = assetLevel48.get(pathGeneral + "cabeza.png", Texture.class);
                sinNadaTex = assetLevel48.get(pathGeneral + "sinNada.png", Texture.class);
                aloTex = assetLevel48.get(path + "alo.png", Texture.class);
                regaloTex = assetLevel48.get(path + "regalo.png", Texture.class);
                help1Tex = assetLevel48.get(pathGeneral + "help1.png", Texture.class);
                help2Tex = assetLevel48.get(pathGeneral + "help2.png", Texture.class);
              
                super.loadTextures();
            }

            @Override
            public void loadActors() {
                fondo = new MyActor(fondoTex);
                // Starts at y = 85 and covers a 900 by 515 area, reaching up to y = 600.
                fondo.setBounds(0, 85, 900, 515);

                alo = new MyActor(aloTex);
                // alo spans x 423 to 488.6 and y 435 to 472.6. The win check in touchUp looks only
                // at its left edge.
                alo.setBounds(423, 435, 65.6f, 37.6f);
                // Every regalo shares one 153.6 square at (300, 165), covering x 300 to 453.6 and
                // y 165 to 318.6, which lies below alo.
                float wT = 153.6f;
                float hT = 153.6f;
                regalo1 = new MyActor(regaloTex);
                regalo1.setBounds(300, 165, wT, hT);
                regalo2 = new MyActor(regaloTex);
                regalo2.setBounds(300, 165, wT, hT);
                regalo3 = new MyActor(regaloTex);
                regalo3.setBounds(300, 165, wT, hT);
                regalo4 = new MyActor(regaloTex);
                regalo4.setBounds(300, 165, wT, hT);
                regalo5 = new MyActor(regaloTex);
                regalo5.setBounds(300, 165, wT, hT);
                regalo6 = new MyActor(regaloTex);
                regalo6.setBounds(300, 165, wT, hT);
                regalo7 = new MyActor(regaloTex);
                regalo7.setBounds(300, 165, wT, hT);
                regalo8 = new MyActor(regaloTex);
                regalo8.setBounds(300, 165, wT, hT);
                regalo9 = new MyActor(regaloTex);
                regalo9.setBounds(300, 165, wT, hT);
                regalo10 = new MyActor(regaloTex);
                regalo10.setBounds(300, 165, wT, hT);
                regalo11 = new MyActor(regaloTex);
                regalo11.setBounds(300, 165, wT, hT);
                regalo12 = new MyActor(regaloTex);
                regalo12.setBounds(300, 165, wT, hT);
                regalo13 = new MyActor(regaloTex);
                regalo13.setBounds(300, 165, wT, hT);
                regalo14 = new MyActor(regaloTex);
                regalo14.setBounds(300, 165, wT, hT);
                regalo15 = new MyActor(regaloTex);
                regalo15.setBounds(300, 165, wT, hT);
                regalo16 = new MyActor(regaloTex);
                regalo16.setBounds(300, 165, wT, hT);
                regalo17 = new MyActor(regaloTex);
                regalo17.setBounds(300, 165, wT, hT);
                regalo18 = new MyActor(regaloTex);
                regalo18.setBounds(300, 165, wT, hT);
                regalo19 = new MyActor(regaloTex);
                regalo19.setBounds(300, 165, wT, hT);
                regalo20 = new MyActor(regaloTex);
                regalo20.setBounds(300, 165, wT, hT);
                regalo21 = new MyActor(regaloTex);
                regalo21.setBounds(300, 165, wT, hT);
                regalo22 = new MyActor(regaloTex);
                regalo22.setBounds(300, 165, wT, hT);
                regalo23 = new MyActor(regaloTex);
                regalo23.setBounds(300, 165, wT, hT);
                regalo24 = new MyActor(regaloTex);
                regalo24.setBounds(300, 165, wT, hT);
                regalo25 = new MyActor(regaloTex);
                regalo25.setBounds(300, 165, wT, hT);
                regalo26 = new MyActor(regaloTex);
                regalo26.setBounds(300, 165, wT, hT);
                regalo27 = new MyActor(regaloTex);
                regalo27.setBounds(300, 165, wT, hT);
                regalo28 = new MyActor(regaloTex);
                regalo28.setBounds(300, 165, wT, hT);
                regalo29 = new MyActor(regaloTex);
                regalo29.setBounds(300, 165, wT, hT);
                regalo30 = new MyActor(regaloTex);
                regalo30.setBounds(300, 165, wT, hT);
                
                // The frame, the bar background and the bar share the same bounds. Only barra's
                // width changes, so as it shrinks it uncovers fondoCarga beneath it.
                marcoBarra = new MyActor(marcoBarraTex);
                marcoBarra.setBounds(51, 511, 696, 65);

                barra = new MyActor(barraTex);
                barra.setBounds(51, 511, 696, 65);

                fondoCarga = new MyActor(fondoCargaTex);
                fondoCarga.setBounds(51, 511, 696, 65);

                // The head starts at x = 705, so its 67-unit width straddles the bar's right end
                // at 51 + 696 = 747. carga and myError move it left by the same amounts the bar
                // loses.
                cabeza = new MyActor(cabezaTex);
                cabeza.setBounds(705, 497, 67, 92);

                // Zero size hides the game-over image until carga grows it to 400 by 330 at this
                // spot.
                gameOver = new MyActor(gameOverTex);
                gameOver.setBounds(250, 100, 0, 0);

                like = new MyActor(likeTex);
                like.setBounds(400, 500, 0, 0);
                
                // pausa and help sit in the top-right corner at y = 524. help starts at zero size
                // and is set to 48 by 48 by carga.
                pausa = new MyActor(pausaTex);
                pausa.setBounds(769, 524, 45, 43);
                
                sinNada = new MyActor(sinNadaTex);
                sinNada.setBounds(300, 235, 320, 190);
                
                // Uses help1Tex as its rest image. touchDown swaps in help2Tex with setRegion.
                help = new MyActor(help1Tex);
                help.setBounds(826, 524, 0, 0);
                
                super.loadActors();
            }

            @Override
            public void loadEvents() {
                
                pausa.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Switches to the pause screen. This screen's show() runs again on return,
                        // which resets estadoPausa; the score drain keeps its one chain.
                        levelStupid.setScreen(levelStupid.scenePause);
                        super.clicked(event, x, y);
                    }
                    
                });
                
                // alo gets the same drag handling as the regalos, but its touchUp decides the win
                // instead of calling myError.
                alo.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // Event x and y are in alo's own coordinates, so moving by the pointer
                        // offset minus half the size puts alo's centre under the pointer. For a
                        // touch at (50, 20) on the 65.6 by 37.6 actor, it moves by (17.2, 1.2).
                        // With no duration, the move is applied on the stage's next act().
                        alo.addAction(Actions.moveBy(
                                x - alo.getWidth() / 2,
                                y - alo.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Winning means releasing alo outside the x range 405..445 of the 900-wide
                        // layout. alo starts at x = 423, inside the range, so a release without a
                        // drag does nothing. Once won, alo takes no more touches.
                        if (alo.getX() > 445 || alo.getX() < 405) {
                            alo.setTouchable(Touchable.disabled);
                            // Sound index 1 on a win, 0 on game over and 2 on each error.
                            levelStupid.manager.playSound(1);
                            // Stage.addAction puts the sequence on the root group, so the whole
                            // scene fades out over 0.5 s before the final step runs.
                            StageLevel48.addAction(Actions.sequence(
                                    Actions.fadeOut(.5f),
                                    Actions.sizeTo(0, 0),
                                    Actions.alpha(0),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs only after the fade. Disposing the manager
                                            // frees every texture this level loaded.
                                            assetLevel48.dispose();
                                            // Added with no condition, unlike the guarded
                                            // deductions in myError.
                                            levelStupid.score += 10;
                                            // Control passes to the next level's init from inside
                                            // this stage action.
                                            levelStupid.escena49.init();
                                        }
                                    })));
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                // Same pattern for every regalo below: a drag recenters the piece under the
                // pointer, and touchUp calls myError(5) on every release, dragged or not. Touching
                // a regalo therefore always costs time and possibly score.
                regalo1.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo1.addAction(Actions.moveBy(
                                x - regalo1.getWidth() / 2,
                                y - regalo1.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // The fixed amount 5 selects the first deduction branch in myError.
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo2.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo2.addAction(Actions.moveBy(
                                x - regalo2.getWidth() / 2,
                                y - regalo2.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo3.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo3.addAction(Actions.moveBy(
                                x - regalo3.getWidth() / 2,
                                y - regalo3.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo4.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo4.addAction(Actions.moveBy(
                                x - regalo4.getWidth() / 2,
                                y - regalo4.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo5.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo5.addAction(Actions.moveBy(
                                x - regalo5.getWidth() / 2,
                                y - regalo5.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo6.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo6.addAction(Actions.moveBy(
                                x - regalo6.getWidth() / 2,
                                y - regalo6.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo7.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo7.addAction(Actions.moveBy(
                                x - regalo7.getWidth() / 2,
                                y - regalo7.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo8.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo8.addAction(Actions.moveBy(
                                x - regalo8.getWidth() / 2,
                                y - regalo8.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo9.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo9.addAction(Actions.moveBy(
                                x - regalo9.getWidth() / 2,
                                y - regalo9.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo10.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo10.addAction(Actions.moveBy(
                                x - regalo10.getWidth() / 2,
                                y - regalo10.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo11.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo11.addAction(Actions.moveBy(
                                x - regalo11.getWidth() / 2,
                                y - regalo11.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo12.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo12.addAction(Actions.moveBy(
                                x - regalo12.getWidth() / 2,
                                y - regalo12.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo13.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo13.addAction(Actions.moveBy(
                                x - regalo13.getWidth() / 2,
                                y - regalo13.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo14.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo14.addAction(Actions.moveBy(
                                x - regalo14.getWidth() / 2,
                                y - regalo14.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo15.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo15.addAction(Actions.moveBy(
                                x - regalo15.getWidth() / 2,
                                y - regalo15.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo16.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo16.addAction(Actions.moveBy(
                                x - regalo16.getWidth() / 2,
                                y - regalo16.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
                
                regalo17.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo17.addAction(Actions.moveBy(
                                x - regalo17.getWidth() / 2,
                                y - regalo17.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo18.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo18.addAction(Actions.moveBy(
                                x - regalo18.getWidth() / 2,
                                y - regalo18.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo19.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo19.addAction(Actions.moveBy(
                                x - regalo19.getWidth() / 2,
                                y - regalo19.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo20.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo20.addAction(Actions.moveBy(
                                x - regalo20.getWidth() / 2,
                                y - regalo20.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo21.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo21.addAction(Actions.moveBy(
                                x - regalo21.getWidth() / 2,
                                y - regalo21.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo22.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo22.addAction(Actions.moveBy(
                                x - regalo22.getWidth() / 2,
                                y - regalo22.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo23.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo23.addAction(Actions.moveBy(
                                x - regalo23.getWidth() / 2,
                                y - regalo23.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo24.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo24.addAction(Actions.moveBy(
                                x - regalo24.getWidth() / 2,
                                y - regalo24.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo25.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo25.addAction(Actions.moveBy(
                                x - regalo25.getWidth() / 2,
                                y - regalo25.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo26.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo26.addAction(Actions.moveBy(
                                x - regalo26.getWidth() / 2,
                                y - regalo26.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo27.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo27.addAction(Actions.moveBy(
                                x - regalo27.getWidth() / 2,
                                y - regalo27.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo28.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo28.addAction(Actions.moveBy(
                                x - regalo28.getWidth() / 2,
                                y - regalo28.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo29.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo29.addAction(Actions.moveBy(
                                x - regalo29.getWidth() / 2,
                                y - regalo29.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                regalo30.addListener(new ClickListener() {
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        regalo30.addAction(Actions.moveBy(
                                x - regalo30.getWidth() / 2,
                                y - regalo30.getHeight() / 2));
                        super.touchDragged(event, x, y, pointer);
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        myError(5);
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
                
                // Pressing help swaps its image, and releasing it pauses the level and hands
                // control to the game's help handling.
                help.addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Shows the pressed image while the pointer is down. touchUp restores
                        // help1Tex.
                        help.setRegion(help2Tex);
                        // Returning the super result keeps the press accepted; without that,
                        // touchUp would not be delivered here.
                        return super.touchDown(event, x, y, pointer, button);
                    }
                    
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Setting the flag stops carga and act in render, which freezes the bar,
                        // the head and the score drain until show() clears it again.
                        Level48.this.estadoPausa = true;
                        // The rest image is restored on release, before help is opened.
                        help.setRegion(help1Tex);
                        // Hands this level, the fixed number 48 and the player's language to the
                        // game's ayuda method.
                        Level48.this.levelStupid.ayuda(Level48.this, 48, Level48.this.levelStupid.player.getLanguage());
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
                
                super.loadEvents();
            }

       // Per-frame timer driven by cargaStep. With cargaStep = 0 it starts the shrink,
       // cargaStep = 1 means the countdown is running, and cargaStep = 2 means game over has
       // already been triggered. The cargaStep++ keeps the game-over sequence from being queued
       // again on later frames while the fade runs.
       public void carga() {
            if (cargaStep == 0) {
                // Shrinks the bar by its full 696-unit width over 50 seconds. The head gets the
                // same leftward move over the same time so it tracks the bar's end.
                barra.addAction(Actions.sizeBy(-696, 0, 50));
                cabeza.addAction(Actions.moveBy(-696, 0, 50));
                cargaStep = 1;
            }
            // The help button starts at zero size, so it cannot be seen or touched until the bar
            // falls below 340 units.
            if ((barra.getWidth() < 340)) {
                help.setSize(48, 48);
            }
            // cargaStep == 1 limits this block to the countdown state. Testing <= 1 rather than ==
            // 0 also catches widths that myError has pushed below zero: a bar at 20 minus 30 gives
            // -10.
            if (cargaStep == 1 && barra.getWidth() <= 1) {
                levelStupid.manager.playSound(0);
                // Grows the hidden game-over actor so that it shows during the 0.2 s fade.
                gameOver.setSize(400, 330);
                // Like the win sequence, this goes on the root group, and the fade must finish
                // before the runnable switches screens.
                StageLevel48.addAction(Actions.sequence(
                        Actions.fadeOut(0.2f),
                        Actions.sizeTo(0, 0),
                        Actions.alpha(0),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Frees every texture from this level's manager before leaving. A
                                // later init creates a new manager.
                                assetLevel48.dispose();
                                // Passes 45 to the game-over screen before switching to it.
                                levelStupid.gameOver.lastCheckPoint(45);
                                levelStupid.setScreen(levelStupid.gameOver);
                            }
                        })));
                cargaStep++;
            }
        }
            @Override
            public void myError(int cantiError) {
                // This takes 30 units off the bar. The sizeBy action started in carga()
                // is relative and keeps applying its remaining shrink, so the bar reaches 1
                // sooner. At 696 units over 50 s it shrinks about 13.9 units per second, so each
                // error costs roughly 2.2 s of play.
                barra.setWidth(barra.getWidth() - 30);
                levelStupid.manager.playSound(2);

                // A deduction happens only when the score is strictly above the amount. With a
                // score of 7, an error leaves 2; with 5 or lower, nothing is taken.
                if (cantiError == 5 && levelStupid.score > 5) {
                    levelStupid.score -= cantiError;
                }
                // Same guard for an amount of 20. Any other amount leaves the score unchanged but
                // still shortens the bar.
                if (cantiError == 20 && levelStupid.score > 20) {
                    levelStupid.score -= cantiError;
                }
                // Moves the head the same 30 units as the bar so it stays at the bar's new end; y
                // is set back to its starting 497.
                cabeza.setPosition(cabeza.getX() - 30, 497);
                super.myError(cantiError);
            }

            @Override
            public void loadStage() {
                // Disposes any earlier stage before replacing it. Each actor is then re-added to
                // the new stage, which takes it away from the old one along with its pending
                // actions.
                if (StageLevel48 != null) StageLevel48.dispose();
                // The world size w by h is the screen size read in the constructor, stretched to
                // fill the screen.
                StageLevel48 = new Stage(new StretchViewport(w, h));

                // Add order is draw order, back to front, and touches are tested front to back.
                // fondo is at the back, and help, added last, is on top.
                StageLevel48.addActor(fondo);
                
                // Frame, bar background, bar, then head, so the head is drawn over the bar it
                // follows.
                StageLevel48.addActor(marcoBarra);
                StageLevel48.addActor(fondoCarga);
                StageLevel48.addActor(barra);
                StageLevel48.addActor(cabeza);
                StageLevel48.addActor(gameOver);
                StageLevel48.addActor(like);
                StageLevel48.addActor(pausa);
                
                // alo and all regalos are added after the bar and pause button, so they draw over
                // them.
                StageLevel48.addActor(alo);
                StageLevel48.addActor(regalo1);
                StageLevel48.addActor(regalo2);
                StageLevel48.addActor(regalo3);
                StageLevel48.addActor(regalo4);
                StageLevel48.addActor(regalo5);
                StageLevel48.addActor(regalo6);
                StageLevel48.addActor(regalo7);
                StageLevel48.addActor(regalo8);
                StageLevel48.addActor(regalo9);
                StageLevel48.addActor(regalo10);
                StageLevel48.addActor(regalo11);
                StageLevel48.addActor(regalo12);
                StageLevel48.addActor(regalo13);
                StageLevel48.addActor(regalo14);
                StageLevel48.addActor(regalo15);
                StageLevel48.addActor(regalo16);
                StageLevel48.addActor(regalo17);
                StageLevel48.addActor(regalo18);
                StageLevel48.addActor(regalo19);
                StageLevel48.addActor(regalo20);
                StageLevel48.addActor(regalo21);
                StageLevel48.addActor(regalo22);
                StageLevel48.addActor(regalo23);
                StageLevel48.addActor(regalo24);
                StageLevel48.addActor(regalo25);
                StageLevel48.addActor(regalo26);
                StageLevel48.addActor(regalo27);
                StageLevel48.addActor(regalo28);
                StageLevel48.addActor(regalo29);
                // regalo30 is the last of the pile to be added, so a touch on the pile reaches it
                // first. Dragging it away uncovers regalo29, and so on down the pile.
                StageLevel48.addActor(regalo30);
                StageLevel48.addActor(help);
                
                super.loadStage();
            }

            @Override
            public void show() {
                // The stage receives input from here on, so its listeners only respond while this
                // screen is shown.
                Gdx.input.setInputProcessor(StageLevel48);
                // Sets the root alpha to 0 and fades it in over 0.5 s on every show, including
                // returns from pause.
                StageLevel48.addAction(Actions.sequence(
                        Actions.alpha(0),
                        Actions.fadeIn(0.5f)));
                // The drain starts with the level; coming back from pause or help keeps it.
                if (cargaStep == 0) disminuirTiempo();
                
               // Cleared on every show, so carga and act resume after the pause or help screen.
               Level48.this.estadoPausa = false;
                
                super.show();
            }
            
            // Self-rescheduling chain: it lowers the score by 0.01 every 0.1 s while the score is
            // positive, which is 0.1 per second. It runs as a stage action, so it stops whenever
            // act() is skipped during pause. Only the first show() starts it.
            public void disminuirTiempo() {
                // Each call adds exactly one sequence, whose last step calls this method again, so
                // one chain has one pending step at a time. A second call would start a second
                // chain running in parallel.
                StageLevel48.addAction(Actions.sequence(
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (levelStupid.score > 0) {
                            levelStupid.score -= 0.01;
                            // Subtracting 0.01 can overshoot below zero: 0.005 becomes -0.005 and
                            // is set back to 0. At 0 a step changes nothing, but the chain keeps
                            // rescheduling.
                            if (levelStupid.score < 0) {
                                levelStupid.score = 0;
                            }
                        }
                    }
                }),
                        Actions.delay(0.1f),
                        Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The recursive call happens inside the stage's act(), after the 0.1 s
                        // delay has elapsed, so the rate follows act() time rather than wall-clock
                        // time.
                        disminuirTiempo();
                    }
                })));
            }

            @Override
            public void render(float delta) {
                // Clears to transparent black before each frame's drawing.
                Gdx.gl20.glClearColor(0, 0, 0, 0);
                Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

              // While paused, neither the timer check nor act() runs, so no action advances. The
              // bar, the head, the drain chain and any fade stay frozen until estadoPausa is
              // cleared.
              if (!Level48.this.estadoPausa) {
                    carga();
                    StageLevel48.act();
                }
                // Drawing still happens while paused, so the frozen scene stays visible.
                StageLevel48.draw();
                
                // Switches the batch to the 900 by 600 camera, so the text coordinates below are
                // independent of the stage's w by h viewport.
                spriteBatch.setProjectionMatrix(camera.combined);
                // Green for the score and red-orange for the prompt, both with full alpha.
                font_IQ.setColor(0, 1, 0, 1);
                font_TEXTO.setColor(1, 0.1f, 0, 1);
                spriteBatch.begin();
                // Rounds the score to three decimals for display: a score of 12.34567 gives
                // rint(12345.67) = 12346, shown as 12.346.
                font_IQ.draw(spriteBatch, "IQ:  " + Math.rint(levelStupid.score * 1000) / 1000, 50, 500);
                // The x comes from getFontX, and y = 470 counts up from the bottom of the 900 by
                // 600 space.
                font_TEXTO.draw(spriteBatch, "   Abre el reg", getFontX(font_TEXTO, "\u00bfQu\u00e9 palito es mas grande?"), 470);
                spriteBatch.end();
              super.render(delta);
            }

            // Returns the x at which text in this font starts if it is to be centered in the
            // 900-unit width.
            private float getFontX(BitmapFont font, final CharSequence text) {
                // GlyphLayout measures the rendered width of the text in this font.
                final float ancho_str = new GlyphLayout(font, text).width;
                // Half of 900 minus half the text width: a 300-wide string starts at 450 - 150 =
                // 300, so it is centered.
                return game_ancho / 2 - ancho_str / 2;
            }

        };
    }

}
