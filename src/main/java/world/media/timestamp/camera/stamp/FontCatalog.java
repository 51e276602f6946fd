/*
 * Lazily created single instance that holds the font file names offered for the stamp text. The
 * constructor fills thirteen name fields, while getFontNames builds its list once, on the first
 * call, from its own string literals, so adding a font means editing both places. fontDirectory is
 * the asset folder those names live in.
 */
package world.media.timestamp.camera.stamp;

import java.util.ArrayList;

public class FontCatalog {
    /**
     * Prefixed to the chosen font name when the stamper loads a Typeface from assets, e.g.
     * "fonts/Abel-Regular.ttf".
     */
    public final static String fontDirectory = "fonts/";

    private final String digitalFont;
    private final String abelFont;
    private final String comicSansFont;
    private final String constantiaFont;
    private final String cooperHewittFont;
    private final String dancingScriptFont;
    private final String monotypeFont;
    private final String greatVibesFont;
    private final String bebasFont;
    private final String lobsterFont;
    private final String lucianFont;
    private final String poetsenFont;
    private final String courgetteFont;

    private static FontCatalog instance;
    /**
     * Raw list of strings; stays null until getFontNames first runs.
     */
    private ArrayList fontNames;


    private FontCatalog() {
        digitalFont = "digital-7.ttf";
        abelFont = "Abel-Regular.ttf";
        comicSansFont = "ComicSansMS3.ttf";
        constantiaFont = "Constantia Bold Italic.ttf";
        cooperHewittFont = "CooperHewitt-Book.otf";
        dancingScriptFont = "DancingScript-Regular.ttf";
        monotypeFont = "Monotype Corsiva.ttf";
        greatVibesFont = "GreatVibes-Regular.ttf";
        bebasFont = "BebasNeue Regular.otf";
        lobsterFont = "Lobster_1.3.otf";
        lucianFont = "Lucian Schoenschrift CAT.ttf";
        poetsenFont = "PoetsenOne-Regular.otf";
        courgetteFont = "Courgette-Regular.ttf";
    }

    /**
     * Created on first call and reused after that.
     */
    public static FontCatalog getInstance() {
        if (instance == null) {
            instance = new FontCatalog();
        }
        return instance;
    }

    /**
     * Returns the same list object every time, so a caller that changes it changes what later
     * callers see.
     */
    public ArrayList getFontNames() {
        if (fontNames == null) {
            fontNames = new ArrayList();
            fontNames.add("digital-7.ttf");
            fontNames.add("Abel-Regular.ttf");
            fontNames.add("ComicSansMS3.ttf");
            fontNames.add("Constantia Bold Italic.ttf");
            fontNames.add("CooperHewitt-Book.otf");
            fontNames.add("DancingScript-Regular.ttf");
            fontNames.add("Monotype Corsiva.ttf");
            fontNames.add("GreatVibes-Regular.ttf");
            fontNames.add("BebasNeue Regular.otf");
            fontNames.add("Lobster_1.3.otf");
            fontNames.add("Lucian Schoenschrift CAT.ttf");
            fontNames.add("PoetsenOne-Regular.otf");
            fontNames.add("Courgette-Regular.ttf");
        }
        return fontNames;
    }
}
