package Others;

import Game.StupidGame;

/**
 * The pause screen: its one button goes back to the level that was playing.
 */
public class scenePausa extends Pantalla {

    MyLevel level;

    public scenePausa(StupidGame game) {
        super(game);
        boton("General/pausa.png", 400, 250, 100, 100, () -> game.setScreen(level.scenePrincipal));
    }

    public void lastLevel(MyLevel level) {
        this.level = level;
    }
}
