package Others;

import Game.StupidGame;

/**
 * The game-over screen: its one button starts the first level after the last checkpoint passed.
 */
public class GameOver extends Pantalla {

    int checkPoint;

    public GameOver(StupidGame game) {
        super(game);
        boton("General/gameOver.png", 250, 100, 400, 330, () -> {
            if (checkPoint == 40) {
                game.escena41.init();
            } else if (checkPoint == 45) {
                game.escena46.init();
            }
        });
    }

    public void lastCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
    }
}
