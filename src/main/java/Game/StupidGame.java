/*
 * Acts as the libGDX Game root that creates and owns every screen of the app: the menu, options,
 * score, credits, pause, checkpoint, game over and fifty level objects, plus the shared player,
 * asset manager and score. Each screen receives this instance, so it can read the public fields
 * and switch screens through setScreen. Nothing is built in the constructor; create must run
 * before any other method, because until then every screen field is null.
 */
package Game;

import Levels.Level01;
import Levels.Level02;
import Levels.Level03;
import Levels.Level04;
import Levels.Level05;
import Levels.Level06;
import Levels.Level07;
import Levels.Level08;
import Levels.Level09;
import Levels.Level10;
import Levels.Level11;
import Levels.Level12;
import Levels.Level13;
import Levels.Level14;
import Levels.Level15;
import Levels.Level16;
import Levels.Level17;
import Levels.Level18;
import Levels.Level19;
import Levels.Level20;
import Levels.Level21;
import Levels.Level22;
import Levels.Level23;
import Levels.Level24;
import Levels.Level25;
import Levels.Level26;
import Levels.Level27;
import Levels.Level28;
import Levels.Level29;
import Levels.Level30;
import Levels.Level31;
import Levels.Level32;
import Levels.Level33;
import Levels.Level34;
import Levels.Level35;
import Levels.Level36;
import Levels.Level37;
import Levels.Level38;
import Levels.Level39;
import Levels.Level40;
import Levels.Level41;
import Levels.Level42;
import Levels.Level43;
import Levels.Level44;
import Levels.Level45;
import Levels.Level46;
import Levels.Level47;
import Levels.Level48;
import Levels.Level49;
import Levels.Level50;

import Main.Menu;
import Main.Options;
import Main.iqScore;

import Others.CheckPoint;
import Others.Credits;
import Others.GameOver;
import Others.MyLevel;
import Others.Pantalla;
import Others.Player;
import Others.managerAsset;
import Others.scenePausa;

import com.badlogic.gdx.Game;

public class StupidGame extends Game {

    //Creamos todas nuestas escenas
    public Level01 escena1;
    public Level02 escena2;
    public Level03 escena3;
    public Level04 escena4;
    public Level05 escena5;
    public Level06 escena6;
    public Level07 escena7;
    public Level08 escena8;
    public Level09 escena9;
    public Level10 escena10;
    public Level11 escena11;
    public Level12 escena12;
    public Level13 escena13;
    public Level14 escena14;
    public Level15 escena15;
    public Level16 escena16;
    public Level17 escena17;
    public Level18 escena18;
    public Level19 escena19;
    public Level20 escena20;
    public Level21 escena21;
    public Level22 escena22;
    public Level23 escena23;
    public Level24 escena24;
    public Level25 escena25;
    public Level26 escena26;
    public Level27 escena27;
    public Level28 escena28;
    public Level29 escena29;
    public Level30 escena30;
    public Level31 escena31;
    public Level32 escena32;
    public Level33 escena33;
    public Level34 escena34;
    public Level35 escena35;
    public Level36 escena36;
    public Level37 escena37;
    public Level38 escena38;
    public Level39 escena39;
    public Level40 escena40;
    public Level41 escena41;
    public Level42 escena42;
    public Level43 escena43;
    public Level44 escena44;
    public Level45 escena45;
    public Level46 escena46;
    public Level47 escena47;
    public Level48 escena48;
    public Level49 escena49;
    public Level50 escena50;

    /**
     * Single player shared by all screens; it is built first in create, so it already exists when
     * any screen constructor receives this.
     */
    public Player player;

    public GameOver gameOver;

    public Menu main;

    public Options option;
    public iqScore iq;

    public Credits credits;

    public scenePausa scenePause;
    public CheckPoint checkPoint;

    public managerAsset manager;

    /**
     * Running score, kept as a double; create and newGame both set it to 200.
     */
    public double score;

    /**
     * Left empty so that all setup waits for create, which libGDX calls once the application is
     * running.
     */
    public StupidGame() {

    }

    /**
     * Only valid after create, since escena41 is null before then; it resets the score to 200 and
     * calls init on the existing Level41 object instead of building a new one, so that object is
     * reused across games.
     */
    public void newGame() {
        score = 200;
        escena41.init();
    }

    @Override
    public void create() {

        score = 200;



        player = new Player();

        credits = new Credits(this);

        checkPoint = new CheckPoint(this);



        manager = new managerAsset(this);

        main = new Menu(this);
        main.init();
        player.setLanguage("ESPANOL");

        option = new Options(this);


        iq = new iqScore(this);

        scenePause = new scenePausa(this);

        gameOver = new GameOver(this);


        // All fifty level objects are built eagerly here, each given this so it can reach the
        // shared fields and change screens.
        escena1 = new Level01(this);
        escena2 = new Level02(this);
        escena3 = new Level03(this);
        escena4 = new Level04(this);
        escena5 = new Level05(this);
        escena6 = new Level06(this);
        escena7 = new Level07(this);
        escena8 = new Level08(this);
        escena9 = new Level09(this);
        escena10 = new Level10(this);
        escena11 = new Level11(this);
        escena12 = new Level12(this);
        escena13 = new Level13(this);
        escena14 = new Level14(this);
        escena15 = new Level15(this);
        escena16 = new Level16(this);
        escena17 = new Level17(this);
        escena18 = new Level18(this);
        escena19 = new Level19(this);
        escena20 = new Level20(this);
        escena21 = new Level21(this);
        escena22 = new Level22(this);
        escena23 = new Level23(this);
        escena24 = new Level24(this);
        escena25 = new Level25(this);
        escena26 = new Level26(this);
        escena27 = new Level27(this);
        escena28 = new Level28(this);
        escena29 = new Level29(this);
        escena30 = new Level30(this);
        escena31 = new Level31(this);
        escena32 = new Level32(this);
        escena33 = new Level33(this);
        escena34 = new Level34(this);
        escena35 = new Level35(this);
        escena36 = new Level36(this);
        escena37 = new Level37(this);
        escena38 = new Level38(this);
        escena39 = new Level39(this);
        escena40 = new Level40(this);
        escena41 = new Level41(this);
        escena42 = new Level42(this);
        escena43 = new Level43(this);
        escena44 = new Level44(this);
        escena45 = new Level45(this);
        escena46 = new Level46(this);
        escena47 = new Level47(this);
        escena48 = new Level48(this);
        escena49 = new Level49(this);
        escena50 = new Level50(this);

    }

    public void rateus() {

    }

    public void ShareUS() {

    }

    public void MoreGame() {

    }


    public void mostrarInterstitial() {

    }

    public void InicializarInterstitial() {

    }


    public void tren() {}

    /**
     * Shows a full-size help image for a level; pressing it returns to that level's main scene. A
     * new Pantalla is created on each call.
     */
    public void ayuda(MyLevel level, int nivel, String idioma) {
        Pantalla ayuda = new Pantalla(this);
        // The path uses nivel without zero padding, so nivel 7 with idioma "ESPANOL" gives
        // "Level7/ayudaESPANOL.png". The image spans 900 by 600 from the origin, and the lambda
        // reads level.scenePrincipal when pressed, not when the button is built.
        ayuda.boton("Level" + nivel + "/ayuda" + idioma + ".png", 0, 0, 900, 600, () -> setScreen(level.scenePrincipal));
        // The libGDX Game hides the current screen before showing the help screen.
        setScreen(ayuda);
    }
}
