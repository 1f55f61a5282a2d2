package Levels;

import Game.StupidGame;

/**
 * Level 35: its content is not in this program.
 */
public class Level35 {

    public Level35(StupidGame game) {
    }
}
