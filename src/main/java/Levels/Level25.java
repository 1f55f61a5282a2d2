package Levels;

import Game.StupidGame;

/**
 * Level 25: its content is not in this program.
 */
public class Level25 {

    public Level25(StupidGame game) {
    }
}
