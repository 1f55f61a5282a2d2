package Levels;

import Game.StupidGame;

/**
 * Level 40: its content is not in this program.
 */
public class Level40 {

    public Level40(StupidGame game) {
    }
}
