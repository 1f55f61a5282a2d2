package Levels;

import Game.StupidGame;

/**
 * Level 34: its content is not in this program.
 */
public class Level34 {

    public Level34(StupidGame game) {
    }
}
