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
        game.score = 3;
        seconds(0.1f);
        tap(450, 420);
        assertSame(game.escena41.scenePrincipal, game.getScreen());
        assertEquals(200, game.score, 0);
    }
}
