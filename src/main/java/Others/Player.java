package Others;

/**
 * The player's settings: the language of the texts and images, "ESPANOL" or "INGLES".
 */
public class Player {

    private String leguage;

    public void setLeguage(String leguage) {
        this.leguage = leguage;
    }

    public String getLeguage() {
        return leguage;
    }
}
