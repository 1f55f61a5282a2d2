package Levels;

import Game.StupidGame;

/**
 * Level 12: its content is not in this program.
 */
public class Level12 {

    public Level12(StupidGame game) {
    }
}
