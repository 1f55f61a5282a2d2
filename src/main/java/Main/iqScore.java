/*
 * Draws the score in green over a background that is itself a full-window button, so a tap
 * anywhere calls the menu's init.
 */
package Main;

import Game.StupidGame;

import Others.Pantalla;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shows the score reached, the way the levels show it; a tap goes back to the menu.
 */
public class iqScore extends Pantalla {

    SpriteBatch spriteBatch = new SpriteBatch();
    OrthographicCamera camera = new OrthographicCamera();
    BitmapFont font_IQ = new BitmapFont(Gdx.files.internal("Fonts/iq.fnt"), Gdx.files.internal("Fonts/iq_0.png"), false);

    public iqScore(StupidGame game) {
        super(game);
        // The camera works in 900 x 600 layout units, so the text lands at (400, 320) whatever the
        // window size.
        camera.setToOrtho(false, 900, 600);
        boton("General/fondo.jpg", 0, 0, 900, 600, () -> game.main.init());
    }

    @Override
    public void render(float delta) {
        // The stage is cleared and drawn first, so the text appears over the background.
        super.render(delta);
        spriteBatch.setProjectionMatrix(camera.combined);
        font_IQ.setColor(0, 1, 0, 1);
        spriteBatch.begin();
        // Rounds to three decimals: 199.12345 gives 199123.45, rint gives 199123, and it is shown
        // as 199.123.
        font_IQ.draw(spriteBatch, "IQ:  " + Math.rint(game.score * 1000) / 1000, 400, 320);
        spriteBatch.end();
    }
}
