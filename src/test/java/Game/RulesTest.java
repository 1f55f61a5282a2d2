/*
 * Drives frames and touches through the GameTest helpers and reads the bar, the head and the score
 * as fields of the shown level.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Others.MyLevel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

/** What every level shares: the bar, the score, game over, pause and help. */
public class RulesTest extends GameTest {

    @Test
    public void aWrongAnswerCostsThirtyOfTheBarAndFivePointsButNeverTheLastFive() {
        game.escena41.init();
        seconds(1);
        Actor barra = actor("barra");
        float width = barra.getWidth();
        double score = game.score;
        // n2 is a wrong answer in level 41.
        tap("n2");
        assertEquals(width - 30, barra.getWidth(), 0.001);
        assertEquals(score - 5, game.score, 0.001);
        game.score = 5;
        // With the score at 5, the penalty would bring it to 0; the score must stay at 5.
        tap("n2");
        assertEquals(5, game.score, 0);
    }

    @Test
    public void onAWindowOtherThan900WideTheBarStillLastsFiftySecondsAndAWrongAnswerStillCostsThirty() {
        // At double the width, the bar's lengths must not scale with the window.
        startGame(1800);
        MyLevel[] levels = levels();
        // Index i holds a wrong answer for level 41 + i; level 50 has none to tap.
        String[] wrong = { "n2", "listo", "n2", "muneca2", "hoja1", "ww", "carro2", "regalo1", "globo", null };
        for (int i = 0; i < levels.length; i++) {
            levels[i].init();
            seconds(10);
            Actor barra = actor("barra");
            Actor cabeza = actor("cabeza");
            // A 696-long bar that empties in 50 s loses a fifth in 10 s: 696 - 139.2 = 556.8. The
            // head, at 705, moves with the bar's end to 565.8.
            assertEquals("level " + (41 + i), 696 - 696 / 5f, barra.getWidth(), 1);
            assertEquals("level " + (41 + i), 705 - 696 / 5f, cabeza.getX(), 1);
            if (wrong[i] != null) {
                float width = barra.getWidth();
                float x = cabeza.getX();
                tap(wrong[i]);
                assertEquals("level " + (41 + i), width - 30, barra.getWidth(), 0.001);
                assertEquals("level " + (41 + i), x - 30, cabeza.getX(), 0.001);
            }
        }
        game.escena47.init();
        tiltY = 12;
        seconds(2);
        tiltY = 0;
        // The cars stop once the trailer has passed 320: after 27 steps of 12.
        assertEquals(-300 + 324, actor("carro").getX(), 0.001);
        game.escena48.init();
        seconds(1);
        // Tapping alo without dragging it away must not win level 48.
        tap("alo");
        seconds(1);
        assertSame(game.escena48.scenePrincipal, game.getScreen());
    }

    @Test
    public void comingBackFromPauseKeepsTheDrainAtATenthASecondInEveryLevel() {
        for (MyLevel level : levels()) {
            level.init();
            seconds(1);
            for (int pause = 0; pause < 3; pause++) {
                // The pause screen's button spans 400..500 by 250..350, so a tap at (450, 300)
                // resumes the level.
                tap("pausa");
                tap(450, 300);
            }
            double score = game.score;
            seconds(5);
            // 5 s at a tenth a second; a drain step takes a frame more than 0.1 s at 60 frames.
            assertEquals(0.45, score - game.score, 0.1);
        }
    }

    @Test
    public void theScoreDrainsATenthASecondWhileALevelRunsButNotBelowZero() {
        game.escena46.init();
        seconds(10);
        // Ten seconds at a tenth a second take 1 off the starting 200.
        assertEquals(199, game.score, 0.2);
        game.score = 0;
        seconds(1);
        assertEquals(0, game.score, 0);
    }

    @Test
    public void whenTimeRunsOutTheGameOverButtonStartsTheLevelAfterTheLastCheckpoint() {
        for (MyLevel level : new MyLevel[] { game.escena41, game.escena48, game.escena50 }) {
            level.init();
            // 51 s outlasts the 50-s bar, and the game-over button spans 250..650 by 100..430, so
            // (450, 265) hits it. Level 41 restarts itself, while levels 48 and 50 restart at
            // level 46.
            seconds(51);
            assertSame(game.gameOver, game.getScreen());
            tap(450, 265);
            assertSame(level == game.escena41 ? game.escena41.scenePrincipal : game.escena46.scenePrincipal,
                    game.getScreen());
        }
    }

    @Test
    public void pauseFreezesTheLevelUntilItsButtonBringsItBack() {
        game.escena50.init();
        seconds(1);
        Actor barra = actor("barra");
        tap("pausa");
        assertSame(game.scenePause, game.getScreen());
        // Read after the pause tap, so the two paused seconds must leave both values untouched.
        float width = barra.getWidth();
        double score = game.score;
        seconds(2);
        assertEquals(width, barra.getWidth(), 0);
        assertEquals(score, game.score, 0);
        tap(450, 300);
        assertSame(game.escena50.scenePrincipal, game.getScreen());
        seconds(1);
        assertTrue(barra.getWidth() < width);
        assertTrue(game.score < score);
    }

    @Test
    public void helpShowsOnceTheBarIsUnder340AndItsScreenLeadsBackToTheLevel() {
        game.escena43.init();
        Actor barra = actor("barra");
        // With the 696 bar draining over 50 s, 24 s leave about 362, still above 340, so the help
        // tap at (850, 548) does nothing. After 27 s, about 320 remain.
        seconds(24);
        tap(850, 548);
        assertSame(game.escena43.scenePrincipal, game.getScreen());
        seconds(3);
        assertTrue(barra.getWidth() < 340);
        tap(850, 548);
        // The help screen's stage is now the input processor; the private texture of its first
        // actor names the image shown, which is expected in Spanish because no language was
        // chosen.
        Actor image = ((Stage) Gdx.input.getInputProcessor()).getActors().first();
        Texture help = (Texture) field(image, "texture");
        assertEquals("Level43/ayudaESPANOL.png", ((FileTextureData) help.getTextureData()).getFileHandle().path());
        double score = game.score;
        seconds(1);
        // The score holds still while help is shown.
        assertEquals(score, game.score, 0);
        tap(450, 300);
        assertSame(game.escena43.scenePrincipal, game.getScreen());
        assertFalse(game.escena43.estadoPausa);
        seconds(1);
        assertTrue(game.score < score);
    }

    private MyLevel[] levels() {
        // Levels 41 to 50 in order, so index i is level 41 + i.
        return new MyLevel[] { game.escena41, game.escena42, game.escena43, game.escena44, game.escena45,
                game.escena46, game.escena47, game.escena48, game.escena49, game.escena50 };
    }
}
