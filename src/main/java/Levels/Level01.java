package Levels;

import Game.StupidGame;

/**
 * Level 1: its content is not in this program.
 */
public class Level01 {

    public Level01(StupidGame game) {
    }
}
