/*
 * Checks the menu's three buttons by tapping inside their bounds and reading which screen the game
 * shows afterwards.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;

import org.junit.Test;

public class MenuTest extends GameTest {

    @Test
    public void createShowsTheMenuWhosePlayButtonStartsANewGameAtLevel41() {
        assertSame(game.main, game.getScreen());
        // A score other than the start value shows that play resets it to 200.
        game.score = 3;
        seconds(0.1f);
        tap(450, 420);
        assertSame(game.escena41.scenePrincipal, game.getScreen());
        assertEquals(200, game.score, 0);
    }

    @Test
    public void optionsSetTheLanguageThatLevel42LoadsItsListoIn() {
        tap(450, 300);
        assertSame(game.option, game.getScreen());
        // (600, 300) lies inside the INGLES button, so level 42 should then load its English listo
        // image.
        tap(600, 300);
        assertSame(game.main, game.getScreen());
        game.escena42.init();
        assertTrue(((AssetManager) field(game.escena42, "assetLevel42")).isLoaded("Level42/listoINGLES.png"));
    }

    @Test
    public void creditsAndBack() {
        tap(450, 180);
        assertSame(game.credits, game.getScreen());
        tap(450, 300);
        assertSame(game.main, game.getScreen());
    }
}
