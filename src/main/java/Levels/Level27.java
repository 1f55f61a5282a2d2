package Levels;

import Game.StupidGame;

/**
 * Level 27: its content is not in this program.
 */
public class Level27 {

    public Level27(StupidGame game) {
    }
}
