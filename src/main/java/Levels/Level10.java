package Levels;

import Game.StupidGame;

/**
 * Level 10: its content is not in this program.
 */
public class Level10 {

    public Level10(StupidGame game) {
    }
}
