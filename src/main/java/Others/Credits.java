package Others;

import Game.StupidGame;

/**
 * The credits: one image over the whole window; a tap goes back to the menu.
 */
public class Credits extends Pantalla {

    public Credits(StupidGame game) {
        super(game);
        boton("Others/creditos.png", 0, 0, 900, 600, () -> game.main.init());
    }
}
