package Levels;

import Game.StupidGame;

/**
 * Level 37: its content is not in this program.
 */
public class Level37 {

    public Level37(StupidGame game) {
    }
}
