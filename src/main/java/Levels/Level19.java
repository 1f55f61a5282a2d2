package Levels;

import Game.StupidGame;

/**
 * Level 19: its content is not in this program.
 */
public class Level19 {

    public Level19(StupidGame game) {
    }
}
