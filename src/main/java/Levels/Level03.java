package Levels;

import Game.StupidGame;

/**
 * Level 3: its content is not in this program.
 */
public class Level03 {

    public Level03(StupidGame game) {
    }
}
