package Levels;

import Game.StupidGame;

/**
 * Level 24: its content is not in this program.
 */
public class Level24 {

    public Level24(StupidGame game) {
    }
}
