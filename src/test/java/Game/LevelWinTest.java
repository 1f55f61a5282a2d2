/*
 * Each test starts a level, waits a second, records the score and acts out the solution with taps,
 * drags or tilt. It then waits another second before checking the next screen and the score
 * gained.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import Others.MyLevel;

import com.badlogic.gdx.Screen;

import java.util.function.Supplier;

import org.junit.Test;

/**
 * Each level won as a player wins it, ending on what follows it with 10 more points: a second tap
 * while the level fades out wins nothing more.
 */
public class LevelWinTest extends GameTest {

    private double before;

    private void start(MyLevel level) {
        level.init();
        // Sixty frames run before the score is read, so any drain before play falls outside the
        // measured gain.
        seconds(1);
        before = game.score;
    }

    private void assertWon(Supplier<Screen> next) {
        seconds(1);
        assertSame(next.get(), game.getScreen());
        // The 0.3 tolerance covers the tenth-a-second drain during play and during the last second
        // of frames.
        assertEquals(before + 10, game.score, 0.3);
    }

    @Test
    public void level41DragTheBulbAwayAndClickTheSixKeepsTheScoreIntoLevel42() {
        start(game.escena41);
        touchDown(340, 360);
        touchDragged(500, 150);
        // Six frames render between the drag and the release.
        seconds(0.1f);
        touchUp(500, 150);
        tap("n6");
        // The repeated tap checks that a win is counted once: a second award would break the exact
        // +10.
        tap("n6");
        assertWon(() -> game.escena42.scenePrincipal);
    }

    @Test
    public void level42FourteenTapsThenListo() {
        start(game.escena42);
        for (int i = 0; i < 14; i++) {
            tap("blancoDer");
        }
        tap("listo");
        tap("listo");
        assertWon(() -> game.escena43.scenePrincipal);
    }

    @Test
    public void level43ClickTheSix() {
        start(game.escena43);
        tap("n6");
        tap("n6");
        assertWon(() -> game.escena44.scenePrincipal);
    }

    @Test
    public void level44TheBigDollRevealsTheSmallOne() {
        start(game.escena44);
        tap("muneca1");
        tap("muneca5");
        tap("muneca5");
        assertWon(() -> game.escena45.scenePrincipal);
    }

    @Test
    public void level45TheWordDiferenteLeadsThroughTheCheckpointToLevel46() {
        start(game.escena45);
        // This level is tapped by a point, not by an actor name.
        tap(609, 450);
        tap(609, 450);
        assertWon(() -> game.checkPoint);
        // (450, 295) falls inside the checkpoint's button, which spans 400..500 by 250..340; after
        // level 45 that button starts level 46.
        tap(450, 295);
        assertSame(game.escena46.scenePrincipal, game.getScreen());
    }

    @Test
    public void level46ClickTheA() {
        start(game.escena46);
        tap("aa");
        tap("aa");
        assertWon(() -> game.escena47.scenePrincipal);
    }

    @Test
    public void level47TiltUntilTheBigCarComesIn() {
        start(game.escena47);
        // Sixty frames at tilt 12 on the y axis, then the tilt goes back to level before the taps.
        tiltY = 12;
        seconds(1);
        tiltY = 0;
        tap("carro");
        tap("carro");
        assertWon(() -> game.escena48.scenePrincipal);
    }

    @Test
    public void level48DragAloOutOfItsPlace() {
        start(game.escena48);
        touchDown(456, 454);
        touchDragged(600, 454);
        seconds(0.1f);
        touchUp(600, 454);
        tap("alo");
        assertWon(() -> game.escena49.scenePrincipal);
    }

    @Test
    public void level49TiltUntilTheBalloonsFallEveryTimeTheLevelIsPlayed() {
        // The second visit checks that the level can be won again after another init on the same
        // game.
        for (int visit = 0; visit < 2; visit++) {
            start(game.escena49);
            tiltX = -12;
            seconds(0.5f);
            tiltX = 0;
            assertWon(() -> game.escena50.scenePrincipal);
        }
    }

    @Test
    public void level50ShakeOffTheLeavesAndFindTheMonkeyToEndTheGame() {
        start(game.escena50);
        for (int shake = 0; shake < 60; shake++) {
            // The tilt flips between 12 and 0 each frame, giving 30 shakes over 60 frames.
            tiltX = shake % 2 == 0 ? 12 : 0;
            game.render();
        }
        tap("mono");
        tap("mono");
        assertWon(() -> game.checkPoint);
        // Ending the game stops the shared music mock.
        verify(music).stop();
        tap(450, 295);
        assertSame(game.iq, game.getScreen());
        seconds(0.1f);
        // The score screen's background is a full-window button, so any point returns to the menu.
        tap(450, 300);
        assertSame(game.main, game.getScreen());
    }
}
