package Others;

import Game.StupidGame;

/**
 * The screen shown after a checkpoint level: its one button goes on to the next level, or to the
 * IQ screen once the last level (-1) is won.
 */
public class CheckPoint extends Pantalla {

    // One slot per checkpoint of the fifty levels.
    public float[] scorePoints = new float[10];
    int nivel;

    public CheckPoint(StupidGame game) {
        super(game);
        boton("General/like.png", 400, 250, 100, 90, () -> {
            if (nivel == -1) {
                game.setScreen(game.iq);
            } else if (nivel == 45) {
                game.escena46.init();
            }
        });
    }

    public void lastLevel(int nivel) {
        this.nivel = nivel;
    }
}
