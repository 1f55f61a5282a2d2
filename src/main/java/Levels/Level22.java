package Levels;

import Game.StupidGame;

/**
 * Level 22: its content is not in this program.
 */
public class Level22 {

    public Level22(StupidGame game) {
    }
}
