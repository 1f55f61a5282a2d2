/*
 * Gives each non-level screen one stage and a helper that turns an image into a clickable button;
 * show hands input to that stage, and render clears to black and then draws it.
 */
package Others;

import Game.StupidGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A screen outside the levels: one stage of the window size, made the input processor when
 * shown, and buttons that do one thing when clicked.
 */
public class Pantalla extends Escena {

    protected StupidGame game;
    protected Stage stage;

    public Pantalla(StupidGame game) {
        this.game = game;
        // The viewport's world size is the window size read at this moment, so button coordinates
        // are in window pixels as they were when the screen was built.
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
    }

    public void boton(String imagen, float x, float y, float ancho, float alto, final Runnable accion) {
        MyActor boton = new MyActor(new Texture(Gdx.files.internal(imagen)));
        boton.setBounds(x, y, ancho, alto);
        boton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                accion.run();
                super.clicked(event, x, y);
            }
        });
        stage.addActor(boton);
    }

    @Override
    public void show() {
        // Without this, taps would still go to whichever stage was shown before.
        Gdx.input.setInputProcessor(stage);
        super.show();
    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClearColor(0, 0, 0, 0);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act runs the actors' actions before draw, so each frame shows their current state.
        stage.act();
        stage.draw();
        super.render(delta);
    }
}
