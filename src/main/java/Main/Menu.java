/*
 * Builds the main menu's three buttons in one column, x 350 to 550: play starts a new game, the
 * other two open their screens, and init makes the menu the shown screen.
 */
package Main;

import Game.StupidGame;

import Others.Pantalla;

/**
 * The main menu: play, options and credits.
 */
public class Menu extends Pantalla {

    public Menu(StupidGame game) {
        super(game);
        boton("Main/jugar.png", 350, 380, 200, 80, () -> game.newGame());
        boton("Main/opciones.png", 350, 260, 200, 80, () -> game.setScreen(game.option));
        boton("Main/creditos.png", 350, 140, 200, 80, () -> game.setScreen(game.credits));
    }

    public void init() {
        game.setScreen(this);
    }
}
