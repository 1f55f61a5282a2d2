package Others;

/**
 * The player's settings: the language of the texts and images, "ESPANOL" or "INGLES".
 */
public class Player {

    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
