package Main;

import Game.StupidGame;

import Others.Pantalla;

/**
 * The language choice: one button per language; a tap sets it and goes back to the menu.
 */
public class Options extends Pantalla {

    public Options(StupidGame game) {
        super(game);
        boton("Main/ESPANOL.png", 200, 260, 200, 80, () -> idioma("ESPANOL"));
        boton("Main/INGLES.png", 500, 260, 200, 80, () -> idioma("INGLES"));
    }

    void idioma(String idioma) {
        game.player.setLanguage(idioma);
        game.main.init();
    }
}
