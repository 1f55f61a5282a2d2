package Levels;

import Game.StupidGame;

/**
 * Level 36: its content is not in this program.
 */
public class Level36 {

    public Level36(StupidGame game) {
    }
}
