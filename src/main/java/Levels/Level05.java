package Levels;

import Game.StupidGame;

/**
 * Level 5: its content is not in this program.
 */
public class Level05 {

    public Level05(StupidGame game) {
    }
}
