package Levels;

import Game.StupidGame;

/**
 * Level 11: its content is not in this program.
 */
public class Level11 {

    public Level11(StupidGame game) {
    }
}
